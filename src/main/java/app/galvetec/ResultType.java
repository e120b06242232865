package app.galvetec;

import kotlin.enums.EnumEntries;

public enum ResultType {
    DEFAULT,
    SUCCESS,
    ERROR,
    SUCCESS_POPUP,
    ERROR_POPUP;

    /**
     * Built once from values(), so its order follows the declaration order above.
     */
    private static final EnumEntries ENTRIES = X4.h_2.r(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
