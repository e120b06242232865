package app.dto;

public final class BannerCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return BannerSerializer.instance;
    }
}
