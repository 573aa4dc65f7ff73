/*
 * Implements one FlowCollector whose behaviour is chosen by mode, with its four untyped slots cast
 * differently for each mode. Mode 0 starts or ends a text input session from a writeable flag.
 * Mode 1 turns table version arrays into sets of changed table names. Mode 2 folds press, hover
 * and focus interactions into counters that drive a PressIndicationNode. Mode 3 publishes a loaded
 * training session into SessionDetailViewModel. Any other mode relaunches a transform for each
 * value after cancelling the previous one. Slot objects must match the mode, or a cast fails. The
 * Ref holders carry state between emissions.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import app.export.TimestampResolver
import app.export.session.LinkedSnapshots
import app.export.session.LoadedInvariants
import app.export.session.LoadedState
import app.export.session.SessionDetailViewModel
import app.flow.ScopedFlowCancelled
import app.flow.ScopedFlowCollector
import app.session.SortComparator
import app.session.SortComparatorWrapper
import com.dralavel.app.data.db.SensorSampleEntity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import indication.PressIndicationNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import selection.FieldSelectionManager
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The generic casts below (Ref.ObjectRef, FlowCollector, Triple) cannot be checked at runtime, so
 * a wrong element type surfaces only when an element is used.
 */
@Suppress("UNCHECKED_CAST")
class SessionCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val writeable = value as Boolean
                val state = first as InputFieldState
                // A session starts only when the field is both writeable and focused; every other
                // combination, including writeable but unfocused, ends it.
                if (writeable && state.hasFocus) {
                    val manager = third as FieldSelectionManager
                    // The manager's value and offsetMapping are read at the moment of this
                    // emission.
                    startInputSession(
                        second as TextInputService,
                        state,
                        manager.value,
                        fourth as ImeOptions,
                        manager.offsetMapping,
                    )
                } else {
                    endInputSession(state)
                }
            }

            1 -> onVersionsChanged(value as IntArray)

            2 -> {
                val interaction = value as Interaction
                // Counters sit in reverse slot order: first is press, second is hover, third is
                // focus. They persist across emissions, so overlapping interactions add up.
                val focusCount = third as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val pressCount = first as Ref.IntRef
                // Other interaction types change no counter but still reach the comparison below.
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                    is HoverInteraction.Enter -> hoverCount.element++
                    is HoverInteraction.Exit -> hoverCount.element--
                    is FocusInteraction.Focus -> focusCount.element++
                    is FocusInteraction.Unfocus -> focusCount.element--
                }
                // A flag is on while its counter is positive: two Press events then one Release
                // leave pressCount at 1, which is still pressed.
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = fourth as PressIndicationNode
                // Each flag is written only when it differs, and draw is invalidated at most once
                // per emission, so an interaction that changes no flag causes no redraw.
                var invalidate = false
                if (node.isPressed != pressed) {
                    node.isPressed = pressed
                    invalidate = true
                }
                if (node.isHovered != hovered) {
                    node.isHovered = hovered
                    invalidate = true
                }
                if (node.isFocused != focused) {
                    node.isFocused = focused
                    invalidate = true
                }
                if (invalidate) {
                    node.invalidateDraw()
                }
            }

            3 -> onSessionLoaded(value as Triple<List<ShotEntity>, List<Any>, List<Any>>)

            else -> {
                // The first slot holds the job from the previous value, so each new value cancels
                // the prior transform and waits for it to finish before starting its own.
                val previousJob = first as Ref.ObjectRef<Job?>
                val job = previousJob.element
                if (job != null) {
                    job.cancel(ScopedFlowCancelled("Child of the scoped flow was cancelled"))
                    // Joining ensures the cancelled transform has finished before the next one
                    // launches, so two never overlap here.
                    job.join()
                }
                val owner = third as ScopedFlowCollector
                val collector = fourth as FlowCollector<Any?>
                // UNDISPATCHED runs the transform in the caller's thread until its first
                // suspension before launch returns. The job is stored so the next value can cancel
                // it.
                previousJob.element = (second as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    owner.transform(collector, value)
                }
            }
        }
    }

    /** Emits the names of the tables whose version changed since the previous emission. */
    suspend fun onVersionsChanged(versions: IntArray) {
        // The first slot holds the previous array, null until the first call; the fourth slot maps
        // each name index to a position in the versions array.
        val lastVersions = first as Ref.ObjectRef<IntArray?>
        val tableNames = third as Array<String>
        val collector = second as FlowCollector<Set<String>>
        // On the first call every table name is emitted, whether changed or not.
        if (lastVersions.element == null) {
            collector.emit(tableNames.toSet())
        } else {
            val changed = ArrayList<String>()
            tableNames.forEachIndexed { index, name ->
                val tableId = (fourth as IntArray)[index]
                // Example: names [a, b] with ids [3, 0]; if only versions[3] differs from last
                // time, just {a} is emitted.
                if (checkNotNull(lastVersions.element)[tableId] != versions[tableId]) {
                    changed.add(name)
                }
            }
            // Nothing is emitted when no version differs.
            if (changed.isNotEmpty()) {
                collector.emit(changed.toSet())
            }
        }
        // The new array is kept for the next comparison even when nothing was emitted.
        lastVersions.element = versions
    }

    /**
     * Publishes in a fixed order: shots and heart rates, then samples and the timestamp resolver
     * built from them, then a one-time auto-seek, then the computed counts into loadedState.
     */
    suspend fun onSessionLoaded(data: Triple<List<ShotEntity>, List<Any>, List<Any>>) {
        var shots = data.first
        var heartRates = data.second
        val rawSamples = data.third
        val viewModel = first as SessionDetailViewModel
        val linked = second as LinkedSnapshots
        val session = third as TrainingSessionEntity

        // Linked shots are merged and re-sorted only when present; otherwise the loaded list keeps
        // its order.
        val extraShots = linked.shots
        if (extraShots.isNotEmpty()) {
            shots = (shots + extraShots).sortedWith(SortComparator(12))
        }
        viewModel.shots.value = shots

        val fallbackHeartRates = linked.heartRates
        // Linked heart rates act as a fallback, used only when the loaded list is empty.
        if (heartRates.isEmpty() && fallbackHeartRates.isNotEmpty()) {
            heartRates = fallbackHeartRates
        }
        viewModel.heartRates.value = heartRates

        val samples: List<SensorSampleEntity> = viewModel.loadSamples(session, rawSamples)
        viewModel.samples.value = samples
        // The resolver is built from the final shots and samples before the auto-seek reads it.
        viewModel.timestampResolver = TimestampResolver.create(session.startTimeMs, samples, shots)

        var seekedToShot = false
        // Auto-seek happens at most once per view model: hasAutoSeeked is set whenever a first
        // shot exists, even when its offset causes no seek.
        if (!viewModel.hasAutoSeeked) {
            val firstShot = viewModel.shots.value.firstOrNull()
            if (firstShot != null) {
                val offsetMs = viewModel.timestampResolver.shotOffsetMs(firstShot)
                // An offset of 0 or less makes no seek; the check near the end then seeks to 0
                // instead.
                if (offsetMs > 0L) {
                    viewModel.seekPosition.value = offsetMs
                    // seekPosition, the playbackState position and seekTo all receive the same
                    // offset.
                    viewModel.playbackState.value = viewModel.playbackState.value.copy(positionMs = offsetMs)
                    viewModel.seekTo(offsetMs)
                    seekedToShot = true
                    viewModel.logger.i { "Auto-seeking to first shot at ${offsetMs}ms" }
                }
                viewModel.hasAutoSeeked = true
            }
        }

        val invariants = fourth as LoadedInvariants
        val shotDistances = shots.map { it.distance }
        val hitRadius = session.hitRadius
        // A shot counts as a hit when its distance is at most hitRadius, boundary included.
        val hitCount = shotDistances.count { it <= hitRadius }

        // Counts the times the magnitude rises above 20.
        val magnitudes = samples.map { it.magnitude }
        var wasAbove = false
        var spikeCount = 0
        for (magnitude in magnitudes) {
            val above = magnitude > 20.0f
            // Only rising edges count: magnitudes 5, 25, 30, 10, 22 give 2, because consecutive
            // values above the threshold form one spike.
            if (above && !wasAbove) {
                spikeCount++
            }
            wasAbove = above
        }

        val hasVideo = !session.videoPath.isNullOrEmpty()

        val countsJson = session.labelCountsJson
        // Null or blank JSON yields no label, and malformed JSON is caught by runCatching and also
        // yields null.
        val topLabel: String? = if (countsJson != null && !countsJson.isBlank()) {
            val counts = runCatching {
                Json.decodeFromString(MapSerializer(String.serializer(), Int.serializer()), countsJson)
            }.getOrNull()
            // Blank keys and non-positive counts are dropped before sorting; the first key after
            // sorting is title-cased with the root locale, so "left" becomes "Left".
            counts
                ?.filter { !it.key.isBlank() && it.value > 0 }
                ?.entries
                ?.sortedWith(SortComparatorWrapper(0, SortComparator(0)))
                ?.firstOrNull()
                ?.key
                ?.replaceFirstChar { it.titlecase(Locale.ROOT) }
        } else {
            null
        }

        // Invariant values pass through unchanged; only hasVideo, hitCount, spikeCount and
        // topLabel are computed here.
        viewModel.loadedState.value = LoadedState(
            session,
            hasVideo,
            samples.size,
            shots.size,
            invariants.sessionIndex,
            invariants.sessionCount,
            hitCount,
            spikeCount,
            invariants.trend,
            invariants.sampleRange,
            invariants.shotFilter,
            session.primaryScore,
            session.secondaryScore,
            session.tertiaryScore,
            topLabel,
        )
        // Seeks to the start whenever samples exist and no shot seek happened, which includes
        // every load after the auto-seek was used.
        if (samples.isNotEmpty() && !seekedToShot) {
            viewModel.seekTo(0L)
        }
        viewModel.logger.i {
            "Loaded session: ${samples.size} samples, ${shots.size} shots, ${heartRates.size} HR"
        }
    }
}
