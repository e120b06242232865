package app.navigation4;

/**
 * Attribute id arrays for styled-attribute lookup; the order of entries sets the index used to
 * read each value, so entries must not be reordered.
 */
public abstract class StyleableIds {
    public static final int[] attrsTheme = {
        2130969086, 2130969491
    };
    public static final int[] attrsButton = {
        2130969004, 2130969082, 2130969108, 2130969421, 2130969682
    };
    public static final int[] attrsCard = {
        2130968578, 2130968590, 2130969492, 2130969625, 2130969626, 2130970005
    };
    public static final int[] attrsList = {
        16843033, 16843063, 2130969264, 2130969269, 2130970035, 2130970044
    };
    public static final int[] attrsSheet = {
        2130969244, 2130969246, 2130970005, 2130970072
    };
    /** The state stubs of `DataStateStubView`: custom, empty, error, loading and ready layouts, in that order. */
    public static final int[] DataDialog = com.valvotra.bnpl.R.styleable.DataStateStubView;
    public static final int[] PieImageView = com.valvotra.bnpl.R.styleable.PieImageView;
    /** `PropertyView`'s horizontal padding, icon, title and vertical padding, in that order. */
    public static final int[] PropertyView = com.valvotra.bnpl.R.styleable.PropertyView;
}
