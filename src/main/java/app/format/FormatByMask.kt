package app.format

/**
 * For `app.profile.edit.ProfileUpdater`: [mask] with each `0` filled by the next digit of [value], in
 * order; the mask ends where the digits run out (a short value shows the start of the mask).
 */
fun formatByMask(value: String, mask: String): String {
    val digits = value.filter { it.isDigit() }.takeLast(mask.count { it == '0' })
    var next = 0
    return buildString {
        for (c in mask) {
            if (c == '0') {
                if (next == digits.length) break
                append(digits[next++])
            } else {
                if (next == digits.length && next > 0) break
                append(c)
            }
        }
    }
}
