/*
 * Exposes a state flow that starts at WebViewSsoState.EMPTY and, from construction on, runs a job
 * in the view model's scope that collects state through SuspendingRequestJob.
 */
package app.viewmodel4;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;

import events.EventSink;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StateViewModel extends ViewModel {

    public final EventSink client;
    public final MutableStateFlow mutableState;
    public final MutableStateFlow state;

    public StateViewModel(EventSink client) {
        this.client = client;
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(WebViewSsoState.EMPTY);
        // mutableState and state refer to the same flow object, so writes through one are seen
        // through the other.
        this.mutableState = flow;
        this.state = flow;
        // The job lives in viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SuspendingRequestJob(this).collectState((Continuation) continuation));
    }
}
