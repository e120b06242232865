package app.dto;

public final class LoanCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return LoanSerializer.instance;
    }
}
