package app.compose.util;

public abstract class PackedOffset {
    public static final int unspecifiedSize;
    public static final long packedUnspecified;

    static {
        unspecifiedSize = 0;
        // Both halves NaN mean unspecified. Compare the packed long, because NaN never equals
        // itself.
        packedUnspecified = pack(Float.NaN, Float.NaN);
    }

    // Packs x into the high and y into the low 32 bits of one long.
    public static long pack(float x, float y) {
        // The mask stops sign extension of y. Example: pack(1f, 2f) is 0x3F80000040000000.
        return ((long) Float.floatToRawIntBits(x) << 32) | ((long) Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
