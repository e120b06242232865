/*
 * Builds lookup tables that map the ordinal of a ContentScale, a lifecycle event or a ScreenState
 * to a case number starting at 1, for switch statements that branch on these enums. Any constant
 * not given a number keeps the array default of 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

import app.screen.ScreenState;

public abstract class EnumMappings {

    public static final int[] $SwitchMap$app$player$ContentScale;
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    public static final int[] $SwitchMap$app$screen$ScreenState;

    static {
        int[] iArr = new int[ContentScale.values().length];
        // Each store sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError. That error is caught, which leaves the slot at 0 instead of failing
        // class initialisation.
        try {
            iArr[ContentScale.FIT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContentScale.FILL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ContentScale.ZOOM.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$player$ContentScale = iArr;
        // Only ON_STOP and ON_START get numbers; every other lifecycle event maps to 0.
        int[] eventArr = new int[Lifecycle.Event.values().length];
        try {
            eventArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            eventArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventArr;
        int[] stateArr = new int[ScreenState.values().length];
        try {
            stateArr[ScreenState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            stateArr[ScreenState.Content.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            stateArr[ScreenState.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$app$screen$ScreenState = stateArr;
    }
}
