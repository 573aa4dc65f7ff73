package com.galvotix.sensorkit.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a test as non-deterministic.
 *
 * Document the source of flakiness in [reason].
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Flaky {
    // Runtime retention lets test tooling read the reason by reflection.
    String reason() default "";
}
