/*
 * Marks types that can appear as items of the update screen.
 */
package app.update;

public interface UpdateScreenItem {}
