/*
 * Lookup table built once at class initialisation, so that a switch over RetryType can dispatch on
 * fixed case numbers instead of on ordinals.
 */
package app.login;

/**
 * Maps RetryType ordinals to case numbers 1 to 6; a missing enum constant is skipped and keeps
 * the default of 0.
 */
public abstract class RetryStepMap {
    public static final int[] $SwitchMap$app$login$RetryAction;

    static {
        // The array is sized to the enum's current constant count, so every ordinal is a valid
        // index; unmapped slots stay 0.
        int[] mapping = new int[RetryType.values().length];
        try {
            mapping[RetryType.RETRY_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryType.RETRY_CAPTCHA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryType.RETRY_VERIFY_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryType.RETRY_GET_BANK_ID_SBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryType.RETRY_GET_BANK_ID_ALFA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryType.RETRY_GET_BANK_ID_TINKOFF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$login$RetryAction = mapping;
    }
}
