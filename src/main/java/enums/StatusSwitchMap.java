/*
 * Builds the table once, when the class loads, by mapping each known DueStatus ordinal to a case
 * number from 1 to 3.
 */
package enums;

import status.DueStatus;

/**
 * Ordinal lookup table used by switches over {@link DueStatus}.
 */
public abstract class StatusSwitchMap {
  public static final int[] $SwitchMap$status$DueStatus;

  static {
    // Sized from the runtime values() count, so any constant not listed below keeps slot value 0,
    // which matches no case.
    int[] map = new int[DueStatus.values().length];
    // Each store is guarded on its own, so if a constant is missing at runtime only its slot stays
    // 0. For example, ACTIVE still maps to 1 even if OVERDUE is absent.
    try {
      map[DueStatus.ACTIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[DueStatus.COMPLETED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[DueStatus.OVERDUE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$status$DueStatus = map;
  }
}
