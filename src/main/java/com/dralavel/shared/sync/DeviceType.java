package com.dralavel.shared.sync;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * The device a session or sync message comes from. Encoded by constant name.
 */
public enum DeviceType {
    PHONE,
    WATCH;

    public static final DeviceType$Companion Companion = new DeviceType$Companion();

    /**
     * Built on first use; read by DeviceType$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createSimpleEnumSerializer("com.dralavel.shared.sync.DeviceType", values()));

    public static KSerializer serializer() {
        return Companion.serializer();
    }
}
