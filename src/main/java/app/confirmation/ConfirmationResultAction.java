/*
 * Function0 that acts on a dialog according to kind: 0 dismisses it, and any other value posts a
 * confirm result under the ConfirmationDialog request key. Both branches return Unit.
 */
package app.confirmation;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.core.os.BundleKt;

public final class ConfirmationResultAction implements Function0 {

    public final int kind;
    public final DialogFragment dialog;

    public ConfirmationResultAction(
            DialogFragment dialog,
            int kind
    ) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {

        Unit result = Unit.INSTANCE;

        if (kind == 0) {

            dialog.dismiss();

        } else {

            // -1 is the value stored under CONFIRM_RESULT for the listener that
            // ConfirmationDialogHelper registers.
            Bundle bundle =
                    BundleKt.bundleOf(
                            new Pair[]{
                                    new Pair(
                                            "CONFIRM_RESULT",
                                            -1
                                    )
                            }
                    );

            // The helper shows the dialog in the host's child manager, so this parent manager is
            // where that listener waits.
            FragmentManager fragmentManager =
                    dialog.getParentFragmentManager();

            fragmentManager.setFragmentResult(
                    "ConfirmationDialog_REQUEST_KEY",
                    bundle
            );
        }

        return result;
    }
}
