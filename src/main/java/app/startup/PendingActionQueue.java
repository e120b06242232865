package app.startup;

import com.valvotra.bnpl.presentation.main.MainActivity;

import java.util.LinkedList;

import app.compose.webview.ActivityNavigatorCall;
import javax.inject.Inject;
import javax.inject.Singleton;
import kotlin.jvm.functions.Function1;

/**
 * Buffers actions until an activity is attached.
 */
@Singleton
public final class PendingActionQueue {
    public MainActivity activity;
    public final LinkedList pending = new LinkedList<>();

    @Inject
    public PendingActionQueue() {
    }

    // Runs the action now if an activity is attached, otherwise queues it.
    public final void runWhenActivityReady(Function1 function1) {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            function1.invoke(mainActivity);
        } else {
            // Queued actions wait in arrival order; MainActivity runs them when it resumes.
            this.pending.add(function1);
        }
    }

    public final void postAction(Function1 function1) {
        // The action gets the activity's navigation controller, now or when one is attached.
        runWhenActivityReady(new ActivityNavigatorCall(function1));
    }
}
