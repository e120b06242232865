/*
 * FunctionTypeKind for the plain Function class in the built-ins package, shared through the
 * static FUNCTION field. The constructor only forwards the package and class name to
 * FunctionTypeKind.
 */
package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class FunctionClassId extends FunctionTypeKind {
    /**
     * Package StandardNames.BUILT_INS_PACKAGE_FQ_NAME, unlike StandardNames.COROUTINES_PACKAGE_FQ_NAME for SuspendFunction and StandardNames.KOTLIN_REFLECT_FQ_NAME for both KFunction kinds.
     */
    public static final FunctionClassId FUNCTION = new FunctionClassId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, "Function");

    public FunctionClassId(FqName packageFqName, String className) {
        super(packageFqName, className);
    }
}
