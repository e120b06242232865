package app.favorites

/**
 * For the all-shops screen (`stores.StoreViewModel`): what adding a favourite found of the client's
 * session. [Valid] adds it; the other two ask the client to sign in ([Unconfirmed]: signed in but not confirmed
 * yet; [Invalid]: not signed in).
 */
enum class SessionStatus { Valid, Unconfirmed, Invalid }
