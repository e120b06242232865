/*
 * Marker interface extending AppError with no members of its own.
 */
package notifications;

public interface NotificationListener extends AppError {
}
