package com.valvotra.bnpl.presentation.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manifest's intent filters: the banks' sign-in callbacks and the app's deep links open MainActivity from
 * outside the app (a browser or the bank's app sends a plain VIEW intent); other links are not the app's.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun view(link: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    private fun resolve(link: String) = context.packageManager.resolveActivity(view(link), 0)?.activityInfo

    @Test
    fun bankCallbacksAndDeepLinksFromOutsideOpenMainActivity() {
        for (link in listOf(
            "com.valvotra.bnpl://authorizationsber?state=s",
            "com.valvotra.bnpl://authorizationalfa?code=c&state=s",
            "com.valvotra.bnpl://authorizationtinkoff?code=c&state=s",
            "https://links.shop.example/authorization",
            "net.example.app://orders/42/fullpay?clientId=7",
        )) {
            assertEquals(link, MainActivity::class.java.name, resolve(link)?.name)
        }
        assertNull(resolve("https://other.example/authorization"))
        assertNull(resolve("com.valvotra.bnpl://elsewhere"))
    }
}
