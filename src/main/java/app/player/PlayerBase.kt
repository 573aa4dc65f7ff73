/*
 * Player base whose navigation methods get the next or previous window index from the current
 * timeline, using shuffle and a mapped repeat mode, then call the abstract seekTo or fall back to
 * ignoreSeek. The state queries fill the shared payload window through getWindow, so each query
 * overwrites what the last one wrote. Other methods use the payload as a list of SourceEntry
 * records built by a recursive search of GroupSourceInfo trees, or as a LoggerConfig whose loggers
 * receive each message. Each method casts payload to the type it needs, so which methods work
 * depends on the constructor used.
 */
package app.player

import android.media.MediaCodecInfo
import buffers.SampleBuffer
import codec.CodecQueryException
import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.i_2
import engine.PlayerImpl
import media.Player
import media.Timeline
import media.TimelineWindow
import runtime.Anchor
import runtime.ComposerConstants
import runtime.ComposerUtils
import runtime.GroupSourceInfo
import scan.ScanController
import tooling.SourceEntry
import util.MediaUtil
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Objects

/**
 * Base class holding a single [payload] whose type depends on the constructor used.
 * The navigation and state queries treat this instance as a [PlayerImpl] and the payload as a [TimelineWindow].
 * Times of -9223372036854775807L mark an unset value.
 */
abstract class PlayerBase : Player {
    @JvmField
    val payload: Any?

    constructor(payload: Any?) {
        this.payload = payload
    }

    @Throws(CodecQueryException::class)
    constructor(info: MediaCodecInfo, mimeType: String) {
        // A RuntimeException from the lookup, such as an unsupported mime type, and the
        // NullPointerException from the null check both surface as CodecQueryException naming the
        // mime type.
        this.payload = try {
            val capabilities = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(capabilities)
            capabilities
        } catch (e: RuntimeException) {
            throw CodecQueryException("Unable to get CodecCapabilities for mime: $mimeType", e)
        }
    }

    constructor(kind: Int) {
        // No kind builds a LoggerConfig, so dispatchLog works only on an instance made with the
        // payload constructor. Kind 5 is the list that recordEntry needs, and kind 3 is the window
        // the timeline queries need.
        this.payload = when (kind) {
            3 -> TimelineWindow()
            5 -> ArrayList<Any?>()
            6 -> ComposerUtils.stateOf(false)
            else -> SampleBuffer()
        }
    }

    open fun seekToNext() {
        val player = this as PlayerImpl
        // An empty timeline or a playing ad skips all navigation and goes to ignoreSeek.
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline: Timeline = player.getCurrentTimeline()
            val nextIndex: Int
            if (timeline.isEmpty()) {
                nextIndex = -1
            } else {
                val currentIndex = player.getCurrentMediaItemIndex()
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                // Repeat mode 1 is navigated like repeat mode 0.
                val navigationRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                // A result of -1 means there is no next window, for example at the last item with
                // repeat off.
                nextIndex = timeline.getNextWindowIndex(currentIndex, player.shuffleModeEnabled, navigationRepeatMode)
            }
            if (nextIndex != -1) {
                val currentTimeline: Timeline = player.getCurrentTimeline()
                val targetIndex: Int
                if (currentTimeline.isEmpty()) {
                    targetIndex = -1
                } else {
                    val currentIndex = player.getCurrentMediaItemIndex()
                    player.verifyApplicationThread()
                    val repeatMode = player.repeatMode
                    val navigationRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    player.verifyApplicationThread()
                    // The index is looked up again from the current timeline, using the same
                    // repeat and shuffle mapping, before it is used as the seek target.
                    targetIndex = currentTimeline.getNextWindowIndex(currentIndex, player.shuffleModeEnabled, navigationRepeatMode)
                }
                if (targetIndex == -1) {
                    ignoreSeek()
                } else if (targetIndex == player.getCurrentMediaItemIndex()) {
                    seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)
                } else {
                    seekTo(targetIndex, -9223372036854775807L, false)
                }
            } else if (isCurrentMediaItemLive() && isCurrentMediaItemDynamic()) {
                seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L, false)
            } else {
                ignoreSeek()
            }
            return
        }
        ignoreSeek()
    }

    open fun seekToOffset(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        // Example: position 5000 plus offset 10000 with duration 12000 gives min(15000, 12000) =
        // 12000. Offset -8000 from 5000 gives -3000, which is clamped to 0. An unset duration
        // leaves only the lower bound at 0.
        val targetPosition = player.getCurrentPosition() + offsetMs
        val duration = player.getDuration()
        val position = Math.max(
            if (duration != -9223372036854775807L) Math.min(targetPosition, duration) else targetPosition,
            0L
        )
        seekTo(player.getCurrentMediaItemIndex(), position, false)
    }

    open fun seekToPrevious() {
        val player = this as PlayerImpl
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline: Timeline = player.getCurrentTimeline()
            val previousIndex: Int
            if (timeline.isEmpty()) {
                previousIndex = -1
            } else {
                val currentIndex = player.getCurrentMediaItemIndex()
                player.verifyApplicationThread()
                val repeatMode = player.repeatMode
                val navigationRepeatMode = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                previousIndex = timeline.getPreviousWindowIndex(currentIndex, player.shuffleModeEnabled, navigationRepeatMode)
            }
            val hasPrevious = previousIndex != -1
            // A live item that cannot be seeked is never restarted at 0: it either moves to the
            // previous item or does nothing.
            if (isCurrentMediaItemLive() && !isCurrentMediaItemSeekable()) {
                if (hasPrevious) {
                    val currentTimeline: Timeline = player.getCurrentTimeline()
                    val targetIndex: Int
                    if (currentTimeline.isEmpty()) {
                        targetIndex = -1
                    } else {
                        val currentIndex = player.getCurrentMediaItemIndex()
                        player.verifyApplicationThread()
                        val repeatMode = player.repeatMode
                        val navigationRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, player.shuffleModeEnabled, navigationRepeatMode)
                    }
                    if (targetIndex == -1) {
                        ignoreSeek()
                    } else if (targetIndex == player.getCurrentMediaItemIndex()) {
                        seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(targetIndex, -9223372036854775807L, false)
                    }
                } else {
                    ignoreSeek()
                }
            } else {
                if (hasPrevious) {
                    val position = player.getCurrentPosition()
                    player.verifyApplicationThread()
                    // Example with maxSeekToPreviousPositionMs 3000: at 2000 ms the player moves
                    // to the previous item, while at 10000 ms it falls through and restarts the
                    // current item at 0.
                    if (position <= player.maxSeekToPreviousPositionMs) {
                        val currentTimeline: Timeline = player.getCurrentTimeline()
                        val targetIndex: Int
                        if (currentTimeline.isEmpty()) {
                            targetIndex = -1
                        } else {
                            val currentIndex = player.getCurrentMediaItemIndex()
                            player.verifyApplicationThread()
                            val repeatMode = player.repeatMode
                            val navigationRepeatMode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyApplicationThread()
                            targetIndex = currentTimeline.getPreviousWindowIndex(currentIndex, player.shuffleModeEnabled, navigationRepeatMode)
                        }
                        if (targetIndex == -1) {
                            ignoreSeek()
                            return
                        }
                        if (targetIndex == player.getCurrentMediaItemIndex()) {
                            seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L, true)
                            return
                        }
                        seekTo(targetIndex, -9223372036854775807L, false)
                        return
                    }
                }
                // Reached when there is no previous item or playback is past the threshold, so the
                // current item restarts from 0.
                seekTo(player.getCurrentMediaItemIndex(), 0L, false)
            }
            return
        }
        ignoreSeek()
    }

    /**
     * Depth-first search for target. A group with no children counts as found, whatever the
     * target. On each success the matching group and then every enclosing group append an entry,
     * so the list runs from the innermost group out to the root. Returns false and appends nothing
     * when target is absent.
     */
    open fun findInGroup(index: Int, group: GroupSourceInfo, target: Any?): Boolean {
        val children = group.children
        if (children == null) {
            recordEntry(index, group, null)
            return true
        }
        val count = children.size
        for (position in 0 until count) {
            val child = children[position]
            // Anchors are compared with equals. A nested group is searched recursively. Any other
            // child type stops the search with IllegalStateException.
            if (child is Anchor) {
                if (child == target) {
                    recordEntry(0, group, child)
                    return true
                }
            } else {
                if (child !is GroupSourceInfo) {
                    throw IllegalStateException("Unexpected child source info $child")
                }
                if (findInGroup(index, child, target)) {
                    recordEntry(0, group, child)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only index reaches the entry; group and child are not stored. The payload must be the list
     * made by kind 5.
     */
    open fun recordEntry(index: Int, group: GroupSourceInfo, child: Any?) {
        val entry = SourceEntry(index, null, null)
        (payload as ArrayList<Any?>).add(entry)
    }

    open fun getContentDuration(): Long {
        val player = this as PlayerImpl
        val timeline: Timeline = player.getCurrentTimeline()
        return if (timeline.isEmpty()) {
            -9223372036854775807L
        } else {
            // The window is filled for the current item with a default-position projection of 0,
            // and its microsecond duration is converted to milliseconds.
            MediaUtil.usToMs(timeline.getWindow(player.getCurrentMediaItemIndex(), payload as TimelineWindow, 0L).durationUs)
        }
    }

    /**
     * No seek takes place; only the application-thread check runs, so a call from the wrong thread
     * still fails.
     */
    open fun ignoreSeek() {
        (this as PlayerImpl).verifyApplicationThread()
    }

    open fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        // The command value is used directly as the key into the nested flags of
        // availableCommands.
        return player.availableCommands.flags.flags.get(command)
    }

    open fun isCurrentMediaItemDynamic(): Boolean {
        val player = this as PlayerImpl
        val timeline: Timeline = player.getCurrentTimeline()
        // False for an empty timeline; otherwise the shared payload window is refilled for the
        // current item before its flag is read.
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), payload as TimelineWindow, 0L).isDynamic
    }

    open fun isCurrentMediaItemLive(): Boolean {
        val player = this as PlayerImpl
        val timeline: Timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), payload as TimelineWindow, 0L).isLive()
    }

    open fun isCurrentMediaItemSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline: Timeline = player.getCurrentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), payload as TimelineWindow, 0L).isSeekable
    }

    open fun isPlaying(): Boolean {
        val player = this as PlayerImpl
        // Playing requires playback state 3, play-when-ready and no suppression reason.
        if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
            // The application-thread check runs before playbackInfo is read, and only once the
            // cheaper state and play-when-ready tests pass.
            player.verifyApplicationThread()
            if (player.playbackInfo.playbackSuppressionReason == 0) {
                return true
            }
        }
        return false
    }

    /**
     * Returns an empty map; Collections.emptyMap is immutable, so callers cannot add to it.
     */
    open val extras: Map<*, *>
        get() = Collections.emptyMap<Any, Any>()

    open fun recordIfEmpty(index: Int, value: Any?, group: GroupSourceInfo, extra: Any?) {
        // An entry is appended only when value equals ComposerConstants.EMPTY; any other value
        // returns without recording.
        if (value != ComposerConstants.EMPTY) {
            return
        }
        recordEntry(index, group, null)
    }

    open fun dispatchLog(severity: LogLevel2, tag: String, message: String, throwable: Throwable?) {
        // Loggers are visited in list order, and each one that accepts the tag and severity gets
        // the same message and throwable, which may be null.
        for (logger in (payload as LoggerConfig).loggers as List<Logger2>) {
            if (logger.isLoggable(tag, severity)) {
                logger.log(severity, message, tag, throwable)
            }
        }
    }

    /**
     * Navigation passes -9223372036854775807L for the item's default position and sets
     * isRepeatingCurrentItem only when the target is the current item.
     */
    abstract fun seekTo(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    abstract fun handle(value: Any?)

    abstract fun attach(controller: ScanController?)

    abstract fun refresh()

    /**
     * The declared GeneralSecurityException lets Java callers catch a rejected message as a
     * checked exception.
     */
    @Throws(GeneralSecurityException::class)
    abstract fun validateMessage(message: a_2)

    abstract fun deriveMessage(message: a_2): a_2

    abstract fun createValue(): Any?

    abstract fun currentValue(): Any?

    @Throws(C_2::class)
    abstract fun parseMessage(data: i_2): a_2
}
