/*
 * Singleton environment whose base address is fixed in the static block. equals treats every
 * PsiEnvironment as equal, hashCode returns one constant to match, and toString gives PSI.
 */
package auth.endpoint;

public final class PsiEnvironment extends UrlEnvironment {
    public static final PsiEnvironment INSTANCE;

    static {
        INSTANCE = new PsiEnvironment("https://id-psi.sber.ru/oidc");
    }

    public PsiEnvironment(String url) {
        super(url);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PsiEnvironment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1379009586;
    }

    @Override
    public final String toString() {
        return "PSI";
    }
}
