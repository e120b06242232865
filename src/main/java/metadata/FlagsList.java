/*
 * Pairs a mutable int flags word with an item list that starts empty at capacity 0.
 */
package metadata;

import java.util.ArrayList;

public final class FlagsList {

  public int flags;

  public final ArrayList items;

  public FlagsList(int flags) {
    this.flags = flags;
    items = new ArrayList(0);
  }
}
