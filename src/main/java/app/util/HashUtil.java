package app.util;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.compose.resources.ResourceItem;

/**
 * Outlined helper of the generated string accessors: the single, unqualified item of a string
 * entry, found at offset and size in the strings file at path.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static Set<ResourceItem> locate(long offset, long size, String path) {
        return Collections.singleton(new ResourceItem(Collections.emptySet(), path, offset, size));
    }
}
