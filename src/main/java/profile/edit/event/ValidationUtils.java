/*
 * Final class with no fields or methods, so it holds no state.
 */
package profile.edit.event;

final public class ValidationUtils {
}
