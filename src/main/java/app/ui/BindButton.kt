package app.ui

import app.button.ButtonModel
import com.google.android.material.button.MaterialButton

/** Gap filled for `app/orderdetails/adapter/DatePickerViewItem.kt`: a button shows its model's text. */
fun MaterialButton.bindButton(model: ButtonModel) {
    text = model.config?.getText() ?: model.text
}
