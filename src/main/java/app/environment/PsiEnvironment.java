package app.environment;

public final class PsiEnvironment extends Environment {
    /**
     * Shared instance holding the encoded values for this environment.
     */
    public static final PsiEnvironment INSTANCE = new PsiEnvironment("4e7a51305a6d4d324d6a517759544269596a5a6a596a426b59544a694e6a566b4f446c6a596d45334d4445355a6a597a4f5451314d6d466b4e6d45324f54526d4d4759774d6d4d34595463784e6a51344e6a633359673d3d", "6148523063484d364c79397763326c6a62476c6a61334e30636d5668625335305a584e30623235736157356c4c6e4e695a584a69595735724c6e4a314f6a67774f54637662575630636d6c6a63793970626d356c6369317759584a30626d56796379397a596d56794c576c6b");

    public PsiEnvironment(String str, String str2) {
        super(str, str2);
    }

    /**
     * Any instance of this class counts as equal, matching the constant hash.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PsiEnvironment);
    }

    public final int hashCode() {
        return 1440149441;
    }

    public final String toString() {
        return "PSI";
    }
}
