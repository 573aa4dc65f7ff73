package app.export.session

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import app.sensor.ui.passGates
import app.training2.SessionRepositoryImpl
import com.dralavel.app.MainActivity
import com.dralavel.app.data.db.ShotEntity
import com.dralavel.app.data.db.TrainingSessionEntity
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** From the app's start: Home, the session list, a tap on a card, then the detail's notes, tags and CSV export. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailRouteTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val id = "7d2e4b1a-0000-4000-8000-000000000047"

    /** FileProvider keeps each authority's roots in a static cache, which holds the paths of an earlier test's app. */
    @Before
    fun forgetEarlierFileRoots() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTappedCardOpensTheDetailWhoseNotesAndTagsAreBothStoredAndListed() {
        val repository = GlobalContext.get().get<SessionRepositoryImpl>()
        val start = System.currentTimeMillis()
        runBlocking {
            repository.insertSession(TrainingSessionEntity(
                id = id, startTime = start, endTime = start + 47_000, videoPath = null,
                averageWobbleMoa = 1.5f, maxWobbleMoa = 3f, timeInThresholdPercent = 80f, thresholdMoa = 2f,
                notes = null, groupSessionId = null, sourceDevice = "PHONE", stabilityAlgorithm = null, appVersion = "1.0",
                steadinessScore = 64f,
            ))
            repository.insertShots(listOf(ShotEntity(sessionId = id, timestampNs = 1, peakAcceleration = 30f, preWobbleMoa = 2.5f, shotNumber = 1, wobbleAtShotMoa = 3f, sessionRelativeNs = 1_000_000_000L, cantAtShotRad = null)))
        }
        compose.passGates()
        compose.onNodeWithContentDescription("View sessions").performClick()
        // The card's score is the steadiness score; its average spread is the wobble in MOA
        compose.waitUntil(10_000) { shown("47s") && shown("64") }
        compose.onNodeWithText("47s").performClick()

        // The detail: its shots and playback controls
        compose.waitUntil(10_000) { shown("Shot 1: 2.5 MOA before") }
        compose.onNodeWithText("Play").assertExists()
        compose.onNode(hasSetTextAction() and hasText("Notes")).performScrollTo().performTextInput("Steady on the bench")
        compose.onNodeWithText("Save notes").performScrollTo().performClick()
        compose.onNodeWithText("Prone").performScrollTo().performClick()
        compose.onNodeWithText("Bag").performScrollTo().performClick()
        compose.waitUntil(10_000) {
            runBlocking { repository.getSession(id) }!!.let { it.notes == "Steady on the bench" && it.tags == "PRONE,BAG" }
        }

        // From the same screen: the CSV goes to the share sheet
        compose.onNodeWithText("Export CSV").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("CSV shared") }

        // Back on the list, the card shows the tags
        compose.onNodeWithText("Back").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("47s") && shown("Prone") && shown("Bag") }
    }
}
