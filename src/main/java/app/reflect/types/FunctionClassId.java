package app.reflect.types;

import Cl.q;
import Dl.l_2;
import app.text3.c_2;

public final class FunctionClassId extends l_2 {
    /**
     * Package q.l, unlike q.f for SuspendFunction and q.i for both KFunction kinds.
     */
    public static final FunctionClassId FUNCTION = new FunctionClassId(q.l, "Function");

    public FunctionClassId(c_2 packageFqName, String className) {
        super(packageFqName, className);
    }
}
