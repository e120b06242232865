/*
 * Declares a mutable side for named values: all values for a name, appending several values at
 * once, and the name and entry sets.
 */
package app.attributes2;

import java.util.List;
import java.util.Set;

public interface StringValuesBuilder {
  public List getAll(String name);

  public void appendAll(String name, Iterable values);

  public Set names();

  public Set entries();
}
