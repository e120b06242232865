/*
 * Holds mutable static defaults: the zone is taken from the system when the class loads, and the
 * time mode starts as SERVER.
 */
package app.format;

import app.remoteconfig.TimeMode;

import java.time.ZoneId;

public abstract class Defaults {
    public static ZoneId zoneId = ZoneId.systemDefault();
    public static TimeMode defaultKind = TimeMode.SERVER;

}
