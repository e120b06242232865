package app.format

import app.loyalty.Special
import app.loyalty.Url
import app.masking.model.PageOffset
import com.valvotra.bnpl.data.local.entity.Notification
import app.remoteconfig.TimeMode
import app.text.Text
import app.textmask.PhonePrefixFormatter
import app.textmask.PlainTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import placeholder.DateTimePlaceholderResolver
import placeholder.NoPlaceholderValue
import placeholder.NotificationPlaceholderResolver
import text.numeric.NumberStringUtils
import java.time.ZoneOffset
import java.time.ZonedDateTime

class UiFormattingTest {

    // CLDR Russian formats group and separate the sign with no-break spaces.
    private fun plain(s: String) = s.replace('\u00A0', ' ').replace('\u202F', ' ')

    @Test
    fun textMasks() {
        val phone = PhonePrefixFormatter()
        val any = PageOffset(0, 0)
        val typed = phone.format("", any, "912", PageOffset(3, 3))
        assertEquals(Text("+7912"), typed.sanitizedText)
        assertEquals(PageOffset(5, 5), typed.newSelection)
        assertEquals("", typed.rawText)
        // The prefix is prepended even when the input already holds it.
        assertEquals(Text("+7+7912"), phone.format("", any, "+7912", any).sanitizedText)
        val empty = phone.format("+7", PageOffset(2, 2), "", any)
        assertEquals(Text("+7"), empty.sanitizedText)
        assertEquals(PageOffset(2, 2), empty.newSelection)

        // The plain mask keeps the new text and selection and ignores the previous ones.
        val plain = PlainTextFormatter().format("old", PageOffset(3, 3), "new text", PageOffset(1, 4))
        assertEquals(Text("new text"), plain.sanitizedText)
        assertEquals(PageOffset(1, 4), plain.newSelection)
        assertEquals("", plain.rawText)
    }

    @Test
    fun numberStrings() {
        assertTrue(NumberStringUtils.isDigit('0'))
        assertTrue(NumberStringUtils.isDigit('9'))
        assertFalse(NumberStringUtils.isDigit(':'))
        assertFalse(NumberStringUtils.isDigit('/'))

        // A zero-padded long year is cut down to its last 10 characters before the '-'.
        assertEquals("+0000002024-01-01", NumberStringUtils.normalizeNumber(6, "+000000002024-01-01"))
        assertEquals("-0000002024-01-01", NumberStringUtils.normalizeNumber(6, "-000000002024-01-01"))
        // Left as is: too short for maxLength, no sign, year part under 12 characters,
        // or 11+ significant year digits.
        assertEquals("+000000002024-01-01", NumberStringUtils.normalizeNumber(8, "+000000002024-01-01"))
        assertEquals("0000000002024-01-01", NumberStringUtils.normalizeNumber(6, "0000000002024-01-01"))
        assertEquals("+0000002024-01-01-01", NumberStringUtils.normalizeNumber(6, "+0000002024-01-01-01"))
        assertEquals("+012345678901-01-01", NumberStringUtils.normalizeNumber(6, "+012345678901-01-01"))
    }

    @Test
    fun amountsAndDates() {
        assertEquals("1 500 ₽", plain(CurrencyFormatter.formatAmount(1500.0)))
        assertEquals("1 500,5 ₽", plain(CurrencyFormatter.formatAmount(1500.5)))
        assertEquals("1 500,13 ₽", plain(CurrencyFormatter.formatAmount(1500.126)))
        assertEquals("1 234 568", plain(NumberFormatHolder.groupedNumberFormat.format(1234567.8)))

        val lateEvening = ZonedDateTime.of(2024, 1, 31, 23, 30, 0, 0, ZoneOffset.ofHours(3))
        val kind = Defaults.defaultKind
        val zone = Defaults.zoneId
        try {
            Defaults.defaultKind = TimeMode.SERVER
            assertEquals("31 января 2024", formatDateTime(lateEvening))
            // The same instant shown in a zone two hours ahead falls on the next day.
            Defaults.defaultKind = TimeMode.PARAMETERIZED
            Defaults.zoneId = ZoneOffset.ofHours(5)
            assertEquals("1 февраля 2024", formatDateTime(lateEvening))
        } finally {
            Defaults.defaultKind = kind
            Defaults.zoneId = zone
        }
    }

    @Test
    fun templatePlaceholders() {
        val special = Special("s", listOf(Url("offer", "https://a"), Url("terms", "https://b")))
        val notification = Notification("main", Notification.NotificationType.BANNER, special)
        val resolver = NotificationPlaceholderResolver()
        // The prefix matches in any case and the rest of the key is matched lowercased.
        assertEquals("https://b", resolver.resolve(notification, "Notifications.Special.TERMS"))
        assertNull(resolver.resolve(notification, "notifications.special.other"))
        assertSame(NoPlaceholderValue.INSTANCE, resolver.resolve(notification, "notifications.title"))
        // A receiver of another type, or none, resolves nothing.
        assertSame(NoPlaceholderValue.INSTANCE, resolver.resolve("main", "notifications.special.terms"))
        assertSame(NoPlaceholderValue.INSTANCE, resolver.resolve(null, "notifications.special.terms"))

        val dates = DateTimePlaceholderResolver()
        assertTrue(dates.resolve(null, "dateNow") is ZonedDateTime)
        assertSame(NoPlaceholderValue.INSTANCE, dates.resolve(notification, "date"))
    }
}
