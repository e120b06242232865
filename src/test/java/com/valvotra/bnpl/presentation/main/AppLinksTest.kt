package com.valvotra.bnpl.presentation.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.login.BankIdType
import app.startup.MainViewModel
import bankauth.ConfirmedBankAuth
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import mainscreen.BankAuthEvent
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

        // The Alfa callback, started as resolved, hands the bank's code to the sign-in.
        val callback = "com.valvotra.bnpl://authorizationalfa?code=c0de&state=st4te"
        val target = resolve(callback)!!
        ActivityScenario.launch<MainActivity>(view(callback).setClassName(target.packageName, target.name)).use { scenario ->
            scenario.onActivity {
                assertEquals(
                    BankAuthEvent(ConfirmedBankAuth(ConfirmedBankData(BankIdType.ALFA, "alfa", "st4te", "c0de", "com.valvotra.bnpl://authorizationalfa"))),
                    ViewModelProvider(it)[MainViewModel::class.java].bankAuthEvents.value,
                )
            }
        }
    }
}
