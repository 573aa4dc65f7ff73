/*
 * Holds no members, and its private constructor prevents creating instances.
 */
package com.galvotix.designkit;

public final class DesignKitResourceIds {
    private DesignKitResourceIds() {}
}
