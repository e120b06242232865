/*
 * Nav host fragment that acts on arguments carrying a non-zero graph id. It inflates that graph,
 * sets its start destination and installs it with optional start arguments. The companion builds
 * the argument bundle under the same keys that onCreate reads.
 */
package navigation

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

class GraphNavHostFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the host keeps whatever NavHostFragment set up in super.onCreate.
        val extraArgs = arguments ?: return

        // getInt yields 0 for a missing key, so 0 is treated as no graph.
        val graphId = extraArgs.getInt(GRAPH_ID_NAV_ARGUMENT_KEY).takeIf { it != 0 }

        if (graphId != null) {
            val startDestinationId = arguments?.getInt(START_DESTINATION_ID_KEY)

            val startDestinationArgs = arguments?.getBundle(START_DESTINATION_ARGS)

            val graph = navController.navInflater.inflate(graphId)

            if (startDestinationId != null) {
                graph.setStartDestination(startDestinationId)
            }

            // The start arguments go to the start destination; they are null when the bundle held
            // none.
            navController.setGraph(graph, startDestinationArgs)
        }
    }

    companion object {
        private const val GRAPH_ID_NAV_ARGUMENT_KEY = "KEY_GRAPH_ID"
        private const val START_DESTINATION_ID_KEY = "START_DESTINATION_ID_KEY"
        private const val START_DESTINATION_ARGS = "START_DESTINATION_ARGS"

        fun startupScreenBundleOf(
            graphId: Int,
            startDestinationId: Int,
            startDestinationArgs: Bundle?
        ): Bundle {
            return Bundle().apply {
                putInt(GRAPH_ID_NAV_ARGUMENT_KEY, graphId)
                putInt(START_DESTINATION_ID_KEY, startDestinationId)
                // The args bundle is stored only when given, so onCreate's getBundle then returns
                // null.
                startDestinationArgs?.let {
                    putBundle(START_DESTINATION_ARGS, startDestinationArgs)
                }
            }
        }
    }
}
