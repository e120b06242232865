/*
 * Member-less class exposed through one shared INSTANCE.
 */
package newsletter.api;

final public class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
