/*
 * Renders the captcha screen inside the app theme. It passes the fragment's state flow, timeout
 * holder and JavaScript interface object, and uses its dismissAction as the close handler.
 */
package captcha

import androidx.compose.runtime.Composable
import app.designsystem.ValvotraTheme
import com.valvotra.bnpl.presentation.module.captcha.CaptchaFragment

class CaptchaLambda(
    private val fragment: CaptchaFragment,
) {

    @Composable
    fun Content() {
        ValvotraTheme.ThemeContent {

            CaptchaScreen(
                fragment.stateFlow,
                fragment.propertiesProvider,
                fragment.webJsInterface,
                fragment::dismissAction
            )

        }
    }

}
