/*
 * Checks that SyncMessageCodec.decodeMessage picks the message type from both the path and the
 * fields present in the JSON. On the state path, an encoded RecordingStateUpdate decodes back to
 * an equal value. On the command path, the fields choose start, stop or start-both. On the
 * session_sync path, a "sessions" array makes a SessionBatch, and its absence makes a
 * SessionSyncRequest. Unknown paths, and payloads that fit no type, decode to null.
 */
package com.dralavel.shared.sync

import com.dralavel.shared.SessionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SyncMessageCodecTest {

    @Test
    fun recordingStateUpdateRoundTripsOnTheStatePath() {
        val update = RecordingStateUpdate(
            messageId = "m1", timestamp = 42L, isRecording = true, sessionId = "s1",
            durationMs = 1500L, shotCount = 3, currentWobbleMoa = 1.25f, isStable = true, stablePercent = 80f,
        )
        val json = SyncMessageCodec.encodeRecordingStateUpdate(update)
        // The encoder stamps the sender itself: the update takes no source argument, yet the JSON
        // says PHONE.
        assertTrue(json.contains("\"source\":\"PHONE\""))
        assertEquals(update, SyncMessageCodec.decodeMessage("/dralavel/state", json))
    }

    @Test
    fun commandPathPicksStartThenStopThenStartBoth() {
        val start = """{"messageId":"a","timestamp":1,"source":"WATCH","sessionId":"s","threshold":2.5}"""
        val stop = """{"messageId":"b","timestamp":2,"source":"WATCH","sessionId":"s"}"""
        val both = """{"messageId":"c","timestamp":3,"source":"WATCH","groupSessionId":"g","threshold":2.0}"""
        assertEquals(2.5f, (SyncMessageCodec.decodeMessage("/dralavel/command", start) as StartRecordingCommand).threshold)
        assertEquals(StopRecordingCommand("b", 2, DeviceType.WATCH, "s"), SyncMessageCodec.decodeMessage("/dralavel/command", stop))
        assertEquals("g", (SyncMessageCodec.decodeMessage("/dralavel/command", both) as StartBothCommand).groupSessionId)
        // With no source, sessionId or groupSessionId, the payload matches no command, so decoding
        // yields null.
        assertNull(SyncMessageCodec.decodeMessage("/dralavel/command", """{"messageId":"d","timestamp":4}"""))
        assertNull(SyncMessageCodec.decodeMessage("/dralavel/unknown", stop))
    }

    @Test
    fun sessionBatchFromTheWatchDecodesItsSessions() {
        val batch = """{"messageId":"b","timestamp":5,"source":"WATCH","sessions":[
            {"id":"w1","sourceDevice":"WATCH","startTimeMs":100,"shotCount":2}]}"""
        val decoded = SyncMessageCodec.decodeMessage("/dralavel/session_sync", batch) as SessionBatch
        assertEquals(listOf(SessionData(id = "w1", sourceDevice = DeviceType.WATCH, startTimeMs = 100, shotCount = 2)), decoded.sessions)
        // isComplete comes out true even though the JSON gives no isComplete field.
        assertTrue(decoded.isComplete)
        // without "sessions" the payload is a sync request
        assertEquals(SessionSyncRequest("r", 6, DeviceType.WATCH, 90L),
            SyncMessageCodec.decodeMessage("/dralavel/session_sync", """{"messageId":"r","timestamp":6,"source":"WATCH","sinceSyncTimestamp":90}"""))
    }
}
