package com.valvotra.bnpl.productcard.presentation.view

import androidx.fragment.app.Fragment
import card.CardType
import com.valvotra.bnpl.productcard.api.LandingFromSource

// For ProductCardFlowFragment: its arguments, as the flow's inner-app link
// (`productcardflow?startDest=&productId=&landingFrom=`) and the `to_productCard` actions put them.

internal fun getProductCardProductIdArg(fragment: Fragment): String? = fragment.arguments?.getString("productId")

internal fun getProductCardVariantIdArg(fragment: Fragment): String? = fragment.arguments?.getString("variantId")

internal fun getProductCardSourceArg(fragment: Fragment): String? = fragment.arguments?.getString("source")

/** The first screen by `startDest`; the product card when it names none. */
internal fun getProductCardTypeArg(fragment: Fragment): CardType =
    CardType.entries.find { it.rawValue == fragment.arguments?.getString("startDest") } ?: CardType.PRODUCT_CARD

internal fun getLandingFromArg(fragment: Fragment): LandingFromSource? =
    LandingFromSource.entries.find { it.rawValue == fragment.arguments?.getString("landingFrom") }
