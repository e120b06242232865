/*
 * Declares a screen contract: render through a function, show error or progress, close, refresh,
 * expose its ScreenHandle.
 */
package app.attach;

import app.ui.ScreenHandle;
import kotlin.jvm.functions.Function1;

public interface AlfaCardView {
    void render(Function1 function1);

    void showError();

    void close();

    void showProgress();

    ScreenHandle getScreenHandle();

    void refresh();
}
