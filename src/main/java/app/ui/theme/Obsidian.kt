package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// The detail screen's names for the app's dark palette (app.theme.AppColors).

val ObsidianLifted: Color = AppColors.Surface
val ObsidianRaised: Color = AppColors.TOOLTIP_BACKGROUND
val ObsidianBorder: Color = AppColors.Border
val MetallicHi: Color = AppColors.Tick
val MetallicLo: Color = AppColors.TextSecondary
val AccentForge: Color = AppColors.Accent
