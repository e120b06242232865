/*
 * Calls LocationTracker.refresh each time the observed lifecycle reaches ON_RESUME. It passes the
 * tracker, the activity, the view and whether the network is available at that moment. Other
 * lifecycle events are ignored.
 */
package app.startup;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch.LocationTracker;
import app.network.NetworkConnectivity;
import app.network.NetworkStatusSource;
import com.valvotra.bnpl.presentation.main.MainActivity;

public final class ResumeObserver implements LifecycleEventObserver {
    public final MainActivity activity;
    public final LocationTracker presenter;
    public final View view;

    public ResumeObserver(LocationTracker locationTracker, MainActivity mainActivity, View view) {
        this.presenter = locationTracker;
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Network availability is read anew at each resume by casting the tracker's
            // networkStatus to NetworkConnectivity, so any other implementation there makes the
            // cast throw.
            LocationTracker.refresh(this.presenter, this.activity, ((NetworkConnectivity) (NetworkStatusSource) this.presenter.networkStatus).isNetworkAvailable(), this.view);
        }
    }
}
