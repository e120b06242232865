/*
 * Single-method callback interface whose execute takes and returns nothing.
 */
package app.ui.util;

public interface Executable {
    void execute();
}
