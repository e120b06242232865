package app.viewholder

import androidx.viewbinding.ViewBinding

/**
 * For the list items of `app/orderdetails/adapter/` (`DatePickerViewItem`, `ConfigViewItem`,
 * `ButtonViewItem`): the view binding a list item creates, AndroidX's [ViewBinding] (the tree's bindings).
 */
typealias ItemViewHolder = ViewBinding
