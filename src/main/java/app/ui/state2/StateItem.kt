package app.ui.state2

// For StateConfig and ContainerConfig (and app/compat/CompatHelper.kt's path lookup):
// one entry of a state's content, a component or a nested container; a marker, callers read no
// members.
interface StateItem
