/*
 * Reacts to touch exploration being turned on or off by changing whether an autocomplete field's
 * container is important for accessibility. The delegate's payload must be an AutocompleteHolder,
 * or the cast fails. equals and hashCode follow the delegate, so two listeners wrapping equal
 * delegates compare equal.
 */
package app.ui.accessibility;

import app.transport.TouchListener;

import app.util3.TagStorage;

import app.helpers.DurationKt;

import app.view.listeners.AutocompleteHolder;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchListener delegate;

    public TouchExplorationListener(TouchListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.delegate.equals(((TouchExplorationListener) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        AutocompleteHolder autocompleteHolder = (AutocompleteHolder) this.delegate.payload;
        AutoCompleteTextView autoCompleteTextView = autocompleteHolder.autoComplete;
        // Acts only when an autocomplete view exists and hasInputType is false for it. Turning
        // exploration on sets 2 (the platform's NO), and turning it off sets 1 (YES).
        if (autoCompleteTextView != null && !DurationKt.hasInputType(autoCompleteTextView)) {
            WeakHashMap weakHashMap = TagStorage.viewTags;
            autocompleteHolder.container.setImportantForAccessibility(z ? 2 : 1);
        }
    }
}
