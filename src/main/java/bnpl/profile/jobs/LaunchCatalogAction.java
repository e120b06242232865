/*
 * A zero-argument callback. Each call launches a new ProfileSwitchJob in the captured coroutine
 * scope, using the captured service and enabled flag, and returns Unit at once without waiting for
 * the job to finish.
 */
package bnpl.profile.jobs;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import profile.ProfileService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchCatalogAction implements Function0 {
    public final boolean $isEnabled;
    public final ProfileService $state;
    public final CoroutineScope $this_with;

    public LaunchCatalogAction(CoroutineScope coroutineScope, ProfileService profileService, boolean isEnabled) {
        this.$this_with = coroutineScope;
        this.$state = profileService;
        this.$isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        // With the empty context and DEFAULT start, the job runs in the scope's own context and is
        // scheduled immediately. Repeated calls start independent jobs.
        BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileSwitchJob(this.$state, this.$isEnabled, null));
        return Unit.INSTANCE;
    }
}
