/*
 * Interface exposing a single Flow of state.
 */
package offline.dialog;

import kotlinx.coroutines.flow.Flow;

public interface StateSource {
    Flow getStateFlow();
}
