/*
 * Checks a name against a pattern of Cyrillic letters, whitespace and hyphens, returning an error
 * code, or null when the name passes.
 */
package app.validation

import validation.InputValidationError

/**
 * Character validation rules for form inputs.
 */
class CharacterRules {
    companion object {
        private val cyrillicPattern = "^[\\p{InCyrillic}\\s-]*$".toRegex()

        fun validateName(name: String): InputValidationError? = when {
            !cyrillicPattern.matches(name) -> InputValidationError.NOT_ALLOWED_CHARS
            // The pattern also matches an empty string, so an empty name reaches this branch.
            name.length < 1 -> InputValidationError.NOT_FULL_DATA
            else -> null
        }
    }
}
