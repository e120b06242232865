/*
 * Lists six retry kinds: one for init, one for captcha, one for code verification and three
 * bank-id variants. getEntries exposes them as an EnumEntries list.
 */
package app.login;

import kotlin.enums.EnumEntries;

public enum RetryType {
    RETRY_INIT,
    RETRY_CAPTCHA,
    RETRY_VERIFY_CODE,
    RETRY_GET_BANK_ID_SBER,
    RETRY_GET_BANK_ID_ALFA,
    RETRY_GET_BANK_ID_TINKOFF;

    /**
     * Built once when the class loads, from values() in declaration order, so the entries list
     * matches ordinal order.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
