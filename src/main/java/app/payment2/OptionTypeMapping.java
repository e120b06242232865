/*
 * Maps each OptionType ordinal to a case number from 1 to 4 for switch use, and unlisted constants
 * stay 0. Each store sits in its own try, so a constant missing at run time leaves its slot 0
 * instead of failing.
 */
package app.payment2;

public abstract class OptionTypeMapping {
    public static final int[] $SwitchMap$app$payment2$OptionType;

    static {
        int[] ordinals = new int[OptionType.values().length];
        try {
            ordinals[OptionType.OptionSplit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[OptionType.OptionShift.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[OptionType.OptionDate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[OptionType.OptionRestructuring.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$payment2$OptionType = ordinals;
    }
}
