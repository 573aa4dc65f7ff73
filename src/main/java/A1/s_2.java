package A1;

import java.util.Set;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * Outlined helper of the generated string accessors; same as app.util.HashUtil.locate.
 */
public final class s_2 {
    private s_2() {
    }

    public static Set<ResourceItem> o(long offset, long size, String path) {
        return app.util.HashUtil.locate(offset, size, path);
    }
}
