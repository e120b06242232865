package analytics

/** Gap filled for app/login/DelegatingAuthRepository: the analytics the sign-in reports to (the app's sink). */
typealias Analytics = AnalyticsSink
