/*
 * Source of the current time as a long, read through getTime.
 */
package app.time;

public interface TimeSource {
  long getTime();
}
