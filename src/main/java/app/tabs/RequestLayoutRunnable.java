/*
 * Runnable that asks a fragment's view to lay itself out again when it runs. Every kind value
 * takes the same path.
 */
package app.tabs;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class RequestLayoutRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public RequestLayoutRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // getView is null before the view is created or after it is destroyed, and then
                // the run does nothing.
                View view = this.fragment.getView();
                if (view != null) {
                    view.requestLayout();
                    return;
                }
                return;
            default:
                View view2 = this.fragment.getView();
                if (view2 != null) {
                    view2.requestLayout();
                    return;
                }
                return;
        }
    }
}
