package app.dto;

public final class FeeCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return FeeSerializer.instance;
    }
}
