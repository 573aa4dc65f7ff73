/*
 * Runs one of eight behaviours picked by kind, each using the stored Long captured1 and the
 * argument p1 cast to the type that branch expects. The drawing branches read a packed Long size,
 * with width in the high 32 bits and height in the low 32 bits, both as raw float bits. They also
 * build packed points the same way. One branch reads at most one row from a training_sessions
 * table into an entity. Another resumes a waiting continuation. The rest hand captured1 and p1 to
 * outside helpers. kind is fixed at construction, so each instance always takes the same branch.
 */
package app.ui.compose

import cipher.CipherPayload
import com.galvotix.sensorkit.analysis.ImpulseDetector
import com.dralavel.app.data.db.TrainingSessionEntity
import core.ImpulseInput
import dbutil.StatementUtil
import drawcache.DrawCacheScope
import drawing.CanvasScope
import frame.FrameAwaiter
import graphics.Paths
import graphics.TintColorFilter
import io.ktor.network.tls.cipher.GCMCipher
import outline.OutlineFactory
import selection.HandleAnchor
import selection.HandleInfo
import selection.HandleKeys
import semantics.PropertyReceiver
import sqlite.DbConnection

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [captured1] is the value every variant works with.
 */
class DispatchLambda(
    @JvmField val captured1: Long,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts p1 unchecked, so passing an argument of the wrong type for this instance's
     * kind throws ClassCastException rather than returning null.
     */
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0..6, negative values included, falls through to the else branch at the
        // end.
        when (kind) {
            0 -> {
                val drawScope = p1 as DrawCacheScope
                // Takes the width half of the packed size and halves it, so a 40 by 10 area gives
                // 20f; that value is passed both to OutlineFactory and to the draw result.
                val strokeWidth = Float.fromBits((drawScope.params.size() shr 32).toInt()) / 2.0f
                val center = OutlineFactory.create(drawScope, strokeWidth)
                val colorFilter = TintColorFilter(captured1, 5)
                // The returned value is whatever onDraw gives back for the tinted outline draw
                // built from the half width, the outline and a TintColorFilter made from
                // captured1.
                return drawScope.onDraw(TintedOutlineDraw(strokeWidth, center, colorFilter))
            }
            1 -> {
                val state = p1 as PropertyReceiver
                // Writes a HandleInfo with HandleKind.Cursor and HandleAnchor.Middle, with
                // captured1 as its second argument, under HandleKeys.handleInfo; the branch
                // returns Unit, not the receiver.
                state.set(HandleKeys.handleInfo, HandleInfo(HandleKind.Cursor, captured1, HandleAnchor.Middle, true))
                return Unit
            }
            // Passes captured1 and p1 to ImpulseDetector.process and returns its result unchanged.
            2 -> return ImpulseDetector.process(captured1, p1 as ImpulseInput)
            3 -> { // resumes the waiting continuation with the block's result or failure
                val cont = p1 as FrameAwaiter
                val block = cont.onFrame
                val continuation = cont.continuation
                // If either the frame block or the continuation is missing, nothing is resumed and
                // the call simply returns Unit, so the awaiter stays suspended.
                if (block != null && continuation != null) {
                    // runCatching turns an exception thrown by block into a failed Result, so the
                    // waiting side receives the failure instead of this invoke throwing.
                    continuation.resumeWith(runCatching { block(captured1) })
                }
                return Unit
            }
            4 -> { // latest training session that started before the captured timestamp
                val timestamp = captured1
                val _connection = p1 as DbConnection
                // The comparison is strict, so a session starting exactly at the timestamp is
                // skipped; with sessions at 100, 200 and 300 and a timestamp of 300 the row at 200
                // is returned. LIMIT 1 means at most one row comes back.
                val _sql = "SELECT * FROM training_sessions WHERE startTime < ? ORDER BY startTime DESC LIMIT 1"
                val _stmt = _connection.prepare(_sql)
                // Everything after prepare sits inside try so the statement is closed whether
                // mapping finishes, returns null or throws.
                try {
                    var _argIndex = 1
                    // The query has a single placeholder, so only argument index 1 is bound.
                    _stmt.bindLong(_argIndex, timestamp)
                    // Column positions are looked up by name once, before stepping, so the row
                    // mapping below does not depend on the table's column order.
                    val _cursorIndexOfId = StatementUtil.columnIndex(_stmt, "id")
                    val _cursorIndexOfStartTime = StatementUtil.columnIndex(_stmt, "startTime")
                    val _cursorIndexOfEndTime = StatementUtil.columnIndex(_stmt, "endTime")
                    val _cursorIndexOfVideoPath = StatementUtil.columnIndex(_stmt, "videoPath")
                    val _cursorIndexOfAverageWobbleMoa = StatementUtil.columnIndex(_stmt, "averageWobbleMoa")
                    val _cursorIndexOfMaxWobbleMoa = StatementUtil.columnIndex(_stmt, "maxWobbleMoa")
                    val _cursorIndexOfTimeInThresholdPercent = StatementUtil.columnIndex(_stmt, "timeInThresholdPercent")
                    val _cursorIndexOfThresholdMoa = StatementUtil.columnIndex(_stmt, "thresholdMoa")
                    val _cursorIndexOfNotes = StatementUtil.columnIndex(_stmt, "notes")
                    val _cursorIndexOfTags = StatementUtil.columnIndex(_stmt, "tags")
                    val _cursorIndexOfIsTimedSession = StatementUtil.columnIndex(_stmt, "isTimedSession")
                    val _cursorIndexOfTimerDurationSeconds = StatementUtil.columnIndex(_stmt, "timerDurationSeconds")
                    val _cursorIndexOfTimerPresetName = StatementUtil.columnIndex(_stmt, "timerPresetName")
                    val _cursorIndexOfTimerCompletedNaturally = StatementUtil.columnIndex(_stmt, "timerCompletedNaturally")
                    val _cursorIndexOfStressAverageWobbleMoa = StatementUtil.columnIndex(_stmt, "stressAverageWobbleMoa")
                    val _cursorIndexOfStressPeakWobbleMoa = StatementUtil.columnIndex(_stmt, "stressPeakWobbleMoa")
                    val _cursorIndexOfVideoFps = StatementUtil.columnIndex(_stmt, "videoFps")
                    val _cursorIndexOfGroupSessionId = StatementUtil.columnIndex(_stmt, "groupSessionId")
                    val _cursorIndexOfSourceDevice = StatementUtil.columnIndex(_stmt, "sourceDevice")
                    val _cursorIndexOfStabilityAlgorithm = StatementUtil.columnIndex(_stmt, "stabilityAlgorithm")
                    val _cursorIndexOfAppVersion = StatementUtil.columnIndex(_stmt, "appVersion")
                    val _cursorIndexOfHealthGreenPercent = StatementUtil.columnIndex(_stmt, "healthGreenPercent")
                    val _cursorIndexOfHealthYellowPercent = StatementUtil.columnIndex(_stmt, "healthYellowPercent")
                    val _cursorIndexOfHealthRedPercent = StatementUtil.columnIndex(_stmt, "healthRedPercent")
                    val _cursorIndexOfHealthRedReasons = StatementUtil.columnIndex(_stmt, "healthRedReasons")
                    val _cursorIndexOfHealthYellowReasons = StatementUtil.columnIndex(_stmt, "healthYellowReasons")
                    val _cursorIndexOfSteadinessScore = StatementUtil.columnIndex(_stmt, "steadinessScore")
                    val _result: TrainingSessionEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // id, startTime, thresholdMoa and isTimedSession are read without an
                        // isNull check, unlike the other columns, so the mapping treats them as
                        // always present.
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpStartTime: Long
                        _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                        val _tmpEndTime: Long?
                        if (_stmt.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null
                        } else {
                            _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                        }
                        val _tmpVideoPath: String?
                        if (_stmt.isNull(_cursorIndexOfVideoPath)) {
                            _tmpVideoPath = null
                        } else {
                            _tmpVideoPath = _stmt.getText(_cursorIndexOfVideoPath)
                        }
                        val _tmpAverageWobbleMoa: Float?
                        if (_stmt.isNull(_cursorIndexOfAverageWobbleMoa)) {
                            _tmpAverageWobbleMoa = null
                        } else {
                            // Real columns are read as Double and narrowed to Float for the
                            // entity, so values beyond Float precision are rounded.
                            _tmpAverageWobbleMoa = _stmt.getDouble(_cursorIndexOfAverageWobbleMoa).toFloat()
                        }
                        val _tmpMaxWobbleMoa: Float?
                        if (_stmt.isNull(_cursorIndexOfMaxWobbleMoa)) {
                            _tmpMaxWobbleMoa = null
                        } else {
                            _tmpMaxWobbleMoa = _stmt.getDouble(_cursorIndexOfMaxWobbleMoa).toFloat()
                        }
                        val _tmpTimeInThresholdPercent: Float?
                        if (_stmt.isNull(_cursorIndexOfTimeInThresholdPercent)) {
                            _tmpTimeInThresholdPercent = null
                        } else {
                            _tmpTimeInThresholdPercent = _stmt.getDouble(_cursorIndexOfTimeInThresholdPercent).toFloat()
                        }
                        val _tmpThresholdMoa: Float
                        _tmpThresholdMoa = _stmt.getDouble(_cursorIndexOfThresholdMoa).toFloat()
                        val _tmpNotes: String?
                        if (_stmt.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null
                        } else {
                            _tmpNotes = _stmt.getText(_cursorIndexOfNotes)
                        }
                        val _tmpTags: String?
                        if (_stmt.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null
                        } else {
                            _tmpTags = _stmt.getText(_cursorIndexOfTags)
                        }
                        val _tmpIsTimedSession: Boolean
                        val _tmp: Int
                        // The flag is stored as an integer; any nonzero value maps to true and 0
                        // maps to false.
                        _tmp = _stmt.getLong(_cursorIndexOfIsTimedSession).toInt()
                        _tmpIsTimedSession = _tmp != 0
                        val _tmpTimerDurationSeconds: Int?
                        if (_stmt.isNull(_cursorIndexOfTimerDurationSeconds)) {
                            _tmpTimerDurationSeconds = null
                        } else {
                            _tmpTimerDurationSeconds = _stmt.getLong(_cursorIndexOfTimerDurationSeconds).toInt()
                        }
                        val _tmpTimerPresetName: String?
                        if (_stmt.isNull(_cursorIndexOfTimerPresetName)) {
                            _tmpTimerPresetName = null
                        } else {
                            _tmpTimerPresetName = _stmt.getText(_cursorIndexOfTimerPresetName)
                        }
                        val _tmpTimerCompletedNaturally: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_cursorIndexOfTimerCompletedNaturally)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfTimerCompletedNaturally).toInt()
                        }
                        // Unlike isTimedSession, this flag stays null when the column is null, and
                        // otherwise nonzero means true.
                        _tmpTimerCompletedNaturally = _tmp_1?.let { it != 0 }
                        val _tmpStressAverageWobbleMoa: Float?
                        if (_stmt.isNull(_cursorIndexOfStressAverageWobbleMoa)) {
                            _tmpStressAverageWobbleMoa = null
                        } else {
                            _tmpStressAverageWobbleMoa = _stmt.getDouble(_cursorIndexOfStressAverageWobbleMoa).toFloat()
                        }
                        val _tmpStressPeakWobbleMoa: Float?
                        if (_stmt.isNull(_cursorIndexOfStressPeakWobbleMoa)) {
                            _tmpStressPeakWobbleMoa = null
                        } else {
                            _tmpStressPeakWobbleMoa = _stmt.getDouble(_cursorIndexOfStressPeakWobbleMoa).toFloat()
                        }
                        val _tmpVideoFps: Float?
                        if (_stmt.isNull(_cursorIndexOfVideoFps)) {
                            _tmpVideoFps = null
                        } else {
                            _tmpVideoFps = _stmt.getDouble(_cursorIndexOfVideoFps).toFloat()
                        }
                        val _tmpGroupSessionId: String?
                        if (_stmt.isNull(_cursorIndexOfGroupSessionId)) {
                            _tmpGroupSessionId = null
                        } else {
                            _tmpGroupSessionId = _stmt.getText(_cursorIndexOfGroupSessionId)
                        }
                        val _tmpSourceDevice: String?
                        if (_stmt.isNull(_cursorIndexOfSourceDevice)) {
                            _tmpSourceDevice = null
                        } else {
                            _tmpSourceDevice = _stmt.getText(_cursorIndexOfSourceDevice)
                        }
                        val _tmpStabilityAlgorithm: String?
                        if (_stmt.isNull(_cursorIndexOfStabilityAlgorithm)) {
                            _tmpStabilityAlgorithm = null
                        } else {
                            _tmpStabilityAlgorithm = _stmt.getText(_cursorIndexOfStabilityAlgorithm)
                        }
                        val _tmpAppVersion: String?
                        if (_stmt.isNull(_cursorIndexOfAppVersion)) {
                            _tmpAppVersion = null
                        } else {
                            _tmpAppVersion = _stmt.getText(_cursorIndexOfAppVersion)
                        }
                        val _tmpHealthGreenPercent: Float?
                        if (_stmt.isNull(_cursorIndexOfHealthGreenPercent)) {
                            _tmpHealthGreenPercent = null
                        } else {
                            _tmpHealthGreenPercent = _stmt.getDouble(_cursorIndexOfHealthGreenPercent).toFloat()
                        }
                        val _tmpHealthYellowPercent: Float?
                        if (_stmt.isNull(_cursorIndexOfHealthYellowPercent)) {
                            _tmpHealthYellowPercent = null
                        } else {
                            _tmpHealthYellowPercent = _stmt.getDouble(_cursorIndexOfHealthYellowPercent).toFloat()
                        }
                        val _tmpHealthRedPercent: Float?
                        if (_stmt.isNull(_cursorIndexOfHealthRedPercent)) {
                            _tmpHealthRedPercent = null
                        } else {
                            _tmpHealthRedPercent = _stmt.getDouble(_cursorIndexOfHealthRedPercent).toFloat()
                        }
                        val _tmpHealthRedReasons: String?
                        if (_stmt.isNull(_cursorIndexOfHealthRedReasons)) {
                            _tmpHealthRedReasons = null
                        } else {
                            _tmpHealthRedReasons = _stmt.getText(_cursorIndexOfHealthRedReasons)
                        }
                        val _tmpHealthYellowReasons: String?
                        if (_stmt.isNull(_cursorIndexOfHealthYellowReasons)) {
                            _tmpHealthYellowReasons = null
                        } else {
                            _tmpHealthYellowReasons = _stmt.getText(_cursorIndexOfHealthYellowReasons)
                        }
                        val _tmpSteadinessScore: Float?
                        if (_stmt.isNull(_cursorIndexOfSteadinessScore)) {
                            _tmpSteadinessScore = null
                        } else {
                            _tmpSteadinessScore = _stmt.getDouble(_cursorIndexOfSteadinessScore).toFloat()
                        }
                        // Arguments are passed by position, so their order must match the
                        // TrainingSessionEntity constructor exactly; a reordered constructor with
                        // same-typed neighbours would still compile but swap values.
                        _result = TrainingSessionEntity(_tmpId,_tmpStartTime,_tmpEndTime,_tmpVideoPath,_tmpAverageWobbleMoa,_tmpMaxWobbleMoa,_tmpTimeInThresholdPercent,_tmpThresholdMoa,_tmpNotes,_tmpTags,_tmpIsTimedSession,_tmpTimerDurationSeconds,_tmpTimerPresetName,_tmpTimerCompletedNaturally,_tmpStressAverageWobbleMoa,_tmpStressPeakWobbleMoa,_tmpVideoFps,_tmpGroupSessionId,_tmpSourceDevice,_tmpStabilityAlgorithm,_tmpAppVersion,_tmpHealthGreenPercent,_tmpHealthYellowPercent,_tmpHealthRedPercent,_tmpHealthRedReasons,_tmpHealthYellowReasons,_tmpSteadinessScore)
                    } else {
                        _result = null
                    }
                    // Returns null when step found no row, meaning no session started before the
                    // timestamp.
                    return _result
                } finally {
                    // Runs after the return value is computed and also when any read above throws.
                    _stmt.close()
                }
            }
            5 -> { // filled triangle: top centre, bottom left, bottom right
                val fill = captured1
                val drawScope = p1 as CanvasScope
                val triangularPath = Paths.create()
                // For a 100 by 50 area the path goes from (50, 0) to (0, 50) to (100, 50), and
                // close joins the last point back to the first.
                triangularPath.moveTo(Float.fromBits((drawScope.size() shr 32).toInt()) / 2, 0.0f)
                triangularPath.lineTo(0.0f, Float.fromBits((drawScope.size() and 0xffffffffL).toInt()))
                triangularPath.lineTo(
                    Float.fromBits((drawScope.size() shr 32).toInt()),
                    Float.fromBits((drawScope.size() and 0xffffffffL).toInt()),
                )
                triangularPath.close()
                // captured1 is passed as the fill value, along with null and 60, to the static
                // CanvasScope.drawPath.
                CanvasScope.drawPath(drawScope, triangularPath, fill, null, 60)
                return Unit
            }
            6 -> { // horizontal line across the vertical middle
                val color = captured1
                val drawScope = p1 as CanvasScope
                // The low 32 bits of the packed size hold the height as float bits.
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                val divisor = 2f
                // Packs a point as x bits in the high word and y bits in the low word; masking y
                // with 0xffffffffL stops sign extension from clobbering x. For 200 by 80 the start
                // is (0, 40).
                val start = (0.0f.toRawBits().toLong() shl 32) or
                    ((height / divisor).toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((drawScope.size() shr 32).toInt())
                val middle = Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) / divisor
                // Same packing for the far end, giving (200, 40) for a 200 by 80 area, so the line
                // spans the full width at half height.
                val end = (width.toRawBits().toLong() shl 32) or
                    (0xffffffffL and middle.toRawBits().toLong())
                // The 3f stroke is converted through the scope's toPx before use, so the drawn
                // thickness depends on that scope.
                val strokeWidth = drawScope.toPx(3f)
                // captured1 is passed as the colour argument, along with the packed start and end
                // points and the converted stroke width.
                CanvasScope.drawLine(drawScope, color, start, end, strokeWidth, 0, null, 496)
                return Unit
            }
            else -> return GCMCipher.a(captured1, p1 as CipherPayload)
        }
    }
}
