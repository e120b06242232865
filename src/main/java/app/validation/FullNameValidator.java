/*
 * Checks a full name for allowed characters and a minimum word count. Returns an
 * InputValidationError, or null when the name passes.
 */
package app.validation;

import validation.InputValidationError;

import java.util.ArrayList;

public final class FullNameValidator {
    public static final FullNameValidatorCompanion Companion = new FullNameValidatorCompanion();
    public final kotlin.text.Regex whitespaceRegex = new kotlin.text.Regex("\\s+");

    public final InputValidationError validateFullName(String fullName, boolean haveNoPatronymic) {
        // minimum number of words required
        int minWords = haveNoPatronymic ? 2 : 3;
        // The character check runs first, so a name with forbidden characters reports
        // NOT_ALLOWED_CHARS even if it is also too short.
        if (CharacterRules.Companion.validateName(fullName) == InputValidationError.NOT_ALLOWED_CHARS) {
            return InputValidationError.NOT_ALLOWED_CHARS;
        }
        String trimmed = kotlin.text.StringsKt.trim(fullName).toString();
        Iterable parts = (Iterable) this.whitespaceRegex.split(trimmed, 0);
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            if (!kotlin.text.StringsKt.isBlank((String) part)) {
                words.add(part);
            }
        }
        // Blank parts are dropped, so "  Aa   Bb " counts as two words. That is valid when
        // haveNoPatronymic is true and NOT_FULL_DATA otherwise.
        if (words.size() < minWords) {
            return InputValidationError.NOT_FULL_DATA;
        }
        return null;
    }
}
