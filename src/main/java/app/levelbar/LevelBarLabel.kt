/*
 * Renders a rounded pill label made of the tone's symbol and a bold status line chosen from the
 * shot, drifting or breathing texts, with per-tone fallback strings. The composable extends
 * AnimatedVisibilityScope, so it can only be called inside animated visibility content.
 */
package app.levelbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generated.resources.Res
import app.generated.resources.level_status_breathe_seconds
import app.generated.resources.level_status_drifting_direction
import app.generated.resources.level_status_tone_2
import app.generated.resources.level_status_tone_3
import app.generated.resources.level_status_tone_4
import app.generated.resources.level_status_tone_5
import app.generated.resources.level_status_tone_6
import org.jetbrains.compose.resources.stringResource

@Composable
private fun AnimatedVisibilityScope.LevelBarLabel(
    primaryColor: Color,
    tone: LevelBarTone,
    shotText: String?,
    driftingText: String,
    stillFrames: Float,
    secondaryColor: Color,
) {
    // Clip comes before background so the fill follows the 16 dp rounded corners, and padding
    // comes last so it lies inside the fill.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(primaryColor)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The symbol is shown for every tone, even when the status line ends up empty.
        Text(
            text = tone.symbol,
            fontSize = 16.sp,
        )
        // Fallback texts for the tones by ordinal; ordinals 0 and 1 show no text.
        val toneText2 = stringResource(Res.string.level_status_tone_2)
        val toneText3 = stringResource(Res.string.level_status_tone_3)
        val toneText4 = stringResource(Res.string.level_status_tone_4)
        val toneText5 = stringResource(Res.string.level_status_tone_5)
        val toneText6 = stringResource(Res.string.level_status_tone_6)
        // The specific texts are checked first; DRIFTING and BREATHE_STEADY fall back to the
        // ordinal strings when driftingText is empty or stillFrames is not positive.
        val statusText =
            if (tone == LevelBarTone.SHOT_DETECTED) {
                // A null shotText shows an empty line rather than a fallback string.
                shotText.orEmpty()
            } else if (tone == LevelBarTone.DRIFTING && driftingText.isNotEmpty()) {
                stringResource(Res.string.level_status_drifting_direction, driftingText)
            } else if (tone == LevelBarTone.BREATHE_STEADY && stillFrames > 0f) {
                // stillFrames is truncated, so 2.9 shows 2 seconds.
                stringResource(Res.string.level_status_breathe_seconds, stillFrames.toInt())
            } else {
                // The ordinal mapping covers seven tones; a tone with ordinal 7 or higher throws
                // NoWhenBranchMatchedException during composition.
                when (tone.ordinal) {
                    0, 1 -> ""
                    2 -> toneText2
                    3 -> toneText3
                    4 -> toneText4
                    5 -> toneText5
                    6 -> toneText6
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        Text(
            text = statusText,
            color = secondaryColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
