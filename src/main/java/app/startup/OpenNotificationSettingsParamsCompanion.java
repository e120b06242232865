/*
 * Holds no state or methods. One instance is kept as OpenNotificationSettingsParams.Companion.
 */
package app.startup;

public final class OpenNotificationSettingsParamsCompanion {
}
