package app.dto;

public final class CatalogCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return CatalogSerializer.instance;
    }
}
