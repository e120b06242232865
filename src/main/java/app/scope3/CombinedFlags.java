package app.scope3;

public final class CombinedFlags extends Flags {
    public static final CombinedFlags instance = new CombinedFlags();
    public static final int mask;

    public final int mask() {
        return mask;
    }

    static {
        // Every bit of the full mask except the function and variable bits
        int allMask = KindFilter.allMask;
        int functionsMask = KindFilter.functionsMask;
        // For example, allMask 0b111 with variablesMask 0b010 and functionsMask 0b001 gives 0b100.
        mask = (~(KindFilter.variablesMask | functionsMask)) & allMask;
    }
}
