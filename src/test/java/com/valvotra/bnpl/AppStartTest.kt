package com.valvotra.bnpl

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun deviceIdIsCreatedOnceAndKeptOnTheNextStart() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val created = app.commonPrefs.deviceId
        assertFalse(created.isNullOrBlank())

        app.onCreate()
        assertEquals(created, app.commonPrefs.deviceId)

        // A blank stored id counts as none: the next start creates a new one.
        app.commonPrefs.deviceId = " "
        app.onCreate()
        val replaced = app.commonPrefs.deviceId
        assertFalse(replaced.isNullOrBlank())
        assertNotEquals(created, replaced)
    }
}
