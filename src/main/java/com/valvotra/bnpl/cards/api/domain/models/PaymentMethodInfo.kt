/*
 * Sealed, parcelable payment method type: an id and an optional number.
 */
package com.valvotra.bnpl.cards.api.domain.models

import android.os.Parcelable

sealed interface PaymentMethodInfo : Parcelable {
    val id: String
    val number: String?
}
