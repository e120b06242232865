/*
 * Singleton environment whose base address is fixed in the static block. equals treats every
 * PromEnvironment as equal, hashCode returns one constant to match, and toString gives PROM.
 */
package auth.endpoint;

public final class PromEnvironment extends UrlEnvironment {
    public static final PromEnvironment INSTANCE;

    static {
        INSTANCE = new PromEnvironment("https://id.sber.ru/oidc");
    }

    public PromEnvironment(String url) {
        super(url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -200376492;
    }

    @Override
    public final String toString() {
        return "PROM";
    }
}
