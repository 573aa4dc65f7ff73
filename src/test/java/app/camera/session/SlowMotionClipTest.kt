/*
 * Checks that SlowMotionClipManager, on a detected shot, starts recording on a StandInCamera,
 * ignores a second shot while that clip runs, and stops on its own after about 10 s of virtual
 * time. The stop leaves one clip with the first shot's id, 120 fps and a file on disk.
 */
package app.camera.session

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.camera.StandInCamera

@OptIn(ExperimentalCoroutinesApi::class)
class SlowMotionClipTest {
    @Test
    fun shotStartsAClipThatStopsByItself() = runTest {
        val dir = Files.createTempDirectory("videos").toFile()
        val camera = StandInCamera()
        val clips = SlowMotionClipManager(camera, { dir.absolutePath }, this)

        clips.startSlowMotionAfterShotDetection(shotId = "shot_1")
        assertTrue(camera.isRecording.value)
        // A second shot while the clip runs starts nothing new
        clips.startSlowMotionAfterShotDetection(shotId = "shot_2")

        // advanceTimeBy leaves tasks due exactly at the new time unrun, and runCurrent runs them.
        // The stop is therefore due after 9,999 ms and no later than 10,001 ms.
        advanceTimeBy(9_999)
        runCurrent()
        assertTrue(clips.isSlowMotionActive.value)
        advanceTimeBy(2)
        runCurrent()

        assertFalse(camera.isRecording.value)
        assertFalse(clips.isSlowMotionActive.value)
        val clip = clips.clips.value.single()
        assertEquals("shot_1", clip.shotId)
        assertEquals(120, clip.fps)
        assertTrue(File(clip.filePath).isFile)
    }
}
