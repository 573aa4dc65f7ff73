package com.dralavel.app.ui.wobble

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art for the timer marker: one solid triangle on a 24x24 grid. */
fun createTimerIcon(): ImageVector =
    ImageVector.Builder("Timer", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) { moveTo(12f, 3f); lineTo(21f, 21f); lineTo(3f, 21f); close() }
        .build()
