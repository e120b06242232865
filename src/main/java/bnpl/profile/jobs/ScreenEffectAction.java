package bnpl.profile.jobs;

import kotlin.Unit;
import coroutines.Launcher;
import coroutines.TaskScope;
import kotlin.jvm.functions.Function0;
import profile.ProfileService;

public final class ScreenEffectAction implements Function0 {
    // Selects which profile job this action launches.
    public final int variant;
    public final ProfileService $state;
    public final TaskScope $this_with;

    public ScreenEffectAction(TaskScope coroutineScope, ProfileService profileService, int variant) {
        this.variant = variant;
        this.$this_with = coroutineScope;
        this.$state = profileService;
    }

    @Override
    public final Object invoke() {
        // Variant 0 launches the fetch job. Every other value, not just 1, launches the refresh
        // job.
        switch (this.variant) {
            case 0:
                // Each invoke launches a new job. Nothing stops an earlier one still running.
                Launcher.launchDefault(this.$this_with, null, null, new ProfileFetchJob(this.$state, null), 3);
                return Unit.INSTANCE;
            default:
                Launcher.launchDefault(this.$this_with, null, null, new ProfileRefreshJob(this.$state, null), 3);
                return Unit.INSTANCE;
        }
    }
}
