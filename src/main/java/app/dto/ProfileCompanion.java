package app.dto;

public final class ProfileCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ProfileSerializer.instance;
    }
}
