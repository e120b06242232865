package app.defaults;

import drag.DragPosition;

/**
 * Provides a shared default {@link DragPosition}.
 */
public interface Defaults {
  /**
   * One instance is shared by everyone who reads this constant.
   */
  DragPosition DEFAULT_CONTROLLER = new DragPosition(3);
}
