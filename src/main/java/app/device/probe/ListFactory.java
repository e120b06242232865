/*
 * Function that ignores its argument and returns a new thread-safe collection chosen by kind: 0
 * gives a ConcurrentLinkedQueue, and any other value gives a synchronized ArrayList.
 */
package app.device.probe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;

public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new ConcurrentLinkedQueue<>();
            default:
                return Collections.synchronizedList(new ArrayList<>());
        }
    }
}
