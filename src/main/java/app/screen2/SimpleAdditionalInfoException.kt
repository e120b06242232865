/*
 * Concrete ErrorBase that only passes message and additionalInfo through, so it inherits the same
 * toString format.
 */
package app.screen2

class SimpleAdditionalInfoException(
    message: String,
    additionalInfo: String?
) : ErrorBase(
    message = message,
    additionalInfo = additionalInfo
)
