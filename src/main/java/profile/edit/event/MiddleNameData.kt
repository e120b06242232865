/*
 * Middle-name field state: a text value plus a nullable InputError.
 */
package profile.edit.event

data class MiddleNameData(
    val value: String,
    val error: InputError?
)
