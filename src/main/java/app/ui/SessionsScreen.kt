/*
 * Renders the session list from the view model's state flows, each collected into Compose state so
 * the screen recomposes as they change. Sort chips and card actions call straight back into the
 * view model. Each card takes its shot count from a map keyed by session id. A rememberSaveable
 * flag limits reloads to later entries to the screen.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.color.TimerColors
import app.export.session.SessionListViewModel
import app.export.session.SessionSortOrder
import app.export.session.loadInitialSessions
import app.strings.InfoStringResources
import app.strings.StringResources3
import app.theme.AppColors
import app.ui.components.AppScreen
import app.ui.components.AppTopBar
import app.ui.training.SessionCard
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Session history: the top bar, the sort orders, then one card per loaded session (a tap opens it,
 * its delete button asks first), and "Load more" while sessions remain unloaded.
 */
@Composable
fun SessionsScreen(
    viewModel: SessionListViewModel,
    onSessionClick: (String) -> Unit,
    onFilter: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onProgress: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val sessions by viewModel.filteredSessions.collectAsState()
    val shotCounts by viewModel.shotCounts.collectAsState()
    val sortOrder by viewModel.sortOrder.collectAsState()
    val unitIsMoa by viewModel.unitIsMoa.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val isLoadingFirst by viewModel.isLoadingFirst.collectAsState()
    val title = stringResource(StringResources3.trainingSessionsTitle.value as StringResource)
    // The view model loads the list once; back from a session's detail the list loads again, so
    // its cards show the tags saved there.
    var returned by rememberSaveable { mutableStateOf(false) }
    // The flag is false only on the very first composition, so that run skips the reload and sets
    // the flag. rememberSaveable keeps the true value while the screen is away, so every later
    // entry reloads.
    LaunchedEffect(viewModel) {
        if (returned) loadInitialSessions(viewModel)
        returned = true
    }

    Column(modifier.fillMaxSize().background(AppColors.Background)) {
        // AppTopBar's parameters run back, help, settings, so onFilter fills the help button and
        // onClose fills the settings button.
        AppTopBar(title, AppScreen.SESSIONS, onBack, onFilter, onClose)
        // Your progress: the trend screen.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(InfoStringResources.providerString10.value as StringResource), color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
            TextButton(onClick = onProgress) { Text(stringResource(StringResources3.trendViewDetails.value as StringResource)) }
        }
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one chip per SessionSortOrder entry, in declaration order. The chip equal
            // to the current order shows as selected.
            for (order in SessionSortOrder.entries) {
                FilterChip(
                    selected = order == sortOrder,
                    onClick = { viewModel.setSortOrder(order) },
                    label = { Text(sortLabel(order)) },
                )
            }
        }
        // An empty list shows a placeholder: "Loading..." while the first load runs, otherwise "No
        // sessions yet".
        if (sessions.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(if (isLoadingFirst) "Loading..." else "No sessions yet", color = TimerColors.labelColor)
            }
        } else {
            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying items by id keeps each card's state with its session when sorting or
                // deletion moves rows. Ids must be unique, or LazyColumn throws. A session missing
                // from shotCounts shows 0 shots.
                items(sessions, key = { it.id }) { session ->
                    SessionCard(
                        entity = session,
                        shotCount = shotCounts[session.id] ?: 0,
                        metric = unitIsMoa,
                        onClick = { onSessionClick(session.id) },
                        onDelete = { viewModel.deleteSession(session.id) },
                    )
                }
                // The Load more button is the last item, so it appears only after scrolling to the
                // end. It calls loadMore on each tap.
                if (hasMore) {
                    item {
                        TextButton(onClick = viewModel::loadMore, modifier = Modifier.fillMaxWidth()) {
                            Text("Load more")
                        }
                    }
                }
            }
        }
    }
}

/**
 * The when covers every SessionSortOrder entry with no else, so a new entry fails compilation
 * until it gets a label here.
 */
private fun sortLabel(order: SessionSortOrder): String = when (order) {
    SessionSortOrder.DATE_DESC -> "Newest"
    SessionSortOrder.DATE_ASC -> "Oldest"
    SessionSortOrder.WOBBLE_ASC -> "Steadiest"
    SessionSortOrder.WOBBLE_DESC -> "Most wobble"
    SessionSortOrder.SHOTS_DESC -> "Most shots"
}
