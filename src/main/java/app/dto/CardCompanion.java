package app.dto;

public final class CardCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return CardSerializer.instance;
    }
}
