/*
 * FunctionTypeKind naming KFunction in the reflection package, shared through the static
 * K_FUNCTION field. The constructor passes its package and class name straight to
 * FunctionTypeKind.
 */
package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KFunctionClassId extends FunctionTypeKind {
    /**
     * Same package StandardNames.KOTLIN_REFLECT_FQ_NAME as KSuspendFunctionClassId; only the class name differs.
     */
    public static final KFunctionClassId K_FUNCTION = new KFunctionClassId(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KFunction");

    public KFunctionClassId(FqName packageFqName, String className) {
        super(packageFqName, className);
    }
}
