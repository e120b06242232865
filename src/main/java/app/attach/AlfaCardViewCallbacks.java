/*
 * Declares the dismiss, retry, start and function-based render callbacks for the card screen.
 */
package app.attach;

import kotlin.jvm.functions.Function1;

public interface AlfaCardViewCallbacks {
    void onDismiss();

    void onRetry();

    void onStart();

    void render(Function1 function1);
}
