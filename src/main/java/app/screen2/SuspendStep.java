/*
 * Contract that exposes a SharedFlow and a suspending resume step taking a BrandBannerType.
 */
package app.screen2;

import kotlinx.coroutines.flow.SharedFlow;

import app.notifications3.BrandBannerType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendStep {
    SharedFlow getFlow();

    Object resume(BrandBannerType actionState, Continuation<? super Unit> continuation);
}
