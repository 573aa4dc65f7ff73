/*
 * Lays out a single info banner as a rounded row. The row's top padding is the status-bar inset,
 * which is read in pixels and turned into dp through the current density. The row holds an icon, a
 * weighted text column with title and body, and a text button that calls the caller's onDismiss.
 * The object keeps no state, so whether the banner goes away after a dismiss is up to the caller.
 * Test tags on the row and the button let UI tests find them.
 */
package app.levelbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.generated.resources.Res
import app.generated.resources.low_fidelity_banner_body
import app.generated.resources.low_fidelity_banner_title
import app.color.TimerColors
import org.jetbrains.compose.resources.stringResource

// Dismissible low-fidelity banner: icon, title and body text, and a dismiss button.
object LowFidelityBanners {

    /**
     * Outer horizontal margin of the banner, exposed so it can be read outside the object.
     */
    val BANNER_PADDING = 12.dp

    /**
     * The caller's modifier is applied first, so anything it adds sits outside the inset and the
     * margins.
     */
    @Composable
    fun DismissibleBanner(onDismiss: () -> Unit, modifier: Modifier) {
        val statusBars = WindowInsets.statusBars
        // getTop returns pixels, and density converts them to dp for padding.
        val density = LocalDensity.current
        // Keeps the banner below the status bar.
        val topInset = with(density) { statusBars.getTop(density).toDp() }
        // Order matters here. The inset and the 8 dp margins come before clip and background, so
        // they stay transparent. The padding after background is inside the colored shape. Content
        // therefore starts at topInset + 8 dp + 10 dp from the top.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = topInset)
                .padding(horizontal = BANNER_PADDING, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(TimerColors.bannerBackground)
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .testTag("low_fidelity_banner"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon out of accessibility announcements; the
            // title text carries the meaning.
            Icon(Icons.Outlined.Info, contentDescription = null, tint = TimerColors.titleText)
            // weight(1f) gives the text all leftover width, which pins the dismiss button to the
            // end.
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(Res.string.low_fidelity_banner_title), color = TimerColors.titleText, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text(stringResource(Res.string.low_fidelity_banner_body), color = TimerColors.bodyText, fontSize = 12.sp)
            }
            // The click only forwards to onDismiss; nothing here hides the row.
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("low_fidelity_banner_dismiss")) { DismissLabel() }
        }
    }


}
