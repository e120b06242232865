/*
 * Holds one shared, memberless ConfigHolder instance.
 */
package app.config;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
}
