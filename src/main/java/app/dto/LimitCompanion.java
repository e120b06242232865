package app.dto;

public final class LimitCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return LimitSerializer.instance;
    }
}
