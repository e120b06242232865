package app.dto;

public final class AuthCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return AuthSerializer.instance;
    }
}
