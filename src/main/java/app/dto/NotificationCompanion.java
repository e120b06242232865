package app.dto;

public final class NotificationCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return NotificationSerializer.instance;
    }
}
