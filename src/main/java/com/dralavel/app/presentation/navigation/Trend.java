package com.dralavel.app.presentation.navigation;

import annotations.SerializableAnnotation;

import com.galvotix.sensorkit.profile.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import routes.NavRoute;

import singleton.CursorUtil;

@SerializableAnnotation
public final class Trend implements NavRoute {
    /**
     * Single shared route instance.
     */
    public static final Trend INSTANCE = new Trend();
    /**
     * Built once on first use; with PUBLICATION, racing first calls may each build one, but all
     * get the first stored value.
     */
    public static final Object $cachedSerializer$delegate = CursorUtil.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory(27));

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final boolean equals(Object o) {
        // Every Trend equals every other, since the route carries no state.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Trend)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals.
        return -1446723623;
    }

    @Override
    public final String toString() {
        return "Trend";
    }
}
