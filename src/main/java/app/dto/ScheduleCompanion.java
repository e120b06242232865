package app.dto;

public final class ScheduleCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ScheduleSerializer.instance;
    }
}
