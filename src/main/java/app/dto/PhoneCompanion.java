package app.dto;

public final class PhoneCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return PhoneSerializer.instance;
    }
}
