/*
 * Empty class; TimeoutConfig keeps its one shared instance as Companion.
 */
package app.timeout;

public final class TimeoutHolder {}
