@file:JvmName("DpUnits")

package com.galvotix.designkit

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Java entry to `RoundedCornerShape(Dp)`, whose JVM name is mangled (`RoundedCornerShape-0680j_4`)
 * and so can't be named from Java. The radius is in dp, as LincRadius and LincPersonality pass it.
 */
@JvmName("roundedCorners")
fun roundedCorners(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)
