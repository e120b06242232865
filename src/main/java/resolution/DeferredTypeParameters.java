/*
 * Supplies values on demand for a LazyClassContext, with type choosing which. Type 0 runs a
 * descriptor lookup and returns null. Type 1 resolves the owner class's Java type parameters into
 * descriptors. Any other value resolves the owner through ParentNodes. Each invoke recomputes;
 * nothing is cached here.
 */
package resolution;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import descriptors.ParentNodes;
import kotlin.jvm.functions.Function0;
import lookup.DescriptorLookup;
import resolver.ResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class DeferredTypeParameters implements Function0 {
    // selects which value invoke() computes
    public final int type;
    public final LazyClassContext lazyContext;

    public DeferredTypeParameters(LazyClassContext lazyClassContext, int i) {
        this.type = i;
        this.lazyContext = lazyClassContext;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                LazyClassContext context = this.lazyContext;
                if (DescriptorLookup.find(context) != null) {
                    ((ResolverComponents) context.parentContext.components).settings.getClass();
                }
                return null;
            }
            case 1: {
                LazyClassContext context = this.lazyContext;
                ArrayList typeParameters = context.ownerClass.getTypeParameters();
                // Presizes the list to the parameter count, since a collection's size is used
                // instead of the default 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
                Iterator it = typeParameters.iterator();
                while (it.hasNext()) {
                    JavaTypeParameter typeParameter = (JavaTypeParameter) it.next();
                    TypeParameterDescriptor parentNode = ((TypeParameterResolver) context.memberContext.typeParameterResolver).resolveTypeParameter(typeParameter);
                    // Every parameter of the owner's own list must resolve; a null ends with
                    // AssertionError rather than a partial list.
                    if (parentNode == null) {
                        throw new AssertionError("Parameter " + typeParameter + " surely belongs to class " + context.ownerClass + ", so it must be resolved");
                    }
                    arrayList.add(parentNode);
                }
                // Descriptors keep declaration order, for example parameters T, U yield [desc(T),
                // desc(U)].
                return arrayList;
            }
            default:
                // Every type other than 0 and 1 lands here.
                return ParentNodes.resolveOwner(this.lazyContext);
        }
    }
}
