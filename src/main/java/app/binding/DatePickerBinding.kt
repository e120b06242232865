package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.presentation.module.orderdetails.view.datePicker.DatePickerRecyclerView

/** For `app/orderdetails/adapter/DatePickerViewItem.kt`: the views of the date picker row. */
class DatePickerBinding(
    val layout: LinearLayout,
    val divider: View,
    val arrowRight: ImageView,
    val applyButton: MaterialButton,
    val datePickerView: DatePickerRecyclerView,
    val titleText: AppTextView,
    val arrowRightGuide: View,
) : ViewBinding {
    override fun getRoot(): View = layout
}
