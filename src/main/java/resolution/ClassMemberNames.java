package resolution;

import app.reflect.FunctionDescriptor;
import app.reflect.PropertyDescriptor;
import app.text3.Name;

import java.util.Collection;
import java.util.Set;

/**
 * Every lookup is keyed by Name, and three getters return name sets.
 */
public interface ClassMemberNames {
    Collection getConstructors(Name name);

    PropertyDescriptor getPropertyDescriptor(Name name);

    Set getPropertyNames();

    Set getClassifierNames();

    FunctionDescriptor getFunctionDescriptor(Name name);

    Set getFunctionNames();
}
