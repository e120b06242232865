package app.dto;

public final class ReviewCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ReviewSerializer.instance;
    }
}
