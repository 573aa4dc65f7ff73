/*
 * Checks MountingProfileRepository through its MountingProfileDataSource interface, using a real
 * AppDatabase built from the Robolectric application context. One profile is created, read,
 * renamed and deleted in that order. Each step is checked with getById, so each assertion depends
 * on the writes before it.
 */
package app.training2

import androidx.test.core.app.ApplicationProvider
import com.dralavel.app.data.db.AppDatabase
import com.dralavel.app.data.db.MountingProfileEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MountingProfileRepositoryTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun profileIsCreatedRenamedAndDeleted() = runBlocking {
        val db = AppDatabase.Companion.build(ApplicationProvider.getApplicationContext())
        val repository: MountingProfileDataSource = MountingProfileRepository(db)
        val profile = MountingProfileEntity("p1", "Rifle", 0f, 0f, 0f, 1f, 1.2f, null, null, null, 40, 5L, 1L, 1L, null)

        repository.upsertProfile(profile)
        assertEquals(profile, repository.getById("p1"))
        // Same id "p1" with a new name: the getById that follows shows the upsert replaced the
        // stored row instead of failing or keeping the old name.
        repository.upsertProfile(profile.copy(name = "Pistol", modifiedAt = 2L))
        assertEquals("Pistol", repository.getById("p1")?.name)
        repository.removeProfile(profile)
        assertNull(repository.getById("p1"))
        db.close()
    }
}
