/*
 * One adapter serving several callback interfaces, where each method casts the stored target to
 * the type it needs: density scaling, location events, location-manager mapping, request success,
 * message history and task chaining. Only onSuccess reads kind; every other method assumes target
 * already has its expected type.
 */
package util.tasks;

import app.dispatch.AppConfig;

import android.location.LocationManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import events.LocationEvent;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u_2;

import java.util.List;
import java.util.ListIterator;

import net.melsatia.SuccessCallback;

import ru.mellelor.android.sdk.MessageStream;
import ru.mellelor.android.sdk.MessageTracker;
import ru.mellelor.android.sdk.impl.E;
import ru.mellelor.android.sdk.impl.F_2;
import ru.mellelor.android.sdk.impl.G_2;
import ru.mellelor.android.sdk.impl.T_2;
import ru.mellelor.android.sdk.impl.items.responses.DefaultResponse;
import ru.mellelor.android.sdk.impl.k0_2;

import com.dradadex.sdk.RootDetector;

import ui.banner.DensityOwner;

public final class CallbackAdapter implements Continuation, FunctionWithThrowable,
    MessageTracker.GetMessagesCallback, SuccessCallback, AppConfig {
	public final int kind;
	public final Object target;

	public CallbackAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Scales by the owner's density, so 8 at density 2.5 gives 20.
	 */
	public float toPixels(float value) {
		return ((DensityOwner) target).density.getDensity() * value;
	}

	@Override
  public void accept(Object t) {
    LocationEvent event = (LocationEvent) t;
		RootDetector rootDetector = (RootDetector) target;
		rootDetector.process(event);
	}

	@Override
	public final Object apply(Object manager) {
		return u_2.a((u_2) target, (LocationManager) manager);
	}

	@Override
	public final void onSuccess(Object result) {
		DefaultResponse defaultResponse = (DefaultResponse) result;
		G_2 resumeStateG;
		// Kind 3 expects target to be a chat-started callback, which may be null; any other kind
		// expects a k0_2.
		switch (kind) {
		case 3:
			MessageStream.ChatStartedCallback chatStartedCallback = (MessageStream.ChatStartedCallback) target;
			if (chatStartedCallback != null) {
				chatStartedCallback.chatStarted();
			}
			break;
		default:
			resumeStateG = ((k0_2) target).f;
			resumeStateG.c.g();
			ListIterator iterator = resumeStateG.d.listIterator();
			while (iterator.hasNext()) {
				// Each item is removed right after it is read, so nextIndex is 0 on every pass:
				// for items a and b, j receives (0, a) and then (0, b).
				int nextIndex = iterator.nextIndex();
				T_2 item = (T_2) iterator.next();
				iterator.remove();
				F_2 f = resumeStateG.j;
				if (f != null) {
					f.d(nextIndex, item);
				}
			}
			break;
		}
	}

	@Override
	public final void receive(List history) {
		F_2 tracker = (F_2) target;
		MessageTracker.GetMessagesCallback getMessagesCallback = tracker.g;
		if (getMessagesCallback != null) {
			int i = tracker.h;
			// The pending callback and count are cleared before delivery, so a request made during
			// delivery can store a new pair; e is reset only afterwards.
			tracker.g = null;
			tracker.h = 0;
			new E(tracker, i, getMessagesCallback).receive(history);
			tracker.e = false;
		}
	}

	@Override
	public final Object then(Task task) {
		((Runnable) target).run();
		// Returns an already completed task, so the chain moves on as soon as the runnable
		// returns.
		return Tasks.forResult(null);
	}
}
