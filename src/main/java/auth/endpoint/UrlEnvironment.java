/*
 * Base class for environments; it stores the base address that each subclass passes in.
 */
package auth.endpoint;

public abstract class UrlEnvironment {
    public final String url;

    public UrlEnvironment(String url) {
        this.url = url;
    }
}
