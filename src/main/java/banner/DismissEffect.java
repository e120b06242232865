/*
 * Shared stateless Action singleton; use INSTANCE rather than new instances.
 */
package banner;

import app.state2.Action;

public final class DismissEffect implements Action {
    public static final DismissEffect INSTANCE = new DismissEffect();
}
