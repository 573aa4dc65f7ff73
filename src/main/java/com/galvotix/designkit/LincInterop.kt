@file:JvmName("LincInterop")

package com.galvotix.designkit

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Java entries to Compose members that Java source can't name: TextStyle's constructors are all
 * synthetic (value-class parameters), and a boxed [Color] unboxes only through a mangled member.
 */

/** The style LincTypography builds: size, weight and font given, everything else default. */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)

/** The packed value of a boxed [Color], as the Java getters return colours. */
fun colorValue(color: Any?): Long = (color as Color).value.toLong()
