/*
 * Immutable state of the discount dialog, holding the screen id and config, the loaded content,
 * the loading and error jobs, a close flag and a button config.
 */
package app.discount

import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import kotlinx.coroutines.Job

data class DiscountAlfaDialogViewModelState(
    val screenId: String,
    val screenConfig: ContainerConfig?,
    val content: Resource,
    val screensContentJob: Job?,
    val errorJob: Job?,
    val onClose: Boolean,
    val buttonConfig: ButtonConfig?,
) : Tagged
