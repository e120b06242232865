package injection

/**
 * Marks a class whose fields the dependency graph fills in ([javax.inject.Inject] members).
 */
interface Injectable
