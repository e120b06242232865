package app.orders;

import app.retry.RetryAction;

/**
 * Maps RetryAction ordinals to case numbers; unmatched constants stay 0.
 */
public abstract class RetryActionSwitchMap {
    public static final int[] $SwitchMap$app$retry$RetryAction;

    static {
        int[] iArr = new int[RetryAction.values().length];
        try {
            iArr[RetryAction.RETRY_LOYALTY_CARD_ATTACH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$retry$RetryAction = iArr;
    }
}
