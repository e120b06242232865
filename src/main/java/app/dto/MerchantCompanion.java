package app.dto;

public final class MerchantCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProductBasicWidgetSerializer.instance;
    }
}
