/*
 * Suspend block that collects the held Source into a new BannerOwner for the activity, tagged 3;
 * the given scope is unused.
 */
package app.startup

import app.flow.Source
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityStateLambda(
    private val source: Source,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        source.collect(BannerOwner(activity, 3))
    }
}
