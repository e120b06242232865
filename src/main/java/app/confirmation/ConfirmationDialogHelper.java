/*
 * Shows a BaseHiltFragment confirmation dialog in the fragment's child FragmentManager and
 * registers a listener there for its result, tied to the fragment's view lifecycle.
 */
package app.confirmation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class ConfirmationDialogHelper {

    public static void showConfirmationDialog(
            Fragment fragment,
            Function0 onConfirmed
    ) {

        DialogFragment dialog = new BaseHiltFragment();

        dialog.show(
                fragment.getChildFragmentManager(),
                "ConfirmationDialog"
        );

        FragmentManager childFragmentManager =
                fragment.getChildFragmentManager();

        LifecycleOwner viewLifecycleOwner =
                fragment.getViewLifecycleOwner();

        // ConfirmationResultAction posts on the dialog's parent manager, which is this child
        // manager, under the same key; getViewLifecycleOwner throws if the fragment has no view.
        childFragmentManager.setFragmentResultListener(
                "ConfirmationDialog_REQUEST_KEY",
                viewLifecycleOwner,
                new ConfirmedResultListener(onConfirmed, dialog)
        );
    }
}
