/*
 * Lookup table from ResultStatus ordinals to switch indices: SUCCESS 1, ERROR 2, UNKNOWN 3, and
 * any other constant 0.
 */
package app.auth.flow;

import app.payment.ResultStatus;

public abstract class ResultStatusMapper {

    public static final int[] $SwitchMap$app$payment$ResultStatus;

    static {
        int[] mapping = new int[ResultStatus.values().length];
        try {
            // NoSuchFieldError is caught so that a constant missing from the loaded ResultStatus
            // leaves its slot at 0 instead of failing class initialisation.
            mapping[ResultStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResultStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$payment$ResultStatus = mapping;
    }
}
