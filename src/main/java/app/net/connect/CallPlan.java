/*
 * Contract for one call plan that reports readiness, exposes its connection and response, and can
 * execute or cancel.
 */
package app.net.connect;

public interface CallPlan {
    boolean isReady();

    Connection getConnection();

    CallResult getResponse();

    void cancel();

    CallResult execute() throws NoSuchMethodException;
}
