/*
 * Hands each state value to activity.bind with the same binding and view; collect suspends until
 * the flow ends or is cancelled.
 */
package app.startup

import android.view.View
import app.ui.ScreenBinding
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.flow.Flow

class MainActivityViewCollector(
    private val state: Flow<Any?>,
    private val activity: MainActivity,
    private val binding: ScreenBinding,
    private val view: View
) {

    suspend fun collect(){
        state.collect {
            activity.bind(it, binding, view)
        }
    }

}
