package zaltafen.sdk.global.network.models

/**
 * Network response
 *
 * @param T Type of response
 * @property code HTTP code of response
 */
sealed class NetworkResponse<out T>(
    open val code: Int,
) {

    /**
     * Success of result
     *
     * @param T Type of success result
     * @property code HTTP code of response
     * @property body Body of success response
     */
    class Success<out T>(override val code: Int, val body: T) : NetworkResponse<T>(code)

    /**
     * Error of result
     *
     * @property code HTTP code of response
     * @property errorMessage Error message of response
     */
    class Error(override val code: Int, val errorMessage: String) :
        NetworkResponse<Nothing>(code)

}
