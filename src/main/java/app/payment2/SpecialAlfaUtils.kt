/*
 * Validity checks for two special offer types. Each requires its URLs to be non-blank, and a
 * discount also needs a status other than Undefined.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa

fun DiscountSpecialAlfa.isDiscountValid(): Boolean {
    return !rollOutUrl.isBlank() &&
            status !is DiscountSpecialAlfa.DiscountSpecialStatus.Undefined
}

fun SplitOrShiftSpecialAlfa.isSplitOrShiftValid(): Boolean {
    return !rollOutUrl.isBlank() &&
            !replenishmentUrl.isBlank() &&
            !attachCardUrl.isBlank()
}
