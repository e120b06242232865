/*
 * Builds lookup tables that turn constants of five error enums into small case numbers starting at
 * 1, for switch statements to use. Each array has one slot per enum constant and is indexed by
 * ordinal. Constants that are not listed keep 0. All tables are filled once in the static
 * initializer, before any field can be read.
 */
package app.profile.editdata;

import profile.edit.event.CharsValidationError;
import profile.edit.event.FormValidationError;
import profilesave.SaveErrorType;
import validation.DataValidationError;
import validation.InputValidationError;

public abstract class ErrorSwitchMaps {
    public static final int[] $SwitchMap$validation$InputValidationError;
    public static final int[] $SwitchMap$profile$edit$event$CharsValidationError;
    public static final int[] $SwitchMap$profile$edit$event$FormValidationError;
    public static final int[] $SwitchMap$validation$DataValidationError;
    public static final int[] $SwitchMap$profilesave$SaveErrorType;

    static {
        // Example: if NOT_FULL_DATA had ordinal 0 and NOT_ALLOWED_CHARS had ordinal 1, this array
        // would end up as [2, 1].
        int[] inputErrors = new int[InputValidationError.values().length];
        // Each assignment has its own guard. A constant that is missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0, and the other entries are still
        // filled.
        try {
            inputErrors[InputValidationError.NOT_ALLOWED_CHARS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            inputErrors[InputValidationError.NOT_FULL_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$validation$InputValidationError = inputErrors;
        int[] charsErrors = new int[CharsValidationError.values().length];
        try {
            charsErrors[CharsValidationError.NOT_ALLOWED_CHARS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$profile$edit$event$CharsValidationError = charsErrors;
        int[] formErrors = new int[FormValidationError.values().length];
        try {
            formErrors[FormValidationError.NOT_CORRECT_FORM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$profile$edit$event$FormValidationError = formErrors;
        int[] dataErrors = new int[DataValidationError.values().length];
        try {
            dataErrors[DataValidationError.NOT_FULL_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dataErrors[DataValidationError.NOT_CORRECT_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$validation$DataValidationError = dataErrors;
        // Three save error kinds map to 1, 2 and 3. Any other SaveErrorType constant reads as 0,
        // which matches none of those cases.
        int[] saveErrors = new int[SaveErrorType.values().length];
        try {
            saveErrors[SaveErrorType.FORBIDDEN_SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            saveErrors[SaveErrorType.MAX_ATTEMPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            saveErrors[SaveErrorType.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$profilesave$SaveErrorType = saveErrors;
    }
}
