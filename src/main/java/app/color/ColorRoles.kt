package app.color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/**
 * Colour and weight roles of the recording bar and the timer labels. A selected or set item is
 * [emphasized] in [accent]; an unset one is [regular] in [textSecondary], a disabled one in
 * [textDisabled]. The record button is [recordAccent] on [recordBackground].
 */
object ColorRoles {
    val emphasized = FontWeight.SemiBold
    val regular = FontWeight.Normal
    val accent = AppColors.Accent
    val surface = AppColors.Surface
    val textDisabled = TimerColors.disabled
    val textSecondary = AppColors.TextSecondary
    val recordAccent = AppColors.danger
    val recordBackground = AppColors.Background
}
