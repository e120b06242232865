/*
 * Handles a click on a result-screen button. A close button first sends the close parameters back,
 * either as a fragment result or through a back stack entry's saved state. Then every click, close
 * or not, is passed to the callback as a DefaultTemplateAction. Which route a close takes depends
 * on whether onCloseCallbackParams names a back stack destination id, and the callback's Boolean
 * result is not used here.
 */
package app.galvetec

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.buttons.isClose
import app.logging.logWithParams
import app.navigation.backStackString

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

import timber.log.Timber

class ButtonClickHandler(
    val fragment: Fragment,
    val onCloseCallbackParams: OnCloseCallbackParams?,
    val callback: (DefaultTemplateAction) -> Boolean
) {

    fun onButtonClick(buttonConfig: ButtonConfig) {

        val clickTag = "TA_ACME"
        // Prefers the grandparent fragment's NavController. It falls back to the parent's only
        // when there is no grandparent fragment, and it is null when there is no parent either.
        val primaryNavController =
            fragment.parentFragment?.parentFragment?.findNavController()
                ?: fragment.parentFragment?.findNavController()
        Timber.d("$clickTag click by $buttonConfig\n  onCloseCallbackParams=$onCloseCallbackParams\n primaryNavController=$primaryNavController")
        val backStackEntryId = onCloseCallbackParams?.navigateBackStackEntryId

        if (backStackEntryId == null && buttonConfig.isClose) {
            // With no back stack id, the result goes to the parent fragment manager only when
            // exactly one step back is requested and no receiver fragment is set. In every other
            // case, including null params, it goes to the activity's manager.
            val fragmentManager = if (onCloseCallbackParams != null
                && onCloseCallbackParams.navigateBackSteps == 1
                && onCloseCallbackParams.receiverResultFragment == null) {
                fragment.parentFragmentManager
            } else {
                fragment.requireActivity().supportFragmentManager
            }
            fragmentManager.setFragmentResult(
                "TA_VALVOTRA_RESULT_ON_CLOSE",
                bundleOf("TA_VALVOTRA_RESULT_CALLBACK_PARAMS" to onCloseCallbackParams)
            )
        } else if (backStackEntryId != null && buttonConfig.isClose) {
            val navController = fragment.findNavController()
            // Pops back to the destination in the first controller whose back stack holds it
            val backStackEntry = primaryNavController?.let { controller ->
                controller.currentBackStack.value.firstOrNull {
                    it.destination.id == backStackEntryId
                }?.also { controller.popBackStack(backStackEntryId, false) }
            } ?: navController.currentBackStack.value.firstOrNull {
                it.destination.id == backStackEntryId
            }?.also { navController.popBackStack(backStackEntryId, false) }
            // The result is stored on the found entry's SavedStateHandle under a fixed key. If
            // neither controller held the id, nothing is popped and both back stacks are logged
            // instead.
            if (backStackEntry != null) {
                Timber.d("$clickTag found backStackEntry=${backStackEntry.destination} set backStackResult")
                backStackEntry.savedStateHandle.set(
                    "TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE",
                    onCloseCallbackParams
                )
            } else {
                Timber.logWithParams(
                    "$clickTag cannot return result by click button",
                    emptyArray(),
                    mapOf(
                        "onCloseCallBack" to onCloseCallbackParams,
                        "primaryNavControllerBackStack" to primaryNavController?.backStackString(),
                        "navControllerBackStack" to navController.backStackString()
                    )
                )
            }
        }

        // Runs after any close handling, for close buttons and other buttons alike.
        val result = DefaultTemplateAction(
            buttonConfig = buttonConfig,
            onCloseCallbackParams = onCloseCallbackParams
        )
        callback.invoke(result)
    }
}
