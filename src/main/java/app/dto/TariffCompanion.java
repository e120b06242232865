package app.dto;

public final class TariffCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return VariantDtoSerializer.instance;
    }
}
