/*
 * Something that reports whether it is active and can be shut down.
 */
package app.request;

public interface Stoppable {
    boolean isActive();

    void shutdown();
}
