/*
 * Builds, once at class initialisation, two int tables that turn an enum constant's ordinal into a
 * fixed case number: OptionErrorCode constants to 1–3 and OptionStatus constants to 1–4. A switch
 * reads table[constant.ordinal()], so its case numbers stay the same even if the enum constants
 * are reordered. Each store catches NoSuchFieldError, so a constant missing at run time leaves its
 * slot at 0 instead of failing class loading.
 */
package bnpl.option.switchmap;

import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode;
import com.valvotra.bnpl.data.local.entity.option.OptionStatus;

/**
 * <code>
 * Ordinal lookup tables for switches over {@code OptionErrorCode}
 * and {@code OptionStatus}.
 * </code>
 */
public abstract class OptionErrorSwitchMap {
    public static final int[] $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionErrorCode;
    public static final int[] $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionStatus;

    static {
        // The table is sized from values().length, so every ordinal is a valid index; any constant
        // not listed below keeps 0.
        int[] errorMap = new int[OptionErrorCode.values().length];
        try {
            errorMap[OptionErrorCode.ValidationPeriodOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[OptionErrorCode.ApplyingOptionAfterPlannedDateSecondPayment.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[OptionErrorCode.OptionShiftUsedBefore.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionErrorCode = errorMap;
        int[] statusMap = new int[OptionStatus.values().length];
        try {
            statusMap[OptionStatus.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[OptionStatus.Used.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[OptionStatus.Lose.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[OptionStatus.NotAvailable.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionStatus = statusMap;
    }
}
