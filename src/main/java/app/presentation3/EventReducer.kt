/*
 * Turns a UI callback into at most one form action for RegistrationViewModel. The runtime type of
 * the object from the context's disposable() picks the action. The event supplies the payload:
 * text for the three field changes, or a checked flag for the three checkbox changes.
 */
package app.presentation3

import app.components.NameKeyA
import app.form.BackClick
import app.form.ChangeDateOfBirth
import app.form.ChangeEmail
import app.form.ChangeFullName
import app.form.ChangeMarketingCheckBox
import app.form.ChangePatronymicCheckBox
import app.form.ChangePolicyCheckBox
import app.form.ContinueClick
import app.form.ErrorButtonClick
import app.form.ResetClick
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import checkbox.BooleanEvent
import store.EventStore

class EventReducer(
    private val store: EventStore,
    private val viewModel: RegistrationViewModel
) : (KeyTemplateSource, IntKeyWrapper) -> Unit {
    override fun invoke(context: KeyTemplateSource, event: IntKeyWrapper) {
        val eventType = context.disposable()
        // Text is read only from a NameKeyA event. Any other event gives an empty string to the
        // field-change branches.
        val text = (event as? NameKeyA)?.text.orEmpty()

        // Checkbox branches need a BooleanEvent and otherwise give null. For example,
        // PolicyCheckBoxClick with a checked BooleanEvent gives ChangePolicyCheckBox(true, its
        // document).
        val action = when (eventType) {
            is AppState -> ChangeFullName(text)
            is BannerEffect -> ChangeDateOfBirth(text)
            is AppConfig -> ChangeEmail(text)
            is RedirectType -> BackClick
            is Feature -> ResetClick
            is RetryClick -> app.form.RetryClick
            is ConfigLoader -> (event as? BooleanEvent)?.let { ChangePatronymicCheckBox(it.checked) }
            is ComposerImpl -> ContinueClick
            is AuthInfoCompanion -> ErrorButtonClick
            is PolicyClick -> app.form.PolicyClick(eventType.document)
            is MarketingClick -> app.form.MarketingClick(eventType.document)
            is PolicyCheckBoxClick ->
                (event as? BooleanEvent)?.let { ChangePolicyCheckBox(it.checked, eventType.document) }
            is MarketingCheckBoxClick ->
                (event as? BooleanEvent)?.let { ChangeMarketingCheckBox(it.checked, eventType.document) }
            else -> null
        }

        // Unlisted types and non-boolean checkbox events give null, so the view model is not
        // called.
        if (action != null) viewModel.handleAction(action)
    }
}
