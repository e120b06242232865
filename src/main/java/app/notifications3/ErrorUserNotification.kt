/*
 * A BrandBannerType notification that holds display settings, an optional business operation,
 * title and button, and gets a random id when it is built. Equality and hashing cover every field,
 * including that id, so any two instances built separately stay distinct even when all their
 * arguments match.
 */
package app.notifications3

import app.result3.BusinessOperation
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

class ErrorUserNotification(
    override val screenId: String,
    override val autoCloseAfterSeconds: Long,
    override val isDisplayOnMain : Boolean,
    override val businessOperation: BusinessOperation?,
    override val title: TextConfig?,
    override val button: ButtonConfig?
) : BrandBannerType {
    /**
     * The id is created once per instance and never passed in, and because equals includes it, two
     * notifications built from identical arguments compare unequal.
     */
    override val notificationId = UUID.randomUUID().toString()
    override fun toString(): String {
        return "ErrorUserNotification(screenId=$screenId, autoCloseAfterSeconds=$autoCloseAfterSeconds, isDisplayOnMainActivity=$isDisplayOnMain, businessOperation=$businessOperation, title=$title, button=$button, id=$notificationId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorUserNotification) return false

        if (screenId != other.screenId) return false
        if (autoCloseAfterSeconds != other.autoCloseAfterSeconds) return false
        if (isDisplayOnMain != other.isDisplayOnMain) return false
        if (businessOperation != other.businessOperation) return false
        if (title != other.title) return false
        if (button != other.button) return false
        if (notificationId != other.notificationId) return false

        return true
    }

    /**
     * The hash folds the same fields in the same order as equals, each as 31 * previous + field
     * hash, with 0 for null optionals, so it stays consistent with equals.
     */
    override fun hashCode(): Int = screenId.hashCode().let { result ->
        31 * result + autoCloseAfterSeconds.hashCode()
    }.let { result -> 31 * result + isDisplayOnMain.hashCode() }.let { result ->
        31 * result + (businessOperation?.hashCode() ?: 0)
    }.let { result -> 31 * result + (title?.hashCode() ?: 0) }.let { result ->
        31 * result + (button?.hashCode() ?: 0)
    }.let { result ->
        31 * result + notificationId.hashCode()
    }
}
