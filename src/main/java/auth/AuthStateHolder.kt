package auth

/** Gap filled for `app.offer.ui.StoreViewModel`: what holds the session's sign-in state (`core.DefaultAuthStateHolder`). */
interface AuthStateHolder
