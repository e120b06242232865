/*
 * Shared mutable state: a NavigationFragment that starts null and a LinkedList of
 * NavigationFragment callbacks, starting empty.
 */
package app.queue;

import java.util.LinkedList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import navigation.NavigationFragment;

public final class QueueState {
    public NavigationFragment listener;
    public final LinkedList<Function1<NavigationFragment, Unit>> items = new LinkedList<>();
}
