/*
 * Contract for something callable by reflection: it exposes a Member and its return Type, and its
 * call method can throw the standard reflection exceptions.
 */
package Al;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface i_2 {
   List a();

   Member b();

   boolean c();

   Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

   Type getReturnType();
}
