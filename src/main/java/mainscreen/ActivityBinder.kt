package mainscreen

import androidx.fragment.app.FragmentActivity
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The resumed MainActivity, for code outside it that needs an activity; actions asked for while none is
 * resumed wait in [pendingActions] until the next onResume runs them.
 */
@Singleton
class ActivityBinder @Inject constructor() {
    @Volatile
    var activity: FragmentActivity? = null

    val pendingActions: Queue<(FragmentActivity) -> Unit> = ConcurrentLinkedQueue()
}
