/*
 * Sealed result type for a client info load, such as success or error.
 */
package app.client.info

sealed interface ClientInfoState
