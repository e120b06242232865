package app.config

// For the use cases that take the app's configuration (TryLoginUseCase, SessionRestoreUseCase) and
// the component that is it (AppComponent): none of them calls a member of it.
interface AppConfig
