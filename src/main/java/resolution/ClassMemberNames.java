/*
 * Declares member lookups by Name for a class: constructors, plus property and function
 * descriptors. It also exposes the sets of property, classifier and function names.
 */
package resolution;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;
import java.util.Set;

public interface ClassMemberNames {
    Collection getConstructors(Name name);

    PropertyDescriptor getPropertyDescriptor(Name name);

    Set getPropertyNames();

    Set getClassifierNames();

    FunctionDescriptor getFunctionDescriptor(Name name);

    Set getFunctionNames();
}
