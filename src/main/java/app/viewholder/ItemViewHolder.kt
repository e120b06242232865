package app.viewholder

import androidx.viewbinding.ViewBinding

/** Gap filled for `app/orderdetails/adapter/DatePickerViewItem.kt`: the view binding a list item creates. */
interface ItemViewHolder : ViewBinding
