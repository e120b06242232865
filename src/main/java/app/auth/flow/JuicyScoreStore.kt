package app.auth.flow

import android.content.Context

/**
 * For the checkout's load (`ProfileLoader`): where a JuicyScore token of an earlier checkout is kept, by
 * the system's key (`app.pixel.ScoreStyle.key`), in the app's anti-fraud preferences.
 */
internal class JuicyScoreStore(context: Context) {
    val localSource = LocalSource(context)

    class LocalSource(context: Context) {
        val preferences = lazy { context.getSharedPreferences("antifraud", Context.MODE_PRIVATE) }
    }
}
