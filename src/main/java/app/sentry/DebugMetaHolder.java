/*
 * Empty final class; it holds no state and defines no methods.
 */
package app.sentry;

public final class DebugMetaHolder {}
