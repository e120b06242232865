/*
 * Touch listener with two behaviours, chosen by mode. Mode 0 plays a press-scale animation; any
 * other mode passes events straight to the view.
 */
package app.touch;

import app.startup.ViewActionRunnable;

import android.view.MotionEvent;
import android.view.View;

import com.valvotra.bnpl.presentation.module.orderdetails.view.NavigationButton;

public final class NavigationTouchListener implements View.OnTouchListener {
    public final int mode;

    public NavigationTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                NavigationButton.Companion companion = NavigationButton.Companion;
                int actionMasked = motionEvent.getAction();
                // getAction is not masked. 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; any
                // other value, including pointer events that carry index bits, leaves the scale
                // unchanged.
                if (actionMasked != 0) {
                    if (actionMasked == 1 || actionMasked == 3) {
                        // On release or cancel, the view returns to full size over 50 ms, and
                        // ViewActionRunnable with code 2 runs once the animation ends.
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).withEndAction(new ViewActionRunnable(view, 2)).start();
                    }
                } else {
                    view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                }
                return true;
            default:
                // Stops the parent from intercepting later events of this gesture, then lets the
                // view handle the event itself. Returning true marks the event as consumed.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                view.onTouchEvent(motionEvent);
                return true;
        }
    }
}
