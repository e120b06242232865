/*
 * A zero-argument callback that launches one of two profile jobs in the captured scope, chosen by
 * variant. Each call starts a new job and returns Unit without waiting for it.
 */
package bnpl.profile.jobs;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import profile.ProfileService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenEffectAction implements Function0 {
    // Selects which profile job this action launches.
    public final int variant;
    public final ProfileService $state;
    public final CoroutineScope $this_with;

    public ScreenEffectAction(CoroutineScope coroutineScope, ProfileService profileService, int variant) {
        this.variant = variant;
        this.$this_with = coroutineScope;
        this.$state = profileService;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects ProfileFetchJob. Any other value, such as 1 or -5, falls to the default
        // case and launches ProfileRefreshJob.
        switch (this.variant) {
            case 0:
                BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileFetchJob(this.$state, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileRefreshJob(this.$state, null));
                return Unit.INSTANCE;
        }
    }
}
