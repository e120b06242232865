/*
 * Wraps a thrown error as the failed case of a Resource.
 */
package app.state2

class Failure(val failure: Throwable) : Resource()
