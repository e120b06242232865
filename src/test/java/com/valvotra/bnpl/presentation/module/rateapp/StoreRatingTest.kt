package com.valvotra.bnpl.presentation.module.rateapp

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.loyalty.Rating
import app.rating.RatingBackgroundOperationsExecutor
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.push.status.PushStatusReportTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/**
 * A client's app rating stored in the background (a signed-in client): the rating's executor queues it on the
 * app's WorkManager; once the device is online the worker, made by the app's worker factory, sends each rating to
 * the server in the order they were given, a missing review as none.
 */
@RunWith(RobolectricTestRunner::class)
class StoreRatingTest {

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun ratingsReachTheServerInOrderOnceOnline() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.processName = Application.getProcessName()
        val executor = RatingBackgroundOperationsExecutor(WorkManager.getInstance(app))
        executor.enqueueStoreRating(77L, Rating(2, "Долго грузится"))
        executor.enqueueStoreRating(77L, Rating(5, null))

        val ratings = StandInServer.shared.rating.ratings
        val deadline = System.currentTimeMillis() + 15_000
        while (ratings[77L].orEmpty().size < 2 && System.currentTimeMillis() < deadline) {
            goOnline(app)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("2 Долго грузится", "5"), ratings[77L])
    }

    @After
    fun tearDown() = PushStatusReportTest.forgetWorkManager()

    companion object {
        /** The device online (validated internet), told to the network callbacks, so that the rating's worker runs. */
        fun goOnline(app: Application) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetwork!!
            val capabilities = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        }
    }
}
