package app.dto;

public final class StatusCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return StatusSerializer.instance;
    }
}
