/*
 * Holds one shared OrderDetailsActionKt instance as Companion.
 */
package app.orders;

public abstract class OrderDetailsHolder {
    public static final OrderDetailsActionKt Companion = new OrderDetailsActionKt();
}
