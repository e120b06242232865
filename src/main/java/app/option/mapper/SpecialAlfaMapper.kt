package app.option.mapper

import com.valvotra.bnpl.data.local.entity.special.OptionSpecialStatus
import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import model.OptionResponse
import model.SpecialLinkResponse
import model.SpecialResponse
import java.util.Locale

/**
 * Builds the special alfa data of an option from its [SpecialResponse].
 * The special status is taken from the special attached to [response].
 */
fun toSpecialAlfa(special: SpecialResponse, response: OptionResponse): SplitOrShiftSpecialAlfa {
    // Each url is looked up separately, and a key that is absent yields an empty string rather
    // than null.
    val links = special.links
    val anketaUrl = findUrlByKey("anketa_url", links)
    val replenishmentUrl = findUrlByKey("requisites_replenishment_url", links)
    val addCardUrl = findUrlByKey("requisites_add_card_url", links)
    val alfaMobileUrl = findUrlByKey("alfa_mobile_url", links)
    val deliveryUrl = findUrlByKey("delivery_url", links)
    // The special's own amount wins, and the option amount fills in only when the special has
    // none.
    return SplitOrShiftSpecialAlfa(
        special.id,
        special.title,
        special.description,
        anketaUrl,
        replenishmentUrl,
        addCardUrl,
        alfaMobileUrl,
        deliveryUrl,
        response.id,
        special.amount ?: response.amount,
        response.type ?: "",
        response.title ?: "",
        when (response.special?.status) {
            // The status is read from response.special, not from the special parameter, so the two
            // can differ when they are different objects.
            OptionSpecialStatus.Available.remoteName -> OptionSpecialStatus.Available
            // Any status other than these two, including null, maps to null.
            OptionSpecialStatus.ConditionsCompleted.remoteName -> OptionSpecialStatus.ConditionsCompleted
            else -> null
        },
    )
}

/** Returns the url of the first link whose lowercased key equals [key], or an empty string. */
fun findUrlByKey(key: String, links: List<SpecialLinkResponse>): String = links.firstOrNull {
    // Only the link key is lowercased, so the key argument must already be lowercase to match.
    it.key.lowercase(Locale.ROOT) == key
}?.url ?: ""
