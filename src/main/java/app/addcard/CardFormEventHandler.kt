/*
 * Routes each UI event from the add-card sheet into field state updates, validation and outgoing
 * events sent through onEvent. Each call builds fresh helper callbacks over the shared state
 * holders. It then branches on the event type (IME action, text change, dismiss, click, focus
 * gained, focus lost) and on the field or button id the event carries. Text and IME payloads are
 * read with safe casts, so a missing or mismatched payload is treated as empty text. The sheet
 * reads these same state holders while rendering, so every write here shapes the next
 * recomposition.
 */
package app.addcard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cardform.CardFormLogic
import cardutil.CardInputUtils
import events.ClickEvent
import events.EventPayload
import events.UiEvent
import statecallback.StateCallback
import textfield.FocusGainedEvent
import textfield.FocusLostEvent
import textfield.ImeActionEvent
import textfield.ImeActionPayload
import textfield.TextChangedEvent
import textfield.TextChangedPayload
import validationcallback.ValidationCallback
import valuesetter.ValueSetter
import java.util.Locale

/**
 * Holds the form's MutableState holders by reference, so every write lands in the state that the
 * sheet renders from.
 */
class CardFormEventHandler(
    val onEvent: (Any) -> Unit,
    val expiry: MutableState<String>,
    val cvv: MutableState<String>,
    val holder: MutableState<String>,
    val expiryFocused: MutableState<Boolean>,
    val cvvFocused: MutableState<Boolean>,
    val touched: MutableState<Boolean>,
    val formKey: MutableIntState,
    val expiryCvvError: MutableState<Boolean>,
    val uiState: AddCardUiState,
    val strictValidation: Boolean,
    val number: MutableState<String>,
    val numberError: MutableState<Boolean>,
    val focusTarget: MutableState<FocusTarget>,
) : Function2<UiEvent, EventPayload?, Unit> {

    override fun invoke(event: UiEvent, payload: EventPayload?) {
        // The helpers are built on every call from the same fields, and the two FocusChangeHandler
        // instances differ only in their focus flag and in the trailing 0 or 1.
        val reset = FormReset(
            onEvent, expiry, cvv, holder, expiryFocused, cvvFocused, touched, formKey, expiryCvvError
        )
        val onExpiryChanged = ExpiryChangeHandler(
            uiState, strictValidation, onEvent, expiry, focusTarget, cvv, expiryCvvError
        )
        val onHolderChanged = StateCallback(13, onEvent, holder)
        val onExpiryFocusChanged = FocusChangeHandler(
            strictValidation, expiryFocused, focusTarget, expiry, cvv, expiryCvvError, 0
        )
        val onCvvFocusChanged = FocusChangeHandler(
            strictValidation, cvvFocused, focusTarget, expiry, cvv, expiryCvvError, 1
        )
        val moveFocus = ValueSetter(focusTarget, 2)
        if (event is ImeActionEvent) {
            val action = event.id
            if (action == NumberAction) {
                if (action === NumberAction) {
                    val text = (payload as? ImeActionPayload)?.text
                    val digits = CardInputUtils.digitsOnly(text ?: "")
                    // On the number's IME action the input is accepted only if it has exactly 16
                    // digits after non-digits are stripped and it passes the Luhn check; "4111
                    // 1111 1111 1111" gives 16 digits that pass, so NumberEntered carries "1111"
                    // and the full digit string.
                    if (digits.length == 16 && CardInputUtils.passesLuhn(digits)) {
                        val lastFour = digits.takeLast(4)
                        if (lastFour.length > 0) {
                            onEvent(NumberEntered(lastFour, digits))
                        }
                    } else {
                        // Too few digits, too many digits or a failed Luhn check marks the number
                        // field as in error, and no event is sent.
                        CardFormLogic.setNumberError(numberError, true)
                    }
                }
            } else if (action == ExpiryAction) {
                if (action === ExpiryAction) {
                    val text = (payload as? ImeActionPayload)?.text
                    // Validity depends on strictValidation, the error flag is set or cleared
                    // either way, and focus moves to the CVV only when the expiry is valid.
                    val valid = CardInputUtils.isValidExpiry(text ?: "", strictValidation)
                    CardFormLogic.setExpiryCvvError(expiryCvvError, !valid)
                    if (valid) {
                        moveFocus.invoke(FocusTarget.Cvv)
                    }
                } else {
                    moveFocus.invoke(FocusTarget.Cvv)
                }
            } else if (action == CvvAction) {
                // The CVV's IME action only moves focus to the holder field and runs no validation
                // here.
                moveFocus.invoke(FocusTarget.Holder)
            } else if (action == HolderAction) {
                val text = (payload as? ImeActionPayload)?.text
                // The holder text is normalized before it is stored, so pressing Done both commits
                // and cleans the name.
                onHolderChanged.invoke(CardInputUtils.normalizeHolder(text ?: ""))
            }
        } else if (event is TextChangedEvent) {
            // A non-text payload becomes "", which then fails the number length check below.
            val text = (payload as? TextChangedPayload)?.text ?: ""
            val id = event.id
            if (id == NumberInput) {
                // The raw text is stored as typed so the field shows it unchanged, and only the
                // digit-stripped copy is validated.
                number.value = text
                val onNumberChecked = ValidationCallback(3, onEvent, numberError)
                val digits = CardInputUtils.digitsOnly(text)
                // Three outcomes feed the callback: 12 digits give (false, null, null), 16 digits
                // that fail Luhn give (true, null, null), and a valid number gives (false, last
                // four, all digits).
                if (digits.length != 16) {
                    onNumberChecked.invoke(false, null, null)
                } else if (!CardInputUtils.passesLuhn(digits)) {
                    onNumberChecked.invoke(true, null, null)
                } else {
                    val lastFour = digits.takeLast(4)
                    onNumberChecked.invoke(false, if (lastFour.length > 0) lastFour else null, digits)
                }
            } else if (id == ExpiryInput) {
                onExpiryChanged.invoke(text)
            } else if (id == CvvInput) {
                // The CVV is stored first so that both checks below read the new value together
                // with the current expiry.
                cvv.value = text
                CardFormLogic.setExpiryCvvError(
                    expiryCvvError,
                    CardFormLogic.hasExpiryCvvError(expiry.value, cvv.value, strictValidation, false)
                )
                // ExpiryCvvEntered fires on every keystroke that leaves the pair valid, so it can
                // be sent several times while the user edits.
                if (CardFormLogic.validateExpiryCvv(expiry.value, cvv.value, strictValidation, uiState).isValid) {
                    onEvent(ExpiryCvvEntered(expiry.value, cvv.value))
                }
            } else if (id == HolderInput) {
                onHolderChanged.invoke(text)
            }
        } else if (event is banner.DismissEvent) {
            if (HolderInput.equals(CloseButton)) {
                onEvent(DismissRequested)
                reset.invoke()
            } else if (HolderInput.equals(HolderInput)) {
                onEvent(DismissRequested)
            }
        } else if (event is ClickEvent) {
            val id = event.id
            if (id == SubmitButton) {
                // Submit takes a snapshot of all four fields and the current state, then validates
                // them together.
                val input = SubmitInput(uiState, number.value, expiry.value, cvv.value, holder.value, strictValidation)
                val state = input.uiState
                val rawHolder = input.holder
                // Only the WithHolder state normalizes the name, and the cleaned value is written
                // back only when it differs from the typed text.
                val holderText = if (state is WithHolder) CardInputUtils.normalizeHolder(rawHolder) else rawHolder
                val hasHolder = state is WithHolder
                if (hasHolder && holderText != rawHolder) {
                    onHolderChanged.invoke(holderText)
                }
                val digits = CardInputUtils.digitsOnly(input.number)
                val numberValid = digits.length == 16 && CardInputUtils.passesLuhn(digits)
                val numberOnly = state is FullCardInput
                // In FullCardInput the expiry and CVV are not checked; the other states use
                // isValidExpiryCvv with the strictValidation flag.
                val expiryCvvValid = if (numberOnly) {
                    true
                } else {
                    CardInputUtils.isValidExpiryCvv(input.expiry, input.cvv, input.strictValidation)
                }
                val holderValid = if (hasHolder) {
                    // Holder name: 2 to 3 words of Latin capitals or hyphens, each with at least one letter.
                    val normalized = CardInputUtils.whitespaceRegex
                        .replace(holderText.trim(), " ")
                        .uppercase(Locale.ROOT)
                        .take(50)
                    // Here whitespace runs have been collapsed to single spaces, the text
                    // uppercased with the root locale and cut to 50 characters; "  ann   lee-ray "
                    // becomes "ANN LEE-RAY", two words that each contain a letter, so it passes,
                    // while "ANN" alone is one word and fails.
                    if (normalized.length != 0) {
                        val words = normalized.split(" ")
                        val size = words.size
                        if (size in 2..3) {
                            // A word fails on any character outside A-Z and the hyphen, such as a
                            // digit or an accented capital like É; a word made only of hyphens
                            // fails because it has no letter.
                            words.all { word ->
                                if (word.isEmpty()) return@all false
                                var hasLetter = false
                                for (ch in word) {
                                    if (ch in 'A'..'Z') {
                                        hasLetter = true
                                    } else if (ch != '-') {
                                        return@all false
                                    }
                                }
                                hasLetter
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    true
                }
                // Both error flags are recomputed on every submit, so earlier errors clear once
                // fixed. A bad holder name is shown through the expiry/CVV error flag, and in
                // FullCardInput that flag is always cleared.
                CardFormLogic.setNumberError(numberError, !numberValid)
                CardFormLogic.setExpiryCvvError(expiryCvvError, !numberOnly && (!expiryCvvValid || !holderValid))
                // SubmitRequested is sent only when the number, the expiry/CVV pair and the holder
                // all pass.
                if (numberValid && expiryCvvValid && holderValid) {
                    onEvent(SubmitRequested)
                }
            } else if (id === CloseButton) {
                onEvent(DismissRequested)
                // The dismiss is announced first, then the form state is reset.
                reset.invoke()
            }
        } else if (event is FocusGainedEvent) {
            val id = event.id
            // Only expiry and CVV focus changes go to their handlers; the holder field only
            // adjusts focusTarget.
            if (id == ExpiryInput) {
                onExpiryFocusChanged.invoke(true)
            } else if (id == CvvInput) {
                onCvvFocusChanged.invoke(true)
            } else if (id == HolderInput) {
                // A pending request to focus the holder field is consumed once it gains focus.
                val current = focusTarget.value
                focusTarget.value = if (current == FocusTarget.Holder) FocusTarget.None else current
            }
        } else if (event is FocusLostEvent) {
            val id = event.id
            if (id != ExpiryInput && id != CvvInput) {
                if (id == HolderInput) {
                    val current = focusTarget.value
                    focusTarget.value = current
                }
            } else if (id == ExpiryInput) {
                onExpiryFocusChanged.invoke(false)
            } else if (id == CvvInput) {
                onCvvFocusChanged.invoke(false)
            }
        }
    }
}
