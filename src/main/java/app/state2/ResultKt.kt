/*
 * Wraps errors as Failure; reads data only from Ready resources, else null.
 */
package app.state2

fun toFailure(failure: Throwable): Failure {
    return Failure(failure = failure)
}

fun Resource.getDataOrNull(): Any? {
    return (this as? Ready)?.data
}
