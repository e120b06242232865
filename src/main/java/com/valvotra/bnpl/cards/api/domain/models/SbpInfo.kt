/*
 * SBP payment method; its number may be null, unlike a card's.
 */
package com.valvotra.bnpl.cards.api.domain.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class SbpInfo(
    override val id: String,
    override val number: String?
) : PaymentMethodInfo
