package app.dto;

public final class MapPayloadCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return MapPayloadSerializer.instance;
    }
}
