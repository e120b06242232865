package app.reflect.types;

import Cl.q;
import Dl.l_2;
import app.text3.c_2;

public final class KFunctionClassId extends l_2 {
    /**
     * Same package q.i as KSuspendFunctionClassId; only the class name differs.
     */
    public static final KFunctionClassId K_FUNCTION = new KFunctionClassId(q.i, "KFunction");

    public KFunctionClassId(c_2 packageFqName, String className) {
        super(packageFqName, className);
    }
}
