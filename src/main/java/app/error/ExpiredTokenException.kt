package app.error

/** The session's access and refresh tokens both expired: the session was ended (AuthHolder2). */
class ExpiredTokenException(cause: Throwable?) : BaseIOException(cause)
