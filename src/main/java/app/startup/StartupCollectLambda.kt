/*
 * Suspend block that collects any Flow into a new BannerOwner for the activity, tagged 4; the
 * scope it receives goes unused.
 */
package app.startup

import kotlinx.coroutines.flow.Flow
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class StartupCollectLambda(
    private val flow: Flow<*>,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(BannerOwner(activity, 4))
    }
}
