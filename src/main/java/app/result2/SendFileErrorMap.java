/*
 * Maps each SendFileError ordinal to a switch case number: FILE_TYPE_NOT_ALLOWED becomes 1,
 * FILE_SIZE_EXCEEDED 2 and FILE_NAME_INCORRECT 3, and every other constant stays 0. Each entry is
 * set in its own try block. If a constant is missing from the runtime enum, only that entry is
 * skipped.
 */
package app.result2;

import ru.mellelor.android.sdk.MessageStream;

public abstract class SendFileErrorMap {
    public static final int[] $SwitchMap$ru$mellelor$android$sdk$MessageStream$SendFileCallback$SendFileError;

    // Ordinal lookup table used when switching on SendFileError.
    static {
        int[] ordinals = new int[MessageStream.SendFileCallback.SendFileError.values().length];
        try {
            ordinals[MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ru$mellelor$android$sdk$MessageStream$SendFileCallback$SendFileError = ordinals;
    }
}
