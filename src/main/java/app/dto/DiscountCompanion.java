package app.dto;

public final class DiscountCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return DiscountSerializer.instance;
    }
}
