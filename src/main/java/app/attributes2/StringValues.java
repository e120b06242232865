/*
 * Declares a read side for named string values: lookup by name, the entry set, a case-sensitivity
 * flag, an emptiness check, and appendAll, which takes a two-argument callback.
 */
package app.attributes2;

import java.util.Set;
import kotlin.jvm.functions.Function2;

public interface StringValues {
  public String get(String name);

  public Set entries();

  public boolean caseInsensitive();

  public boolean isEmpty();

  public void appendAll(Function2 body);
}
