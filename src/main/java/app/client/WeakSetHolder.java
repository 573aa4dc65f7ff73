package app.client;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Loading this class creates a set backed by a WeakHashMap.
 */
public abstract class WeakSetHolder {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
