/*
 * Maps ReloadAction ordinals to switch cases: RETRY_LOYALTY_CARD_ATTACH becomes 1, and every other
 * constant stays 0.
 */
package app.orders;

import app.resultscreen.ReloadAction;

public abstract class RetryActionSwitchMap {
    public static final int[] $SwitchMap$app$retry$RetryAction;

    static {
        int[] iArr = new int[ReloadAction.values().length];
        // The try keeps a missing constant from breaking class initialization, and its slot stays
        // 0.
        try {
            iArr[ReloadAction.RETRY_LOYALTY_CARD_ATTACH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$retry$RetryAction = iArr;
    }
}
