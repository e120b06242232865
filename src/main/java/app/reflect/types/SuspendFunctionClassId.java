package app.reflect.types;

import Cl.q;
import Dl.l_2;
import app.text3.c_2;

public final class SuspendFunctionClassId extends l_2 {
    /**
     * Package q.f, unlike q.l for Function and q.i for the KFunction kinds.
     */
    public static final SuspendFunctionClassId SUSPEND_FUNCTION = new SuspendFunctionClassId(q.f, "SuspendFunction");

    public SuspendFunctionClassId(c_2 packageFqName, String className) {
        super(packageFqName, className);
    }
}
