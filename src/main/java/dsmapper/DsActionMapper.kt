package dsmapper

import app.form.Document
import approvalstate.BankApprovalAction
import approvalstate.DocumentLink

/**
 * For app/brinenix/ApprovalScreens (BrineNixRoute): turns an event of the approval's components
 * (ApprovalContent, ApprovalFooter: a key and its value) into the screen's action.
 */
class DsActionMapper {

    @Suppress("UNCHECKED_CAST")
    fun map(key: Any, value: Any): BankApprovalAction = when (key) {
        CONTINUE -> BankApprovalAction.ContinueClicked
        LINK -> BankApprovalAction.LinkClicked(DocumentLink(value as String))
        AGREEMENT -> (value as Pair<Document, Boolean>).let { BankApprovalAction.AgreementChecked(it.first, it.second) }
        NOTIFICATIONS -> (value as Pair<Document, Boolean>).let { BankApprovalAction.NotificationsChecked(it.first, it.second) }
        else -> throw IllegalArgumentException("No approval action for $key")
    }

    companion object {
        const val CONTINUE = "continue"
        const val LINK = "link"
        const val AGREEMENT = "agreement"
        const val NOTIFICATIONS = "notifications"
    }
}
