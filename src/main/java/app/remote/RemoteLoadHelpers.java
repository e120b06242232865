/*
 * Final class with no fields or methods.
 */
package app.remote;

public final class RemoteLoadHelpers {}
