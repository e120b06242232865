package app.dto;

public final class ReceiptCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ReceiptSerializer.instance;
    }
}
