package app.navigation.actions;

// Entry point type resolved from the fragment's generated component
public interface FragmentComponentEntryPoint {
}
