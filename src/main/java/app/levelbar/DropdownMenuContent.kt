/*
 * Builds the dropdown menu's column body from a list of items and a selected key. Every entry's
 * click action is created inside remember, keyed on its callback and, for item rows, on the item
 * too, and each is handed the same menuOpenState. The default entry and the footer get the numbers
 * 0 and 1. Each item row gets three actions numbered 0, 1 and 2.
 */
package app.levelbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DropdownItem
import app.strings.MenuStrings
import app.color.TimerColors
import org.jetbrains.compose.resources.stringResource

// Dropdown menu body: the default entry, one row per item with its three actions, then the closing entry.
@Composable
fun ColumnScope.DropdownMenuContent(
    onDefaultClick: () -> Unit,
    items: List<DropdownItem>,
    onFooterClick: () -> Unit,
    selectedKey: String,
    subtitle: String,
    menuOpenState: MutableState<Boolean>,
    onSelect: (DropdownItem) -> Unit,
    onEdit: (DropdownItem) -> Unit,
    onDelete: (DropdownItem) -> Unit,
) {
    // The label comes from a string resource, so it follows the current locale.
    val label = stringResource(MenuStrings.defaultItemLabel)
    DropdownMenuItem(
        text = {
            SettingsItemContent(
                0,
                selectedKey,
                label,
                subtitle,
            )
        },
        onClick = remember(onDefaultClick) {
            // Keyed on onDefaultClick, so a new action is built only when the caller passes a
            // different callback.
            DismissAfterAction(
                onDefaultClick,
                menuOpenState,
                0,
            )
        },
    )
    // With an empty list this divider is skipped, leaving only the unconditional divider further
    // down between the default entry and the footer.
    if (items.isNotEmpty()) {
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = TimerColors.outline)
    }
    for (item in items) {
        // Selection is plain key equality, so two items sharing a key would both show as selected.
        val selected = (item).key == selectedKey
        // The keys are the callback and the item, so a row keeps its three action objects across
        // recompositions until either changes.
        val onSelectClick = remember(onSelect, item) { ValueCallbackAction(onSelect, item, menuOpenState, 0) }
        val onEditClick = remember(onEdit, item) { ValueCallbackAction(onEdit, item, menuOpenState, 1) }
        val onDeleteClick = remember(onDelete, item) { ValueCallbackAction(onDelete, item, menuOpenState, 2) }
        DropdownItemRow(item, selected, onSelectClick, onEditClick, onDeleteClick)
    }
    // Always drawn, even with no items, to separate the footer.
    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = TimerColors.outline)
    // The footer action gets 1 where the default entry got 0.
    DropdownMenuItem(text = { MenuFooterLabel() }, onClick = remember(onFooterClick) { DismissAfterAction(onFooterClick, menuOpenState, 1) })
}
