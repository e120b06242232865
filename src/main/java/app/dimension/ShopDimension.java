/*
 * Fixed set of fifty shop dimensions, each carrying a decimal string key equal to its position,
 * from "1" to "50".
 */
package app.dimension;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ShopDimension {
    DIM_1("1"),
    DIM_2("2"),
    DIM_3("3"),
    DIM_4("4"),
    DIM_5("5"),
    DIM_6("6"),
    DIM_7("7"),
    DIM_8("8"),
    DIM_9("9"),
    DIM_10("10"),
    DIM_11("11"),
    DIM_12("12"),
    DIM_13("13"),
    DIM_14("14"),
    DIM_15("15"),
    DIM_16("16"),
    DIM_17("17"),
    DIM_18("18"),
    DIM_19("19"),
    DIM_20("20"),
    DIM_21("21"),
    DIM_22("22"),
    DIM_23("23"),
    DIM_24("24"),
    DIM_25("25"),
    DIM_26("26"),
    DIM_27("27"),
    DIM_28("28"),
    DIM_29("29"),
    DIM_30("30"),
    DIM_31("31"),
    DIM_32("32"),
    DIM_33("33"),
    DIM_34("34"),
    DIM_35("35"),
    DIM_36("36"),
    DIM_37("37"),
    DIM_38("38"),
    DIM_39("39"),
    DIM_40("40"),
    DIM_41("41"),
    DIM_42("42"),
    DIM_43("43"),
    DIM_44("44"),
    DIM_45("45"),
    DIM_46("46"),
    DIM_47("47"),
    DIM_48("48"),
    DIM_49("49"),
    DIM_50("50");

    /**
     * Built once from values() when the class initialises, so getEntries hands back the same list
     * of all fifty constants on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final DimensionCompanion Companion = new DimensionCompanion();
    /**
     * Decimal text of the constant's number, set only through the constructor.
     */
    private final String key;

    ShopDimension(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Returns the stored key, e.g. DIM_7 gives "7" and DIM_50 gives "50"; the ordinal is one less
     * than this number.
     */
    public final String getKey() {
        return this.key;
    }

    /** The companion the Kotlin enum had; it holds nothing. */
    public static final class DimensionCompanion {
    }
}
