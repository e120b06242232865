package app.dto;

public final class ProviderCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProviderSerializer.instance;
    }
}
