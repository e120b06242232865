package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EmailValidatorTest {

    @Test
    fun localPartRules() {
        val validator = EmailValidator(null)
        assertTrue(validator.isValidEmail("ivan.petrov@mail.example"))
        // The last '@' splits the address; a quoted local part may hold another '@'.
        assertTrue(validator.isValidEmail("\"a@b\"@mail.example"))
        assertFalse(validator.isValidEmail(".ivan@mail.example"))
        assertFalse(validator.isValidEmail("iv..an@mail.example"))
        assertFalse(validator.isValidEmail("ivan,petrov@mail.example"))
        assertFalse(validator.isValidEmail("ivan@"))
        assertFalse(validator.isValidEmail("ivan"))
        assertFalse(validator.isValidEmail("a".repeat(65) + "@mail.example"))
    }

    @Test
    fun domainRules() {
        val validator = EmailValidator(null)
        assertTrue(validator.isValidEmail("ivan@sub-domain.mail.example"))
        assertFalse(validator.isValidEmail("ivan@-mail.example"))
        assertFalse(validator.isValidEmail("ivan@mail..example"))
        assertFalse(validator.isValidEmail("ivan@mail."))
        assertFalse(validator.isValidEmail("ivan@example"))
    }

    @Test
    fun topLevelDomainSet() {
        val validator = EmailValidator(setOf("RU", "com"))
        assertTrue(validator.isValidEmail("ivan@mail.ru"))
        assertTrue(validator.isValidEmail("IVAN@MAIL.COM"))
        assertFalse(validator.isValidEmail("ivan@mail.example"))
        // An empty set rejects every address.
        assertFalse(EmailValidator(emptySet()).isValidEmail("ivan@mail.ru"))
    }
}
