package app.dto;

public final class ProductCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProductSerializer.instance;
    }
}
