/*
 * Holds positional and named argument lists that start empty. Kind 1 gives them the default
 * initial capacity, and any other kind gives capacity 0.
 */
package metadata;

import java.util.ArrayList;

public final class ArgumentLists {

  public final ArrayList positional;

  public final ArrayList named;

  public ArgumentLists(int kind) {
    switch (kind) {
      case 1:
        positional = new ArrayList();
        named = new ArrayList();
        break;
      default:
        positional = new ArrayList(0);
        named = new ArrayList(0);
    }
  }
}
