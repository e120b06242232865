package app.dto;

public final class RatingCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return MediaDtoSerializer.instance;
    }
}
