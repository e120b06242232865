package app.dto;

public final class ScoreCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProductItemMediaDtoSerializer.INSTANCE;
    }
}
