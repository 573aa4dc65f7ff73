/*
 * Exposes one hard-coded int resource ID under a nested xml class; neither class can be
 * instantiated.
 */
package com.galvotix.updatekit;

/**
 * Resource IDs for :UpdateKit.
 */
public final class UpdateKitResources {
    private UpdateKitResources() {}

    public static final class xml {
        private xml() {}
        public static int updatekit_file_paths = 2131951618;
    }
}
