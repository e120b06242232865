package app.dto;

public final class ConfigBlockCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ConfigBlockSerializer.instance;
    }
}
