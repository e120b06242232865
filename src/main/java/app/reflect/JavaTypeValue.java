/*
 * Wraps a raw Class as a ClassDeclaration. getJavaType returns that class, and getAnnotations
 * always returns the shared empty list, whatever the class carries.
 */
package app.reflect;

import java.lang.reflect.Type;
import java.util.Collection;

import kotlin.collections.EmptyList;

import app.metadata.ClassDeclaration;

public final class JavaTypeValue extends Interval implements ClassDeclaration {
    public final Class rawClass;

    public JavaTypeValue(Class cls) {
        this.rawClass = cls;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Type getJavaType() {
        return this.rawClass;
    }
}
