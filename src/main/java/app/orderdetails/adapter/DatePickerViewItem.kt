/*
 * Shows a row for choosing a date: a DatePickerRecyclerView listing the dates, an apply button,
 * and a right arrow, its guide and a divider that appear only when dates is non-empty. The item
 * builds one ItemListHolder from dates when it is constructed. createView hands that same holder
 * to each view it creates, gives it a DateSelectionHandler tied to the new binding and this item,
 * and styles the button from buttonConfig. viewType is one fixed id shared by every instance.
 */
package app.orderdetails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Guideline
import app.action.DatePickerAction
import app.binding.DatePickerBinding
import app.button.ButtonModel
import app.calendar.ItemListHolder
import kotlin.collections.toList
import app.recycler.ViewItem
import app.touch.NavigationTouchListener
import app.ui.bindButton
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.orderdetails.view.datePicker.DatePickerRecyclerView
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.calendar.DateSelectionHandler

class DatePickerViewItem(
    @JvmField val dates: ArrayList<*>,
    @JvmField val buttonConfig: ButtonConfig?,
    @JvmField val textConfig: TextConfig?,
    @JvmField val action: DatePickerAction
) : ViewItem() {

    /**
     * ArrayList(dates) copies the elements at construction, so later changes to dates do not reach
     * the holder. The visibility checks in createView still read dates itself.
     */
    @JvmField
    val datePickerAdapter = ItemListHolder(ArrayList(dates))

    /**
     * Children are looked up in order. The two Guideline lookups only confirm that those children
     * exist and are not kept in the binding.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558438, group, false)
        val layout = view as LinearLayout
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361972
        val divider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361972)
        if (divider != null) {
            missingId = 2131361973
            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131361973) as Guideline? != null) {
                missingId = 2131362005
                val arrowRight = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362005) as ImageView?
                if (arrowRight != null) {
                    missingId = 2131362008
                    val applyButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362008) as MaterialButton?
                    if (applyButton != null) {
                        missingId = 2131362050
                        val datePickerView =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362050) as DatePickerRecyclerView?
                        if (datePickerView != null) {
                            missingId = 2131362076
                            val titleText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362076) as AppTextView?
                            if (titleText != null) {
                                missingId = 2131362850
                                val arrowRightGuide = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362850)
                                if (arrowRightGuide != null) {
                                    missingId = 2131362852
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, 2131362852) as Guideline? != null) {
                                        val binding = DatePickerBinding(
                                            layout,
                                            divider,
                                            arrowRight,
                                            applyButton,
                                            datePickerView,
                                            titleText,
                                            arrowRightGuide
                                        )
                                        // The holder is attached to the view before its handler is
                                        // set. Each createView call replaces the handler, so it
                                        // refers to the binding from the latest call.
                                        datePickerView.setDatePickerRecyclerViewAdapter(datePickerAdapter)
                                        datePickerView.setOnTouchListener(NavigationTouchListener(1))

                                        datePickerAdapter.handler = DateSelectionHandler(binding, this)
                                        // The button label comes from a string resource, and
                                        // buttonConfig is passed through as it is, null included.
                                        val text = layout.context.getString(2132017224)
                                        applyButton.bindButton(ButtonModel(text, buttonConfig, null))
                                        // All three views follow dates: with three dates they are
                                        // VISIBLE, and with none they are GONE. The check runs
                                        // only here, when the view is created.
                                        arrowRight.visibility = if (!dates.isEmpty()) View.VISIBLE else View.GONE
                                        arrowRightGuide.visibility =
                                            if (!dates.isEmpty()) View.VISIBLE else View.GONE
                                        divider.visibility = if (dates.isEmpty()) View.GONE else View.VISIBLE
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override val viewType: Int
        get() {
            return 2131361906
        }
}
