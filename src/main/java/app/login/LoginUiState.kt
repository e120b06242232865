/*
 * Immutable snapshot of the login screen's phone input, button flags, bank availability flags and
 * optional error, compared by value so that an equal new snapshot can be recognised as unchanged.
 * equals checks the seven properties, while hashCode and toString also include two fixed false
 * entries that no property backs.
 */
package app.login

import androidx.compose.runtime.Stable

@Stable
class LoginUiState(
    val phoneNumber: String,
    val getCodeEnabled: Boolean,
    val isBanksButtonVisible: Boolean,
    val hasAlfa: Boolean,
    val hasSber: Boolean,
    val hasTinkoff: Boolean,
    val loginErrorData: LoginErrorData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginUiState) return false
        // All seven properties must match; loginErrorData is compared with its own equals, and two
        // null errors count as equal.
        return phoneNumber == other.phoneNumber &&
                getCodeEnabled == other.getCodeEnabled &&
                isBanksButtonVisible == other.isBanksButtonVisible &&
                hasAlfa == other.hasAlfa &&
                hasSber == other.hasSber &&
                hasTinkoff == other.hasTinkoff &&
                loginErrorData == other.loginErrorData
    }

    // isBanksButtonEnabled and showDebugButtons are always false and are hashed as such
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, so order matters; the constant false
        // terms never vary, so equal states still hash equal.
        var result = phoneNumber.hashCode()
        result = result * 31 + getCodeEnabled.hashCode()
        result = result * 31 + isBanksButtonVisible.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + hasAlfa.hashCode()
        result = result * 31 + hasSber.hashCode()
        result = result * 31 + hasTinkoff.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + (loginErrorData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LoginUIState(" +
                "phoneNumber=$phoneNumber, getCodeEnabled=$getCodeEnabled, " +
                "isBanksButtonVisible=$isBanksButtonVisible, isBanksButtonEnabled=false, " +
                "hasAlfa=$hasAlfa, hasSber=$hasSber, hasTinkoff=$hasTinkoff, " +
                "showDebugButtons=false, loginErrorData=$loginErrorData)"
}
