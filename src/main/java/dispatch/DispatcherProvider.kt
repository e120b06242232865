package dispatch

/** For app/login/DelegatingAuthRepository: the dispatcher the sign-in is handed (the library's). */
typealias DispatcherProvider = kotlinx.coroutines.CoroutineDispatcher
