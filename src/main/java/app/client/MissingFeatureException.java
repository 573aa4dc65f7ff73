/*
 * An unchecked exception naming a Feature that is not supported.
 */
package app.client;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        // String.valueOf means a null feature yields "Missing null" and no exception.
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
