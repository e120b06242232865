/*
 * StateHolder subclass adding nothing; EMPTY is a shared instance holding a null Disposable.
 */
package app.state.holder;

public final class EmptySpec extends StateHolder {
    public static final EmptySpec EMPTY = new EmptySpec(null);

    public EmptySpec(Disposable disposable) {
        super(disposable);
    }
}
