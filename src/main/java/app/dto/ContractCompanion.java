package app.dto;

public final class ContractCompanion {

    /**
     * Always returns the same shared serializer instance.
     */
    public final in.b_2 serializer() {
        return ContractSerializer.instance;
    }
}
