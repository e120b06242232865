package dispatch

/** Gap filled for app/login/DelegatingAuthRepository: the dispatcher the sign-in is handed (the library's). */
typealias DispatcherProvider = kotlinx.coroutines.CoroutineDispatcher
