/*
 * Shows one settings option row in a ComposeView, rendered by SettingsItemContent with the option,
 * its position and an optional click handler that may be null.
 */
package app.orderdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.options.OptionAction
import app.recycler.ViewItem
import app.settings.items.OptionClickHandler
import app.binding.DualComposeBinding

internal class SettingsItemAdapter(
    val options: OptionAction,
    val position: Int,
    val handler: OptionClickHandler?
) : ViewItem<DualComposeBinding>() {
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DualComposeBinding {
        // The inflated root must be a ComposeView, otherwise this throws. The same view is passed
        // for both binding arguments.
        val composeView =
            (inflater.inflate(R.layout.inflate_main_settings_list, container, false)
                ?: throw NullPointerException("rootView")) as ComposeView
        return DualComposeBinding(composeView, composeView)
    }

    override fun getViewType(): Int {
        return R.id.settings_action_alert_option
    }

    override fun bind(
        binding: DualComposeBinding,
        payloads: List<Any>
    ) {
        // The superclass bind runs first. The content is then set again on every bind, whatever
        // the payloads hold.
        super.bind(binding, payloads)
        binding.first.setContent {
            SettingsItemContent(
                options = options,
                position = position,
                handler = handler
            )
        }
    }

}
