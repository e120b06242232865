package app.presentation3

import app.form.Document
import app.form.RegistrationState

// Kind 0 of the merged DocumentsStateUpdater: sets the registration documents (policy first, marketing second).
class RegistrationDocumentsUpdate(private val pair: Pair<*, *>) : (RegistrationState) -> RegistrationState {
    override fun invoke(arg: RegistrationState): RegistrationState {
            return arg.copy(policyDocument = pair.first as Document, marketingDocument = pair.second as Document)
    }
}
