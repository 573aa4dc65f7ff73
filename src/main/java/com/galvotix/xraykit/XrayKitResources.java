package com.galvotix.xraykit;

/**
 * Resource IDs for :XrayKit.
 */
public final class XrayKitResources {
    /**
     * The private constructor stops this holder from being instantiated outside the class.
     */
    private XrayKitResources() {}
}
