/*
 * Checks email syntax by splitting the address at its last '@', then validates the local part and
 * the domain separately. Tlds is optional: when it is null, any top-level domain is accepted, and
 * a missing or empty set logs a warning.
 */
package app.validation

import timber.log.Timber
import java.util.Locale
import java.util.regex.Pattern

/**
 * Validates email addresses, optionally checking the top-level domain against a known set.
 */
class EmailValidator(private val tlds: Set<String>?) {

    fun isValidEmail(value: String): Boolean {
        if (tlds.isNullOrEmpty()) {
            Timber.w("Validating email without TLDs")
        }

        // Splitting at the last '@' lets an earlier '@' stay in the local part. A trailing '@'
        // rejects the address at once.
        val atIndex = value.indexOfLast { it == '@' }
        if (atIndex < 0 || atIndex == value.lastIndex) return false

        // The Unicode minus sign U+2212 becomes an ASCII hyphen before the domain label check
        // runs.
        val normalized = value.lowercase().replace("\u2212", "-")
        val local = normalized.substring(0, atIndex)
        val domain = normalized.substring(atIndex + 1)

        if (!isValidLocalPart(local)) return false

        val allowedTlds = tlds?.map { it.lowercase(Locale.ROOT) }?.toSet()
        return isValidDomainPart(domain, allowedTlds)
    }

    private fun isValidLocalPart(local: String): Boolean {
        // The local part may be at most 64 characters, and it may not start or end with a dot or
        // contain two dots in a row.
        if (local.isEmpty() || local.length > 64) return false
        if (local.first() == '.' || local.last() == '.') return false
        if (local.contains("..")) return false

        // Each backslash and the character after it become "a", so `a\@b` turns into `aab` and
        // passes the character check below.
        val withoutEscaped = local.replace("\\\\.".toRegex(), "a")
        // The greedy pattern replaces everything from the first quote to the last quote with "b",
        // so `"john doe"` becomes `b`.
        val withoutQuoted = withoutEscaped.replace("\".*\"".toRegex(), "b")

        return withoutQuoted.matches("[a-zA-Z\\d!#\$%&'*+\\-/=?^_`.{|}~]+".toRegex())
    }

    private fun isValidDomainPart(domain: String, tlds: Set<String>?): Boolean {
        if (domain.isEmpty() || domain.length > 255) return false

        val lastDotIndex = domain.indexOfLast { it == '.' }
        if (lastDotIndex < 0 || lastDotIndex == domain.lastIndex) return false

        // For "mail.example.com" the labels checked are "mail" and "example". Each must be
        // non-empty, contain only letters, digits and hyphens, and not start or end with a hyphen.
        val subdomains = domain.substring(0, lastDotIndex).split(".")
            .all {
                it.isNotEmpty() && it.first() != '-' && it.last() != '-'
                    && Pattern.compile("[-0-9a-zA-Z]*").matcher(it).matches()
            }

        val tld = domain.substring(lastDotIndex + 1)
        // The top-level domain gets no character check of its own. It is only matched, in
        // lowercase, against the set when one was given.
        return subdomains && (tlds == null || tlds.contains(tld.lowercase()))
    }

    companion object
}
