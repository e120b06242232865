/*
 * Sends banner requests in the background. deleteBanner launches on the given scope and dispatcher
 * and passes a BannerParam to primarySource only for display-once banners; dismissBanner uses
 * secondarySource.
 */
package banner

import com.valvotra.bnpl.data.local.entity.Banner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class BannerManager(
    val primarySource: BannerRequestLambda,
    val secondarySource: BannerRequestLambda,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    fun deleteBanner(banner: Banner, buttonText: String?) {
        scope.launch(dispatcher) {
            // The displayOnce check runs inside the coroutine, so a coroutine is launched even for
            // banners that are then skipped.
            if (!banner.displayOnce) return@launch
            val param = BannerParam(banner.templateCode, buttonText)
            // A failed result is only logged with the param, so the caller never sees the error.
            primarySource.execute(param).onFailure { throwable ->
                Timber.e(throwable, "Failed to delete banner. $param")
            }
        }
    }
}
