/*
 * Holds the banner screen's state as an immutable data class: screen id, config, content that
 * starts as Loading, the close flags, the clicked button, and a Job handle for each banner
 * operation.
 */
package banner

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import kotlinx.coroutines.Job
import app.ui.state2.ContainerConfig
import app.state2.Loading
import app.state2.Resource
import state.ScreenScopeSlice

internal data class BannersViewModelState(
    override val screenId: String,
    override val screenConfig: ContainerConfig? = null,
    override val screensContentJob: Job? = null,
    override val content: Resource = Loading.INSTANCE,
    val onClose: Boolean = false,
    val needToProcessOnUserCloseAction: Boolean = true,
    val clickedButtonConfig: ButtonConfig? = null,
    val deeplinkDataLoadingJob: Job? = null,
    val deleteBannerJob: Job? = null,
    val performBannerActionJob: Job? = null,
    val onHandleUserActionJob: Job? = null,
) : ScreenScopeSlice
