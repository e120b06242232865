/*
 * Action naming one card to delete by id; equality, hashing and toString use only cardId, so
 * actions for the same card compare equal.
 */
package app.cards

import app.state2.Action

class DeleteCardAction(val cardId: String) : Action {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteCardAction) return false
        if (cardId != other.cardId) return false
        return true
    }

    override fun hashCode(): Int {
        return cardId.hashCode()
    }

    override fun toString(): String {
        return "DeleteCardAction(cardId=$cardId)"
    }
}
