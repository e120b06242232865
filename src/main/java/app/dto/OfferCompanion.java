package app.dto;

public final class OfferCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return DictionaryDtoSerializer.INSTANCE;
    }
}
