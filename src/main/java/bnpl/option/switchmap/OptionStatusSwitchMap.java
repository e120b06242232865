/*
 * Builds, once at class initialisation, a table from OptionStatus ordinals to case numbers:
 * Available 1, Used 2, Lose 3, NotAvailable 4. These are the same values as the status table in
 * OptionErrorSwitchMap, and a constant missing at run time reads 0.
 */
package bnpl.option.switchmap;

import com.valvotra.bnpl.data.local.entity.option.OptionStatus;

/**
 * <code>
 * Ordinal lookup table for switches over {@code OptionStatus}.
 * </code>
 */
public abstract class OptionStatusSwitchMap {
    public static final int[] $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionStatus;

    static {
        int[] map = new int[OptionStatus.values().length];
        try {
            map[OptionStatus.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[OptionStatus.Used.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[OptionStatus.Lose.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[OptionStatus.NotAvailable.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionStatus = map;
    }
}
