/*
 * Immutable value recording whether camera permission is granted; equality, hashing and text
 * depend only on that flag, with the rationale part fixed at false.
 */
package app.camera.state;

import app.strings.KoinFactories;

public final class CameraPermissionState {

    public final boolean hasPermission;

    public CameraPermissionState(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraPermissionState)) {
            return false;
        }
        CameraPermissionState cameraPermissionState = (CameraPermissionState) obj;
        return this.hasPermission == cameraPermissionState.hasPermission;
    }

    public final int hashCode() {
        // The rationale term is always Boolean.hashCode(false), which is 1237. So true gives 1237
        // + 31*1231 = 39398 and false gives 1237 + 31*1237 = 39584.
        return Boolean.hashCode(false) + (Boolean.hashCode(this.hasPermission) * 31);
    }

    public final String toString() {
        // The text always reports shouldShowRationale=false, matching the constant term in
        // hashCode even though no such field exists.
        return KoinFactories.finishWithBoolean(new StringBuilder("CameraPermissionState(hasPermission="), this.hasPermission, ", shouldShowRationale=false)");
    }
}
