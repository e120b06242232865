package net.melsatia;

/** Listener callback: onSuccess(String) + onError(String). */
public interface StringCallback {
    void onSuccess(String response);
    /**
     * Errors arrive only as a message string, without an exception object.
     */
    void onError(String errorMessage);
}
