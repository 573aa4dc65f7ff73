package app.generated;

import java.util.Set;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * Outlined helper of the generated string accessors; same as app.util.HashUtil.locate.
 */
public final class ResourceItems {
    private ResourceItems() {
    }

    public static Set<ResourceItem> single(long offset, long size, String path) {
        return app.util.HashUtil.locate(offset, size, path);
    }
}
