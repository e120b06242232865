package app.error

/** Refreshing the access token failed for a reason other than the network or the server's answer (AuthHolder2). */
class RefreshFailedException(cause: Throwable?) : BaseIOException(cause)
