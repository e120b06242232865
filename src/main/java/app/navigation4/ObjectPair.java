/*
 * Holds two untyped references fixed at construction; callers must cast them back to their real
 * types.
 */
package app.navigation4;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
