package app.productcard.navigation;

/**
 * Abstract holder exposing one shared ListCompanionHolder instance.
 */
public abstract class ListDefaults {
    public static final ListCompanionHolder Companion = new ListCompanionHolder();
}
