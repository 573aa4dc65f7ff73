package com.galvotix.updatekit;

import androidx.core.content.FileProvider;

/**
 * Library-owned FileProvider subclass; adds no behaviour of its own.
 */
public final class UpdateKitFileProvider extends FileProvider {
}
