/*
 * Two store actions carrying a clicked ButtonConfig; the custom one also holds a NavController.
 */
package banner

import androidx.navigation.NavController
import app.state2.Action
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

class ButtonClickCustomAction(
    val buttonConfig: ButtonConfig,
    val binder: NavController,
) : Action

class ButtonClickDefaultAction(
    val buttonConfig: ButtonConfig,
) : Action
