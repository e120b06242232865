package app.dto;

public final class TokenCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return TokenSerializer.instance;
    }
}
