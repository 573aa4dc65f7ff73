package com.dralavel.shared;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import serializers.TagCategorySerializerHolder;

public final class TagCategory$Companion {
  /**
   * Built on first call; later calls return the same serializer.
   */
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) TagCategorySerializerHolder.lazySerializer).getValue();
  }
}
