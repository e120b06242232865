package app.dto;

public final class ItemCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProductAttributesWidgetSerializer.instance;
    }
}
