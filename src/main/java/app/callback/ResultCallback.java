/*
 * Declares a callback that is handed a ValueProvider to read a result from.
 */
package app.callback;

public interface ResultCallback {
    void handle(ValueProvider provider);
}
