/*
 * Shared payment-method contract: an id and a number that may be null.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcelable

interface PaymentMethodInfo : Parcelable {
    val id: String
    val number: String?
}
