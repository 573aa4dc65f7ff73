/*
 * An API options marker whose instances are all equal: equals accepts any SingletonKey and
 * hashCode is one constant, which keeps the two consistent.
 */
package sync;

import java.util.Arrays;

public final class SingletonKey implements com.google.android.gms.common.api.Api.ApiOptions.Optional {

    public static final SingletonKey INSTANCE = new SingletonKey();

    public final boolean equals(Object obj) {
        return obj instanceof SingletonKey;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{SingletonKey.class});
    }
}
