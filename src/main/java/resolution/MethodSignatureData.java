/*
 * Holds a resolved method signature (return type, value parameters, type parameters and errors) as
 * a value compared by those four fields. toString also prints receiverType as null and
 * hasStableParameterNames as false, neither of which is a stored field.
 */
package resolution;

import app.di.HashHelper;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
    public final List errors;
    public final KotlinType returnType;
    public final ArrayList typeParameters;
    public final List valueParameters;

    public MethodSignatureData(KotlinType returnType, List valueParameters, ArrayList typeParameters, List errors) {
        this.returnType = returnType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MethodSignatureData) {
                MethodSignatureData methodSignatureData = (MethodSignatureData) obj;
                // Compares fields with equals in order; the fixed receiver and flag never differ,
                // so they are left out.
                if (this.returnType.equals(methodSignatureData.returnType) && this.valueParameters.equals(methodSignatureData.valueParameters) && this.typeParameters.equals(methodSignatureData.typeParameters) && this.errors.equals(methodSignatureData.errors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from returnType's hash times 961 and folds in valueParameters with factor 31 via
        // HashHelper.combineList. It then adds typeParameters, multiplies by 31, mixes in the
        // fixed false flag and adds errors, so it uses exactly the fields equals compares.
        return this.errors.hashCode() + HashHelper.combineBoolean((this.typeParameters.hashCode() + HashHelper.combineList(this.returnType.hashCode() * 961, 31, this.valueParameters)) * 31, false, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbAppend = new StringBuilder("MethodSignatureData(returnType=").append(this.returnType).append(", receiverType=null, valueParameters=").append(this.valueParameters).append(", typeParameters=").append(this.typeParameters).append(", hasStableParameterNames=false, errors=");
        sbAppend.append(this.errors);
        sbAppend.append(')');
        return sbAppend.toString();
    }
}
