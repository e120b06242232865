/*
 * Runnable that passes a stored Payload to a Listener when it runs. The id chosen at construction
 * selects a branch, but both branches call accept with the same payload, so every id behaves the
 * same way.
 */
package app.tasks;

import Z8.Payload;

public final class CallbackRunner implements Runnable {
    public final Payload callbackData;
    public final int id;
    public final app.listener.Listener finalHandler;

    @Override
    public final void run() {
        switch (id) {
            case 0:
                this.finalHandler.accept(this.callbackData);
                return;
            default:
                this.finalHandler.accept(this.callbackData);
                return;
        }
    }

    public CallbackRunner(app.listener.Listener listener, Payload payload, int i) {
        this.id = i;
        this.finalHandler = listener;
        this.callbackData = payload;
    }
}
