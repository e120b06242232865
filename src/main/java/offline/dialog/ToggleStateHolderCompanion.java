package offline.dialog;

/**
 * The companion object of {@link ToggleStateHolder}, which the tree lacks. Nothing in the tree
 * calls a member of it, so it holds none.
 */
public final class ToggleStateHolderCompanion {
}
