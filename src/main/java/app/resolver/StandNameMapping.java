/*
 * Builds a table indexed by StandName ordinal that gives each listed constant a case number from 1
 * to 5, for use in switch statements.
 */
package app.resolver;

import zaltafen.sdk.global.models.StandName;

public abstract class StandNameMapping {

    public static final int[] $SwitchMap$zaltafen$sdk$global$models$StandName;

    static {
        int[] values = new int[StandName.values().length];
        // Each lookup is guarded, so a constant absent from the enum at run time is skipped; its
        // slot and the slot of any unlisted constant stay 0.
        try {
            values[StandName.CLOUD_IFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[StandName.CLOUD_PSI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[StandName.ESA_IFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            values[StandName.ESA_PSI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            values[StandName.PROM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zaltafen$sdk$global$models$StandName = values;
    }
}
