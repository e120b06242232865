/*
 * isBrowser is false because two distinct constants are compared; isDevelopment parses the
 * io.ktor.development system property, and a missing property gives false.
 */
package app.attributes2;

public abstract class PlatformFlags {

  public static final boolean isBrowser = Platform.Jvm == Platform.Browser;

  public static final boolean isDevelopment = Boolean.parseBoolean(System.getProperty("io.ktor.development"));
}
