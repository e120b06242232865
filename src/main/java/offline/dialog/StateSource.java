package offline.dialog;

import Tm.h_2;

/**
 * Exposes a state flow for observers to read.
 */
public interface StateSource {
    h_2 getStateFlow();
}
