/*
 * Acts as a Compose content lambda for a PaymentCheckoutFragment, and the constructor used fixes
 * what it draws. The one-argument form reads guid and originalUrl from the fragment and passes
 * them, with its dsMappers and propertiesProvider, to paymentCheckoutContent. The two-argument
 * form hands the composer to the fragment's own Content.
 */
package actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.crypto.paymentCheckoutContent
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment

class PaymentCheckoutCallback : Function2<Composer, Int, Unit> {

    private val mode: Int
    val fragment: PaymentCheckoutFragment

    constructor(fragment: PaymentCheckoutFragment) {
        mode = 0
        this.fragment = fragment
    }

    // второй вариант перезапускает содержимое фрагмента при рекомпозиции
    constructor(fragment: PaymentCheckoutFragment, variant: Int) {
        mode = 1
        this.fragment = fragment
    }

    override operator fun invoke(composer: Composer, i: Int) {
        when (mode) {
            0 -> {
                // When the low two bits of i equal 2 (for example i = 2 or 6), the first argument
                // is false and the composer may skip this group; i = 0 always runs the body.
                if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                    val navArgs = fragment.checkoutViewModel.value as PaymentCheckoutFragmentArgs
                    paymentCheckoutContent(
                        navArgs.guid,
                        navArgs.originalUrl,
                        fragment.dsMappers,
                        fragment.propertiesProvider,
                        null,
                        composer,
                        0
                    )
                } else {
                    // Skipping must still move past the group, so the composer stays aligned with
                    // what it recorded before.
                    composer.skipToGroupEnd()
                }
            }

            else -> fragment.Content(composer, updateChangedFlags(1))
        }
    }
}
