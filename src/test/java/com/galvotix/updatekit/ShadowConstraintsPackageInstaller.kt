package com.galvotix.updatekit

import android.content.IntentSender
import android.content.pm.PackageInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller

/**
 * STAND-IN for the system's install service: Robolectric's PackageInstaller has no
 * commitSessionAfterInstallConstraintsAreMet (API 34). Here the constraints count as met at once
 * and the session is committed with the given status receiver.
 */
@Implements(PackageInstaller::class)
class ShadowConstraintsPackageInstaller : ShadowPackageInstaller() {
    @Implementation(minSdk = 34)
    protected fun commitSessionAfterInstallConstraintsAreMet(
        sessionId: Int,
        statusReceiver: IntentSender,
        constraints: PackageInstaller.InstallConstraints,
        timeoutMillis: Long,
    ) {
        openSession(sessionId).commit(statusReceiver)
    }
}
