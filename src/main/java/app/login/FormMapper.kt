/*
 * Turns each incoming LoginScreenState into exactly one downstream value and passes it to the
 * wrapped collector. The constructor's mode decides which value is produced. In mode 0 the
 * session's eventId is checked as a phone string, and the LoginFormState button flags come from
 * that check plus the flags held in ScreenContent. In any other mode phoneNumber is formatted and
 * sent together with the SMS task's pending state.
 */
package app.login

import android.text.TextUtils
import app.login.sms.LoginSmsInputScreenData
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 maps the screen state to the phone form state, any other mode to the SMS input screen data.
public class FormMapper(
    private val next: FlowCollector<Any?>,
    private val store: ScreenContent,
    private val mode: Int,
) : FlowCollector<LoginScreenState> {
    override suspend fun emit(value: LoginScreenState) {
        when (mode) {
            0 -> {
                // Without a session the form state is null, and that null is still emitted
                // downstream.
                val data = if (value.session != null) {
                    val phone = value.eventId

                    val buttonConfig: BluetoothScanTask

                    // A string passes only if it has 12 characters and is all digits once a
                    // leading "+7" is dropped. For example, "+71234567890" passes and
                    // "+7123456789a" fails.
                    if (phone == null || phone.length != 12 || !TextUtils.isDigitsOnly(phone.removePrefix("+7"))) {
                        buttonConfig = BluetoothScanTask(false, false, false, false)
                    } else if (phone.startsWith("+7")) {
                        // The three extra flags are read from the store's current values at the
                        // moment of each emission.
                        buttonConfig = BluetoothScanTask(true, store.sberBankEnabled.value, store.sberEvbEnabled.value, store.formatter.value)
                    } else if (phone == "000000000001" || phone == "000000000002") {
                        buttonConfig = BluetoothScanTask(true, false, false, false)
                    } else {
                        buttonConfig = BluetoothScanTask(false, false, false, false)
                    }

                    // Repeats the format check and also yields false whenever ageBucket is active,
                    // so an active ageBucket disables the button even for a well-formed number.
                    val isEmail = when {
                        phone == null || phone.length != 12 || !TextUtils.isDigitsOnly(phone.removePrefix("+7")) -> false
                        value.ageBucket?.isActive == true -> false
                        else -> true
                    }

                    // All three flags are false in every disabled config, so this can only be true
                    // for "+7" numbers.
                    val shouldUseFallbackAction = buttonConfig.alfaInstanceId || buttonConfig.zaltaFen || buttonConfig.tinkoffId
                    // Holds the raw phone text, or an empty string when eventId is null.
                    val isValid = phone ?: ""
                    val isButtonEnabled = buttonConfig.enabled && isEmail

                    LoginFormState(
                        isValid,
                        isButtonEnabled,
                        shouldUseFallbackAction,
                        buttonConfig.alfaInstanceId,
                        buttonConfig.zaltaFen,
                        buttonConfig.tinkoffId,
                        value.requestId
                    )
                } else {
                    null
                }
                next.emit(data)
            }
            else -> {
                val phoneNumber = value.phoneNumber
                val phone = if (phoneNumber != null) {
                    // A null phoneNumber skips formatting and stays null.
                    store.phoneFormatter.format(phoneNumber, "+7 000 000 00 00")
                } else {
                    null
                }
                val smsTask = value.smsTask
                // Counts as pending only while a task exists and its done flag is still false.
                val isPending = smsTask != null && !smsTask.done.get()
                next.emit(LoginSmsInputScreenData(phone, isPending))
            }
        }
    }
}
