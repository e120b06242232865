package validation

import android.text.TextUtils

/**
 * For app/login/DelegatingAuthRepository: a Russian mobile number as the sign-in takes it, "+7" and ten
 * digits (the rule of app/login/FormMapper).
 */
class PhoneValidator {
    fun isValid(phone: String?): Boolean =
        phone != null && phone.length == 12 && phone.startsWith("+7") && TextUtils.isDigitsOnly(phone.removePrefix("+7"))
}
