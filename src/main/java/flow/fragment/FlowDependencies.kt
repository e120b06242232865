package flow.fragment

import app.auth.Navigator
import flowexec.FlowFragmentExecutor
import app.startup.PendingActionQueue

/**
 * Dependencies handed to a flow fragment.
 *
 * [flowFragmentExecutor] is required by the constructor but is not kept.
 */
public class FlowDependencies(
    public val navigator: PendingActionQueue,
    flowFragmentExecutor: FlowFragmentExecutor,
    public val stateStore: Navigator,
    public val reducer: Navigator,
    public val effectHandler: Navigator,
) {
    /**
     * The companion object is private and has no members, so nothing outside this class can reach
     * it.
     */
    private companion object
}
