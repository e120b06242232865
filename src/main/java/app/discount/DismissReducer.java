/*
 * Action with no fields, exposed as one shared INSTANCE created at class load.
 */
package app.discount;

import app.state2.Action;

public final class DismissReducer implements Action {

    public static final DismissReducer INSTANCE = new DismissReducer();
}
