/*
 * FunctionTypeKind naming SuspendFunction in the coroutines package, available through the static
 * SUSPEND_FUNCTION field. Construction does nothing beyond passing the package and class name to
 * FunctionTypeKind.
 */
package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class SuspendFunctionClassId extends FunctionTypeKind {
    /**
     * Package StandardNames.COROUTINES_PACKAGE_FQ_NAME, unlike StandardNames.BUILT_INS_PACKAGE_FQ_NAME for Function and StandardNames.KOTLIN_REFLECT_FQ_NAME for the KFunction kinds.
     */
    public static final SuspendFunctionClassId SUSPEND_FUNCTION = new SuspendFunctionClassId(StandardNames.COROUTINES_PACKAGE_FQ_NAME, "SuspendFunction");

    public SuspendFunctionClassId(FqName packageFqName, String className) {
        super(packageFqName, className);
    }
}
