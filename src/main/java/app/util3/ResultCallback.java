/*
 * Receives a result's extras, URI and mode, and exposes its source state.
 */
package app.util3;

import android.net.Uri;
import android.os.Bundle;

public interface ResultCallback {
    AppState getSource();
    void setExtras(Bundle result);
    void setUri(Uri uri);
    void setMode(int mode);
}
