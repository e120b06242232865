/*
 * Builds switch lookup tables that turn InputError, DataError and FormError ordinals into small
 * case numbers, so other code can switch on these enums by ordinal.
 */
package app.presentation3;

import app.form.FormError;

import validation.DataError;
import validation.InputError;

public abstract class ErrorMappings {
    public static final int[] $SwitchMap$validation$InputError;
    public static final int[] $SwitchMap$validation$DataError;
    public static final int[] $SwitchMap$formcheck$FormError;

    static {
        // For InputError, NOT_ALLOWED_CHARS is case 1 and NOT_FULL_DATA is case 2; other constants
        // stay 0.
        int[] is = new int[InputError.values().length];
        try {
            is[InputError.NOT_ALLOWED_CHARS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputError.NOT_FULL_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$validation$InputError = is;
        // DataError has its own numbering: NOT_FULL_DATA is 1 and NOT_CORRECT_DATA is 2.
        int[] is1 = new int[DataError.values().length];
        try {
            is1[DataError.NOT_FULL_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DataError.NOT_CORRECT_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$validation$DataError = is1;
        // FormError has a single case, NOT_CORRECT_FORM as 1. A missing constant is skipped by
        // catching NoSuchFieldError.
        int[] is2 = new int[FormError.values().length];
        try {
            is2[FormError.NOT_CORRECT_FORM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$formcheck$FormError = is2;
    }
}
