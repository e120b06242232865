package app.flags;

public abstract class Constants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Instance is created and discarded while the class initializes.
        new ContinuationBlock(2, null);
    }
}
