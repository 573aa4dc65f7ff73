package com.dralavel.shared.sync;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.EnumsKt;

/**
 * State of the link to the paired device. Encoded by constant name.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    NOT_AVAILABLE;

    public static final ConnectionState$Companion Companion = new ConnectionState$Companion();

    /**
     * Built on first use; read by ConnectionState$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createSimpleEnumSerializer("com.dralavel.shared.sync.ConnectionState", values()));
}
