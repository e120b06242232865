package com.dradadex.sdk;

/**
 * Maps enum ordinals to stable case numbers 1 to 14 for switches over Dradadex.Type. Unmapped
 * ordinals stay 0.
 */
public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$com$dradadex$sdk$Dradadex$Type = new int[Dradadex.Type.values().length];

    static {
        // Each entry is guarded separately, so a constant missing from the enum at run time skips
        // only its own entry.
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.DRADADEX_INNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.DRADADEX_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.TOUCH_EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.DISPLAY_INFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.OS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.BATTERY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.NETWORK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.MOTION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.DEVICE_SETTINGS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.CPU.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.SIGNALS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.BLUETOOTH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dradadex$sdk$Dradadex$Type[Dradadex.Type.LOCATION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
