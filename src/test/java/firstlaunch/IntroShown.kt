package firstlaunch

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences

/**
 * For tests that start the app for another job: the intro counts as shown, so the start's directions open no intro
 * over their screens (a first launch shows it, IntroTest). Called as the test class's setup:
 * `init { firstlaunch.markIntroShown() }`.
 */
fun markIntroShown() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    AppPreferences(app.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)).introWasShown = true
}
