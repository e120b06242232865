/*
 * LocationReceiver implementation that declares no members, so it adds no behaviour of its own.
 */
package app.session5;

import app.ui.util3.LocationReceiver;

public final class NoOpCallback implements LocationReceiver {
}
