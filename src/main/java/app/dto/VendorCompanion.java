package app.dto;

public final class VendorCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return VendorSerializer.instance;
    }
}
