package app.dto;

public final class CheckoutCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return CheckoutSerializer.instance;
    }
}
