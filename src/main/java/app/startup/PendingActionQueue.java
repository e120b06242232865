package app.startup;

import com.valvotra.bnpl.presentation.main.MainActivity;

import java.util.LinkedList;

import app.compose.webview.EventEnvelope;
import kotlin.jvm.functions.Function1;

/**
 * Buffers actions until an activity is attached.
 */
public final class PendingActionQueue {
    public MainActivity activity;
    public final LinkedList pending = new LinkedList<>();

    // Runs the action now if an activity is attached, otherwise queues it.
    public final void runWhenActivityReady(Function1 function1) {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            function1.invoke(mainActivity);
        } else {
            // Queued actions wait in arrival order; nothing in this class drains them.
            this.pending.add(function1);
        }
    }

    public final void postAction(Function1 function1) {
        // Wraps the action in an EventEnvelope of kind 1 before running or queueing.
        runWhenActivityReady(new EventEnvelope(1, function1));
    }
}
