package app.dto;

public final class SettingsCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ColumnDtoSerializer.INSTANCE;
    }
}
