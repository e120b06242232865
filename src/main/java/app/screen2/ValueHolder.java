/*
 * Carries an AtomicBoolean processed flag; how its text form looks depends on which constructor
 * built it.
 */
package app.screen2;

import kotlin.Unit;

import app.autofill.ResourceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ValueHolder {
    /**
     * Set to 0 by the no-arg constructor and 1 by the boolean one; it selects the toString form.
     */
    public final int n;
    public final AtomicBoolean processed;

    public ValueHolder(final boolean b) {
        this.n = 1;
        this.processed = new AtomicBoolean(b);
    }

    /**
     * The flag starts false here, since AtomicBoolean's no-arg constructor gives false.
     */
    public ValueHolder() {
        this.n = 0;
        this.processed = new AtomicBoolean();
    }

    @Override
    public String toString() {
        switch (this.n) {
            case 0: {
                // The text is built from the simple class name, Unit as the value, and the flag as
                // read at this moment.
                final String simpleName = this.getClass().getSimpleName();
                final boolean current = this.processed.get();
                final StringBuilder stringBuilder = ResourceUtils.INSTANCE.concatBuilder(simpleName, "[value = ");
                stringBuilder.append((Object) Unit.INSTANCE);
                stringBuilder.append(", processed = ");
                stringBuilder.append(current);
                stringBuilder.append("]");
                return stringBuilder.toString();
            }
            default: {
                // Objects built with the boolean constructor fall back to Object's default text.
                return super.toString();
            }
        }
    }
}
