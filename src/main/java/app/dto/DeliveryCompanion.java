package app.dto;

public final class DeliveryCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return DeliverySerializer.instance;
    }
}
