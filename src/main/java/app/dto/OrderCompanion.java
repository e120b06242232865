package app.dto;

public final class OrderCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return OrderSerializer.instance;
    }
}
