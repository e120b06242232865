package app.reflect.types;

import Cl.q;
import Dl.l_2;
import app.text3.c_2;

public final class KSuspendFunctionClassId extends l_2 {
    /**
     * Same package q.i as KFunctionClassId; only the class name differs.
     */
    public static final KSuspendFunctionClassId K_SUSPEND_FUNCTION = new KSuspendFunctionClassId(q.i, "KSuspendFunction");

    public KSuspendFunctionClassId(c_2 packageFqName, String className) {
        super(packageFqName, className);
    }
}
