package com.dralavel.shared;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Group of session tags; a session carries at most one tag of each group.
 */
public enum TagCategory {
    POSITION,
    SUPPORT;

    public static final TagCategory$Companion Companion = new TagCategory$Companion();

    /**
     * Built on first use; read by TagCategory$Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createSimpleEnumSerializer("com.dralavel.shared.TagCategory", values()));
}
