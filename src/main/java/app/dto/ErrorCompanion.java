package app.dto;

public final class ErrorCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ErrorSerializer.instance;
    }
}
