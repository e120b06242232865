package app.dto;

public final class PaymentCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return PaymentSerializer.instance;
    }
}
