/*
 * Wraps Material 3's TopAppBar for the trend screen. The title text comes from a string resource
 * looked up at composition, and the navigation slot holds an icon button that forwards taps to the
 * caller.
 */
package app.trend

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.strings.MiscStringSupplier
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Title bar of the trend screen (string:trend_screen_title), with a back arrow that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrendTopBar(onBack: () -> Unit) {
    // TopAppBar is marked experimental in Material 3, hence the opt-in on this function.
    TopAppBar(
        title = { Text(stringResource(MiscStringSupplier(5).invoke() as StringResource)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
