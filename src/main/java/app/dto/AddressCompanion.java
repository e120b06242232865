package app.dto;

public final class AddressCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return AddressSerializer.instance;
    }
}
