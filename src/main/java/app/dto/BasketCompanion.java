package app.dto;

public final class BasketCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return BasketSerializer.instance;
    }
}
