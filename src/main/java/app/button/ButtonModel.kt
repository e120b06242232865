package app.button

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * For `app/orderdetails/adapter/DatePickerViewItem.kt`: a button's text, and the server config that
 * overrides it when there is one.
 */
class ButtonModel(val text: CharSequence?, val config: ButtonConfig?, val icon: Any?)
