package resources;

import java.util.Set;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * Outlined helpers of the generated string accessors; both are app.util.HashUtil.locate.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static Set<ResourceItem> resourceItems(long offset, long size, String path) {
        return app.util.HashUtil.locate(offset, size, path);
    }

    public static Set<ResourceItem> resourceRef(long offset, long size, String path) {
        return app.util.HashUtil.locate(offset, size, path);
    }
}
