/*
 * Handles three callbacks for the SMS code screen, chosen by a mode that each public constructor
 * fixes. Mode 0 packs two Dp states into an IntOffset. Mode 1 handles an activity result that may
 * carry an SMS message. Mode 2 pulls a code out of a received SMS string.
 */
package app.flow2

import androidx.compose.runtime.MutableState
import app.login.sms.SmsInputViewModel
import java.util.regex.Pattern
import androidx.compose.ui.text.TextRange

/**
 * The mode is set by the constructor used: 0 for the two-state form, 1 when the viewModel comes
 * second, and 2 when it comes first.
 */
internal class SmsCodeHandler private constructor(
    @JvmField val mode: Int,
    @JvmField val first: MutableState<Any?>,
    @JvmField val second: MutableState<Any?>,
) : (Any?) -> Any? {

    constructor(first: MutableState<Any?>, second: MutableState<Any?>) : this(0, first, second)

    constructor(first: MutableState<Any?>, viewModel: SmsInputViewModel, second: MutableState<Any?>) : this(1, first, second)

    constructor(viewModel: SmsInputViewModel, first: MutableState<Any?>, second: MutableState<Any?>) : this(2, first, second)

    override fun invoke(it: Any?): Any? {
        when (this.mode) {
            0 -> {
                val density = it as androidx.compose.ui.unit.Density
                // The x pixels go in the upper 32 bits and the y pixels in the lower 32 bits. For
                // example, 10dp and 4dp at density 2 give 20 and 8.
                val packed = with(density) {
                    (first.value as androidx.compose.ui.unit.Dp).roundToPx().toLong() shl 32 or
                        ((second.value as androidx.compose.ui.unit.Dp).roundToPx().toLong() and 0xffffffffL)
                }
                return androidx.compose.ui.unit.IntOffset(packed)
            }
            1 -> {
                val result = it as androidx.activity.result.ActivityResult
                val resultCode = result.resultCode
                // A result code of -1 (RESULT_OK) or 0 (RESULT_CANCELED) sets the first state to
                // true. Any other code changes nothing.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        first.value = true
                    }
                } else {
                    first.value = true
                    val data = result.data
                    if (data != null) {
                        val stringExtra = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                        if (stringExtra != null) {
                            // Takes the first standalone run of exactly four digits. "Code 1234."
                            // gives "1234", while "12345" has no match because there is no word
                            // boundary inside it.
                            val matcher = Pattern.compile("\\b(\\d{4})\\b").matcher(stringExtra)
                            val code = if (matcher.find()) matcher.group(1) else null
                            if (code != null) {
                                val length = code.length
                                // Puts the cursor at the end of the inserted code.
                                second.value = androidx.compose.ui.text.input.TextFieldValue(code, TextRange(length, length))
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val sms = it as String
                val matcher = Pattern.compile("\\b(\\d{4})\\b").matcher(sms)
                val code = if (matcher.find()) matcher.group(1) else null
                // The text field and the second flag change only when a code is found.
                if (code != null) {
                    val length = code.length
                    first.value = androidx.compose.ui.text.input.TextFieldValue(code, TextRange(length, length))
                    second.value = true
                }
                return Unit
            }
        }
    }
}
