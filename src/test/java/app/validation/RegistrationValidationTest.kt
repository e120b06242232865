package app.validation

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import validation.DataValidationError
import validation.InputValidationError

/** The rules the registration form checks its full name and date of birth by. */
class RegistrationValidationTest {

    @Test
    fun fullNameNeedsRussianLettersAndThreeWordsOrTwoWithoutPatronymic() {
        val validator = FullNameValidator()
        assertEquals(null, validator.validateFullName("Иван Иванов Иванович", false))
        assertEquals(InputValidationError.NOT_FULL_DATA, validator.validateFullName("Иван  Иванов ", false))
        assertEquals(null, validator.validateFullName("Иван  Иванов ", true))
        assertEquals(InputValidationError.NOT_FULL_DATA, validator.validateFullName("Иван", true))
        // Characters are checked first, even for a name that is also too short.
        assertEquals(InputValidationError.NOT_ALLOWED_CHARS, validator.validateFullName("Ivan", true))
        assertEquals(InputValidationError.NOT_ALLOWED_CHARS, validator.validateFullName("Иван Иванов 3", false))
    }

    @Test
    fun dateOfBirthIsCompleteValidAndOfAnAdult() {
        val validator = DateValidator()
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now()
        assertEquals(null, validator.validate("01.02.1990"))
        assertEquals(null, validator.validate(today.minusYears(18).format(format)))
        assertEquals(DataValidationError.NOT_CORRECT_DATA, validator.validate(today.minusYears(18).plusDays(1).format(format)))
        assertEquals(DataValidationError.NOT_FULL_DATA, validator.validate("01.02.199"))
        assertEquals(DataValidationError.NOT_FULL_DATA, validator.validate("0"))
        // A wrong day or month is reported before the date is complete; so are impossible dates and years before 1925.
        assertEquals(DataValidationError.NOT_CORRECT_DATA, validator.validate("32."))
        assertEquals(DataValidationError.NOT_CORRECT_DATA, validator.validate("31.02.1990"))
        assertEquals(DataValidationError.NOT_CORRECT_DATA, validator.validate("01.01.1924"))
    }
}
