package auth

/** For `app.offer.ui.StoreViewModel`: what holds the session's sign-in state (`core.DefaultAuthStateHolder`). */
interface AuthStateHolder
