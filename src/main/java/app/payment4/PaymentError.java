/*
 * Declares no members; it only gives ScreenRecordingCallback a distinct subtype.
 */
package app.payment4;

public interface PaymentError extends ScreenRecordingCallback {
}
