package app.dto;

public final class WalletCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return MediaProductsWidgetSerializer.INSTANCE;
    }
}
