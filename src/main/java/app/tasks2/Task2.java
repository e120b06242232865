/*
 * A marker type that adds nothing to what Task declares.
 */
package app.tasks2;

public interface Task2 extends Task {
}
