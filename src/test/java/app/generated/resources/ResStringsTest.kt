package app.generated.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResStringsTest {

    @Test
    fun sessionScreenStringsResolveFromTheStringsFile() = runBlocking {
        // held by StringResources (group3Item1), entry at 16203 in the file
        assertEquals("Delete session?", getString(Res.string.delete_session_title))
        // held by StringResourceKeys (resource13), the entry that starts the file
        assertEquals("About", getString(Res.string.about_section_title))
        // a formatted entry, with its argument filled in
        assertEquals("Your aim is drifting left; correct it", getString(Res.string.level_status_drifting_direction, "left"))
        // an entry added after the holders' ones
        assertEquals("Hold still", getString(Res.string.turn_message_hold))
    }

    @Test
    fun eachAccessorReadsTheKeyItsCommentNames() {
        // The holders' cases are found by number; a wrong case gives another key's text.
        val source = java.io.File("src/main/java/app/generated/resources/StringAccessors.kt").readText()
        val named = Regex("""/\*\* string:(\w+) \*/\s*val Res\.string\.(\w+)""").findAll(source).toList()
        val accessors = Class.forName("app.generated.resources.StringAccessorsKt")
        for (match in named) {
            val (key, name) = match.destructured
            val getter = accessors.getMethod("get" + name.replaceFirstChar { it.uppercase() }, Res.string::class.java)
            assertEquals(name, key, (getter.invoke(null, Res.string) as StringResource).key)
        }
    }
}
