package app.dto;

public final class ReminderCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProductV2ItemMediaDtoSerializer.INSTANCE;
    }
}
