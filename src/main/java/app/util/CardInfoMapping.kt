package app.util

import cards.CardEntity
import com.valvotra.bnpl.cards.api.domain.models.CardInfo

// Moved from app/util/ConfigLoader.kt (many classes merged, off the build) for app/notifications/OrderRepository.kt.
fun CardEntity.toCardInfo(): CardInfo =
    CardInfo(id, type, partialCardNumber)
