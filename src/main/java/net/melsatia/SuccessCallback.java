package net.melsatia;

/** Listener callback: onSuccess. */
public interface SuccessCallback {
    /**
     * The response is untyped, so implementations must cast it themselves.
     */
    void onSuccess(Object response);
}
