package errors

/** For `AlfaFragment`: a flow that cannot go on with what it was given; [details] says with what. */
class LogicException(message: String, val details: String?) : Exception(message)
