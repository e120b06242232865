/*
 * Exposes only a shared Companion instance; the class itself declares nothing else.
 */
package deeplink;

public abstract class NetworkConstants {

    public static final Companion Companion = new Companion();
}
