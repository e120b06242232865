/*
 * Renders each flow value on target only while activity's lifecycle is at least state.
 */
package app.startup

import com.valvotra.bnpl.presentation.main.MainActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MainActivityStateCollector(
    private val activity: MainActivity,
    private val state: Lifecycle.State,
    private val bar: Flow<Any?>,
    private val target: MainActivity
) {
    suspend fun collectState() {
        // Collection is cancelled below state and restarted on return; this call returns only once
        // the activity is destroyed.
        activity.repeatOnLifecycle(state) {
            bar.collect {
                target.render(it)
            }
        }
    }


}
