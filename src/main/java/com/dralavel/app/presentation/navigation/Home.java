/*
 * Defines Home as a singleton, serializable navigation route. Its serializer, an ObjectSerializer
 * named by the full class name that always yields INSTANCE, is built on first request and cached;
 * under publication mode, concurrent first calls may each build one, but only the first result is
 * kept.
 */
package com.dralavel.app.presentation.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.LazyKt;

@Serializable
public final class Home implements AppRoute {
    public static final Home INSTANCE = new Home();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.dralavel.app.presentation.navigation.Home", Home.INSTANCE, new Annotation[0]));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any Home instance counts as equal, not just INSTANCE.
        if (!(o instanceof Home)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1986691293;
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
