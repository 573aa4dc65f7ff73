package com.galvotix.updatekit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvotix.updatekit.Appcast

/**
 * Banner offering the update described by [appcast]: [onUpdate] starts the download and install,
 * [onDismiss] hides the banner.
 */
@Composable
fun UpdateBanner(
    appcast: Appcast,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        bannerCardContent(onUpdate, onDismiss, appcast)
    }
}

/** Body of the update banner card: title, the offered version and the two actions. */
@Composable
fun ColumnScope.bannerCardContent(onUpdate: () -> Unit, onDismiss: () -> Unit, appcast: Appcast) {
    Text(
        "Update available",
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        style = MaterialTheme.typography.titleMedium,
    )
    Text(
        "Version ${appcast.latestVersionCode} is ready to install.",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
    )
    Row(
        modifier = Modifier.align(Alignment.End).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = onDismiss) { Text("Later") }
        Button(onClick = onUpdate) { Text("Update") }
    }
}

/**
 * Restart entry of [UpdateBanner]: composes it again into [composer]. Bit 8 of [default] means
 * [modifier] was left out; [force] is unused. Returns Unit as an object, like a restart lambda.
 */
fun updateBannerRestart(
    appcast: Appcast,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    changed: Int,
    default: Int,
    composer: Composer,
    force: Int,
): Any {
    val banner: @Composable () -> Unit = {
        UpdateBanner(appcast, onUpdate, onDismiss, if (default and 8 != 0) Modifier else modifier)
    }
    // A composable lambda takes the composer and the changed flags as its two arguments.
    @Suppress("UNCHECKED_CAST")
    (banner as (Composer, Int) -> Unit)(composer, changed or 1)
    return Unit
}
