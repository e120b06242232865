package app.queue;

import java.util.LinkedList;
import navigation.NavigationFragment;

/**
 * Holds a navigation listener and a queue of items.
 */
public final class QueueState {
    public NavigationFragment listener;
    /**
     * The list is created empty and never replaced.
     */
    public final LinkedList items = new LinkedList();
}
