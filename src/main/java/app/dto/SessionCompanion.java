package app.dto;

public final class SessionCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return SessionSerializer.instance;
    }
}
