package app.levelbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.color.TimerColors
import app.generated.resources.Res
import app.generated.resources.low_fidelity_banner_dismiss_cd
import org.jetbrains.compose.resources.stringResource

/** The low-fidelity banner's dismiss button content: a close icon named for screen readers. */
@Composable
fun DismissLabel() {
    Icon(Icons.Outlined.Close, contentDescription = stringResource(Res.string.low_fidelity_banner_dismiss_cd), tint = TimerColors.titleText)
}
