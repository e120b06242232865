/*
 * Describes a callable element: its name, parameters, return type, type parameters, visibility and
 * modifier flags, plus invocation with positional arguments or with a map of arguments.
 */
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface c_2 extends b_2 {
    Object call(Object... p0);

    Object callBy(Map p0) throws Ck.a_2, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    w_2 getReturnType();

    List getTypeParameters();

    B_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
