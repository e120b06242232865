package clock

/** For app/login/DelegatingAuthRepository: the clock the sign-in reads (the library's). */
typealias TimeProvider = kotlin.time.Clock
