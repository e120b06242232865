/*
 * Describes navigation to the add_card destination with fixed arguments: no order id, no source
 * fragment, and a visible toolbar. The object has no state, so all instances compare equal and
 * share one hash code.
 */
package app.navigation4;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.valvotra.bnpl.R;

public final class AddCardAction implements NavDirections {
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Null strings are still put under their keys, so the destination finds these keys present
        // with null values.
        bundle.putString("orderId", null);
        bundle.putBoolean("isVisibleToolbar", true);
        bundle.putString("sourceFragment", null);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.add_card;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AddCardAction)) return false;
            ((AddCardAction) other).getClass();
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so every instance hashes to 1231 * 31 = 38161.
        return Boolean.hashCode(true) * 31;
    }

    @Override
    public final String toString() {
        return "AddCard(orderId=null, isVisibleToolbar=true, sourceFragment=null)";
    }
}
