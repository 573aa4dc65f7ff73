/*
 * Runs ExpiryDateValidator directly with two resource messages, the year 2026 as its year argument
 * and a callback that captures the accepted month and year. submit returns the error that was set
 * together with the captured pair, which stays null when the entry is refused. In these tests a
 * year above 2026 or a blank year is refused, and 1900 is accepted.
 */
package app.sensor.ui

import androidx.compose.runtime.mutableStateOf
import app.strings.StringResourceKeys
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpiryDateValidatorTest {
    /**
     * getString suspends, so runBlocking loads both messages once for each test instance.
     */
    private val monthMessage = runBlocking { getString(StringResourceKeys.calibrationOverlayString27.value as StringResource) }
    private val yearMessage = runBlocking { getString(StringResourceKeys.generalString9.value as StringResource) }

    /** Enters [month] and [year] as the age gate's fields and presses continue. */
    private fun submit(month: String, year: String): Pair<String?, Pair<Int, Int>?> {
        val error = mutableStateOf<String?>(null)
        var accepted: Pair<Int, Int>? = null
        // The callback casts to Int, so an accepted pair always holds parsed numbers.
        ExpiryDateValidator(
            monthMessage, 2026, yearMessage, { m: Any?, y: Any? -> accepted = (m as Int) to (y as Int) },
            mutableStateOf(month), mutableStateOf(year), error,
        ).invoke()
        return error.value to accepted
    }

    @Test
    fun emptyOrThirteenthMonthShowsTheInvalidMonthMessage() {
        // Compared with literal text, so this checks the message's actual wording and not just
        // that the two refusal paths match.
        assertEquals("Pick a month from 1 to 12.", submit("", "1990").first)
        assertEquals(monthMessage to null, submit("13", "1990"))
    }

    @Test
    fun yearOutsideTheRangeShowsTheYearMessageAndAValidDateIsPassedOn() {
        assertEquals(yearMessage to null, submit("5", "2027"))
        assertEquals(yearMessage to null, submit("5", ""))
        // Month 12 and year 1900 pass both checks and reach the callback unchanged, with no error
        // set.
        val (error, accepted) = submit("12", "1900")
        assertNull(error)
        assertEquals(12 to 1900, accepted)
    }
}
