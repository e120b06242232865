package bnpl.profile.jobs;

import kotlin.Unit;
import coroutines.Launcher;
import coroutines.TaskScope;
import kotlin.jvm.functions.Function0;
import profile.ProfileService;

public final class LaunchCatalogAction implements Function0 {
    public final boolean $isEnabled;
    public final ProfileService $state;
    public final TaskScope $this_with;

    public LaunchCatalogAction(TaskScope coroutineScope, ProfileService profileService, boolean isEnabled) {
        this.$this_with = coroutineScope;
        this.$state = profileService;
        this.$isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        // Uses the isEnabled captured at construction, so later changes need a new action. Each
        // invoke launches a separate job.
        Launcher.launchDefault(this.$this_with, null, null, new ProfileSwitchJob(this.$state, this.$isEnabled, null), 3);
        return Unit.INSTANCE;
    }
}
