/*
 * Wraps a Throwable as its cause in a BaseIOException subtype.
 */
package app.error

class ItemProvider : BaseIOException {
    constructor(cause: Throwable) : super(cause)
    constructor(e: Throwable, variant: Int) : super(e)
}
