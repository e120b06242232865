/*
 * Singleton environment whose base address is fixed in the static block. equals treats every
 * IftEnvironment as equal, hashCode returns one constant to match, and toString gives IFT.
 */
package auth.endpoint;

public final class IftEnvironment extends UrlEnvironment {
    public static final IftEnvironment INSTANCE;

    static {
        INSTANCE = new IftEnvironment("https://id-ift.sber.ru/oidc");
    }

    public IftEnvironment(String url) {
        super(url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IftEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1379002467;
    }

    @Override
    public final String toString() {
        return "IFT";
    }
}
