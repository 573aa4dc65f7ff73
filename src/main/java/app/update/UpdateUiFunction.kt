/*
 * Supplies composable bodies, picking one of six branches by kind each time it is invoked with a
 * layout scope, a composer and an Int of change flags. The three constructor values are that
 * branch's captured inputs and are cast on every call, so a wrong type for the chosen kind throws
 * ClassCastException. Branches 2 to 4 run their body only when the composer's shouldExecute allows
 * it, and otherwise skip to the group end. Their click callbacks are held as remembered values and
 * rebuilt only when the wrapped input changes or the slot is empty. Any kind above 4 instead
 * forwards an unreceived channel element to its undelivered-element handler.
 */
package app.update

import app.ui.compose.DispatchingAction
import animation.AnimatedVisibilityScope
import channels.ChannelSymbols
import channels.ElementChannel
import app.timer.ui.TimerComponents
import com.galvotix.updatekit.Appcast
import com.galvotix.updatekit.ui.bannerCardContent
import app.levelbar.DismissAfterAction
import components.TooltipLambdas
import coroutines.ExecutionContext
import delivery.UndeliveredElements
import draw.ClipModifiers
import foundation.ShapeModifiers
import functions.Action0
import functions.Action1
import functions.AnimatedContentLambda
import graphics.BasicShapes
import layout.Arrangements
import layout.ColumnLayoutScope
import layout.FlowRowLayoutScope
import layout.LayoutDefaults
import layout.Paddings
import layout.RowMeasurePolicies
import lazy.LazyListItemScope
import material.IconButtons
import material.MenuItems
import app.xray.ui.TextWidget
import menus.MenuLabels
import node.NodeProperties
import resourcedata.StringResource
import app.util2.StringResources
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSlots
import runtime.MutableObservableValue
import runtime.NodeUpdater
import runtime.ObservableValue
import runtime.StateHolder
import selection.SelectionState
import selects.SelectImpl
import selects.SelectTarget
import semantics.TestTags
import shapes.RoundedShapes
import app.theme.AppColors
import app.timer.CountdownDuration
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.TextUnits
import widgets.ListWidgets

/**
 * Composable content for the update UI, chosen by [kind].
 */
class UpdateUiFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : AnimatedContentLambda {
    /**
     * Kinds 1 to 4 return Unit after emitting content through p2, and kind 0 returns whatever
     * bannerCardContent returns. Any other kind, negative ones included, falls to the last branch,
     * which reads p1 and p3 as a Throwable and an ExecutionContext.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as ColumnLayoutScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Kind 0 only forwards. The first and second values are the two actions and the
                // third is the Appcast, passed along with the column scope and the flags
                // unchanged.
                bannerCardContent(
                    first as Action0,
                    second as Action0,
                    third as Appcast,
                    scope,
                    composer,
                    changed,
                )
            }

            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val modifier = EmptyModifier
                val onDismiss = first as Action0
                // The modifier chain is built inside-out: clickable on the empty modifier first,
                // then the clip to the rounded shape, then the background. As a result, a click
                // anywhere on the tooltip calls onDismiss.
                val background = ShapeModifiers.background(
                    ClipModifiers.clip(
                        ShapeModifiers.clickable(modifier, false, null, null, onDismiss, 15),
                        RoundedShapes.rounded(6),
                    ),
                    AppColors.TOOLTIP_BACKGROUND,
                    BasicShapes.RECTANGLE,
                )
                val padding = 4f
                // Padding 12 goes in the first position and 4 in the other three. The test tag
                // appends second to the prefix, so second = "save" gives the tag jit_tooltip_save.
                val tagged = TestTags.testTag(
                    Paddings.padding(background, 12f, padding, padding, padding),
                    "jit_tooltip_" + (second as String),
                )
                val alignment = Alignments.CENTER_VERTICALLY
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.START, alignment, composer, 48)
                val composerImpl = composer as ComposerImpl
                // The key hash, local map and materialized modifier are read before the node is
                // started, and the setters that follow write them onto it.
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, tagged)
                val factory = NodeProperties.CONSTRUCTOR
                // Create the row node on first composition, reuse it otherwise.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // These setters run after createNode or useNode, so they update whichever node
                // that branch left current, whether new or reused.
                NodeUpdater.set(composer, NodeProperties.SET_MEASURE_POLICY, measurePolicy)
                NodeUpdater.set(composer, NodeProperties.SET_LOCALS, localMap)
                NodeUpdater.setKeyHash(composer, keyHash, NodeProperties.SET_KEY_HASH)
                NodeUpdater.applyCallback(composer, NodeProperties.NODE_CALLBACK)
                NodeUpdater.set(composer, NodeProperties.SET_MODIFIER, materialized)
                val label = StringResources.stringResource(third as StringResource, composer)
                TextWidget.text(
                    label,
                    Paddings.paddingDefault(modifier, 0f, 0f, 8f, 0f, 11),
                    AppColors.TOOLTIP_TEXT,
                    TextUnits.sp(12),
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 25008, 0, 262120,
                )
                // The icon button takes the same onDismiss as the clickable row, so both the row
                // and its button dismiss the tooltip.
                IconButtons.iconButton(onDismiss, null, false, null, null, TooltipLambdas.ICON_CONTENT, composer, 1572864, 62)
                // endNode closes the row opened by startReusableNode, and the text and icon button
                // emitted in between become its content.
                composerImpl.endNode(true)
                Unit
            }

            2 -> {
                p1 as ColumnLayoutScope
                val changed = p3 as Int
                // skipCheck is false only when bits 0x11 of changed equal exactly 16. So changed =
                // 16 gives false, while 17 or 0 give true.
                val skipCheck = (changed and 0x11) != 16
                val composerImpl = p2 as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, skipCheck)) {
                    val firstLabel = MenuLabels.PRIMARY_LABEL
                    val firstAction = first as Action0
                    val firstChanged = composerImpl.changed(firstAction)
                    var firstCallback = composerImpl.rememberedValue()
                    val empty = ComposerSlots.EMPTY
                    val menuState = third as MutableObservableValue
                    // The menu callback wraps firstAction together with menuState. It is rebuilt
                    // only when firstAction changed or its slot is still empty, so later passes
                    // reuse the stored DismissAfterAction.
                    if (firstChanged || firstCallback === empty) {
                        firstCallback = DismissAfterAction(firstAction, menuState, 3)
                        composerImpl.updateRememberedValue(firstCallback)
                    }
                    MenuItems.dropdownMenuItem(firstLabel, firstCallback as Action0, null, false, null, null, composerImpl, 6)
                    val secondLabel = MenuLabels.SECONDARY_LABEL
                    val secondAction = second as Action0
                    val secondChanged = composerImpl.changed(secondAction)
                    var secondCallback = composerImpl.rememberedValue()
                    // The same rule applies to the second item. Its remembered slot is read after
                    // the first one, so the two remember steps must keep this order.
                    if (secondChanged || secondCallback === empty) {
                        secondCallback = DismissAfterAction(secondAction, menuState, 4)
                        composerImpl.updateRememberedValue(secondCallback)
                    }
                    MenuItems.dropdownMenuItem(secondLabel, secondCallback as Action0, null, false, null, null, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                p1 as LazyListItemScope
                val changed = p3 as Int
                val skipCheck = (changed and 0x11) != 16
                val composerImpl = p2 as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, skipCheck)) {
                    // Only the size of the third value reaches itemsRow and its elements are not
                    // read here, so an empty list passes 0.
                    val size = (third as List<*>).size
                    val defaults = LayoutDefaults.DEFAULT
                    ListWidgets.itemsRow(first as SelectionState, second as Action1, size, defaults, composerImpl, 3072)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                p1 as FlowRowLayoutScope
                val changed = p3 as Int
                val skipCheck = (changed and 0x11) != 16
                val composerImpl = p2 as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, skipCheck)) {
                    @Suppress("UNCHECKED_CAST")
                    for (option in first as List<CountdownDuration>) {
                        val selection: ObservableValue = second as MutableObservableValue
                        // An option is selected when it equals the current value of second, which
                        // is read afresh for each option.
                        val selected = selection.value as CountdownDuration == option
                        // The click callback is keyed only on the option's ordinal. It is rebuilt
                        // when a different option lands at this position, but not when the
                        // selection or the third value changes.
                        val optionChanged = composerImpl.changedInt(option.ordinal)
                        var onClick = composerImpl.rememberedValue()
                        if (optionChanged || onClick === ComposerSlots.EMPTY) {
                            onClick = DispatchingAction(option, selection, third as StateHolder, 15)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        TimerComponents.durationChip(option, selected, onClick as Action0, composerImpl, 0)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                p1 as Throwable
                p3 as ExecutionContext
                // NO_ELEMENT marks the absence of an element, so the handler is called only for a
                // real value held in first. p2 is not read in this branch.
                val noElement = ChannelSymbols.NO_ELEMENT
                val element = first
                // Hand an element that was never received to the undelivered-element handler.
                if (element !== noElement) {
                    UndeliveredElements.call(
                        (second as ElementChannel).undeliveredHandler,
                        element,
                        (third as SelectTarget as SelectImpl).context,
                    )
                }
                Unit
            }
        }
    }
}
