/*
 * Card payment method with a brand; unlike SbpInfo's, its number is non-null.
 */
package com.valvotra.bnpl.cards.api.domain.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInfo(
    override val id: String,
    val brand: String,
    override val number: String
) : PaymentMethodInfo
