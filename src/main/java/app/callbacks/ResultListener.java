/*
 * Single-method callback interface that is handed an AuthTokenCompanion through onResult.
 */
package app.callbacks;

import installation.AuthTokenCompanion;

public interface ResultListener {
    void onResult(AuthTokenCompanion authTokenCompanion);
}
