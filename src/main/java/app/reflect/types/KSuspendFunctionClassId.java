/*
 * FunctionTypeKind naming KSuspendFunction in the reflection package, published as the static
 * K_SUSPEND_FUNCTION field. Its constructor only hands the package and class name to
 * FunctionTypeKind.
 */
package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KSuspendFunctionClassId extends FunctionTypeKind {
    /**
     * Same package StandardNames.KOTLIN_REFLECT_FQ_NAME as KFunctionClassId; only the class name differs.
     */
    public static final KSuspendFunctionClassId K_SUSPEND_FUNCTION = new KSuspendFunctionClassId(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KSuspendFunction");

    public KSuspendFunctionClassId(FqName packageFqName, String className) {
        super(packageFqName, className);
    }
}
