package com.dralavel.app

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Starts the app as Android would: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsOnItsLauncherActivity() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is DralaVelApplication)
        assertTrue(GlobalContext.getOrNull() != null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
        }
    }
}
