package app.dto;

public final class InstallmentCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return InstallmentSerializer.instance;
    }
}
