package app.dto;

public final class ContactCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return RowDtoSerializer.instance;
    }
}
