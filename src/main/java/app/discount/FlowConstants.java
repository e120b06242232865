/*
 * Holds one FlowFactory, created once at class initialisation, in the static Companion field.
 */
package app.discount;

public abstract class FlowConstants {

    public static final FlowFactory Companion;

    static {
        Companion = new FlowFactory();
    }
}
