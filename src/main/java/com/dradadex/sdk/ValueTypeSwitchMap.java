/*
 * Maps each ValueType ordinal to a case number in declaration order: INT is 1, STRING 2, FLOAT 3
 * and BOOLEAN 4. Each entry is set in its own try, so a constant missing at run time raises
 * NoSuchFieldError. That leaves only its slot at zero, while the others are still filled.
 */
package com.dradadex.sdk;

public abstract class ValueTypeSwitchMap
{
    public static final int[] $SwitchMap$com$dradadex$sdk$ValueType = new int[ValueType.values().length];
    
    static {
        try {
            ValueTypeSwitchMap.$SwitchMap$com$dradadex$sdk$ValueType[ValueType.INT.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ValueTypeSwitchMap.$SwitchMap$com$dradadex$sdk$ValueType[ValueType.STRING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            ValueTypeSwitchMap.$SwitchMap$com$dradadex$sdk$ValueType[ValueType.FLOAT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            ValueTypeSwitchMap.$SwitchMap$com$dradadex$sdk$ValueType[ValueType.BOOLEAN.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
