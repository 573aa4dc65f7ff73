package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for its dark screens. Text colours stay readable on [Background] and
 * [Surface]; success, warning ([secondary]) and [danger] are told apart by hue and brightness.
 */
object AppColors {
    val Background = Color(0xFF0E1114)
    val Surface = Color(0xFF1A1F24)
    val Border = Color(0xFF3A434C)
    val Outline = Color(0xFF56616C)
    val Primary = Color(0xFF4FC3F7)
    val Accent = Color(0xFFFF9F1C)
    val AccentMuted = Color(0xFF8A6A3C)
    val OnAccent = Color(0xFF121212)
    val OnSurface = Color(0xFFECEFF1)
    val OnSurfaceVariant = Color(0xFFB0BEC5)
    val Title = Color(0xFFFFFFFF)
    val TextPrimary = Color(0xFFECEFF1)
    val TextSecondary = Color(0xFFA7B1BA)
    val TextHighlight = Color(0xFFFFD166)
    val Tick = Color(0xFFCFD8DC)
    val Marker = Color(0xFFFF9F1C)
    val TOOLTIP_BACKGROUND = Color(0xFF263238)
    val TOOLTIP_TEXT = Color(0xFFFFFFFF)
    val success = Color(0xFF4CAF50)
    val secondary = Color(0xFFFFC107)
    val danger = Color(0xFFF44336)
    val divider = Color(0xFF2C343B)
    @get:JvmName("surfaceColor")
    val surface get() = Surface
    @get:JvmName("textPrimaryColor")
    val textPrimary get() = TextPrimary
    @get:JvmName("textSecondaryColor")
    val textSecondary get() = TextSecondary
    @get:JvmName("backgroundColor")
    val background get() = Background
    val positive = success
    val negative = danger
    val grid = divider
    val target = secondary
}

/** Background of the sensor panel over the camera preview. */
val PanelBackground = Color(0xCC101418)

// Session report colours
val BackgroundDark = AppColors.Background
val BottomBarColor = AppColors.Surface
val DividerColor = AppColors.divider
val SurfaceCard = AppColors.Surface
val SurfaceRaised = Color(0xFF232A30)
val TextPrimary = AppColors.TextPrimary
val ScoreGreen = AppColors.success
val ScoreAmber = AppColors.secondary
val ScoreRed = AppColors.danger
