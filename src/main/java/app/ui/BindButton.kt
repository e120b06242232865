package app.ui

import app.button.ButtonModel
import android.view.View
import app.options.SystemHelper
import app.screen2.AmountText
import app.screen2.TypedArgs
import com.google.android.material.button.MaterialButton

/** For `app/orderdetails/adapter/DatePickerViewItem.kt`: a button shows its model's text. */
fun MaterialButton.bindButton(model: ButtonModel) {
    text = model.config?.getText() ?: model.text
}

/**
 * For `app/orderdetails/adapter/ButtonViewItem` (`bindButton(data.helper)`): a content screen's button shows
 * its title (a text, or a string resource with its arguments; the server config's text when there is one) and a tap
 * runs its click.
 */
fun MaterialButton.bindButton(helper: SystemHelper) {
    val content = helper.content
    bindButton(ButtonModel(if (content is TypedArgs) resources.getString(content.type, *content.args) else (content as? AmountText)?.text, helper.config, null))
    val onClick = helper.onClick
    setOnClickListener(if (onClick != null) View.OnClickListener { onClick() } else null)
}
