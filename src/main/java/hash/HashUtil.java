package hash;

import java.util.Set;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * Outlined helper of the generated string accessors; same as app.util.HashUtil.locate.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static Set<ResourceItem> resource(long offset, long size, String path) {
        return app.util.HashUtil.locate(offset, size, path);
    }
}
