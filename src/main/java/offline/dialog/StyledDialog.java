/*
 * Dialog subclass that only passes a context and a theme resource id on to Dialog.
 */
package offline.dialog;

import android.app.Dialog;
import android.content.Context;

public final class StyledDialog extends Dialog {
    public StyledDialog(Context context, int i2) {
        super(context, i2);
    }
}
