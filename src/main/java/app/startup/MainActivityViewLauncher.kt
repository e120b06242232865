/*
 * Binds state values through a MainActivityViewCollector only while activity is at least
 * minActiveState.
 */
package app.startup

import android.view.View
import app.ui.ScreenBinding
import com.valvotra.bnpl.presentation.main.MainActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MainActivityViewLauncher(
    private val activity: MainActivity,
    private val minActiveState: Lifecycle.State,
    private val state: Flow<Any?>,
    private val target: MainActivity,
    private val binding: ScreenBinding,
    private val view: View
) {
    suspend fun launch() {
        // A fresh collector is built each time the lifecycle re-enters minActiveState; launch
        // returns only once the activity is destroyed.
        activity.repeatOnLifecycle(minActiveState) {
            MainActivityViewCollector(state, target, binding, view).collect()
        }
    }

}
