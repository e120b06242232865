package newsletter.api

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import newsletter.model.NewsletterResponse

/**
 * Name of the path placeholder; must match the braces in the path and the argument given to Path,
 * or the client id is not substituted.
 */
private const val PATH_CLIENT_ID = "client_id"
private const val PATH_NEWSLETTER_NOTIFICATIONS = "clients/{$PATH_CLIENT_ID}/newsletter_notifications"
private const val IS_HAS_MARKETING_AGREEMENT = "is_has_marketing_agreement"

/**
 * Both calls share one versioned path; changing the prefix in one place only splits reads and
 * writes across versions.
 */
interface NewsletterApi {
    /**
     * Получить настройки рассылок
     */
    @GET("v5/" + PATH_NEWSLETTER_NOTIFICATIONS)
    suspend fun getNewsletterNotifications(
        @Path(PATH_CLIENT_ID) clientId: Long,
    ): NewsletterResponse

    /**
     * Обновить разрешение на рассылку
     */
    @PUT("v5/" + PATH_NEWSLETTER_NOTIFICATIONS)
    suspend fun updateNewsletterNotifications(
        @Path(PATH_CLIENT_ID) clientId: Long,
        @Query(IS_HAS_MARKETING_AGREEMENT) isHasMarketingAgreement: Boolean
    )

    /**
     * Empty companion lets extensions be declared on NewsletterApi itself.
     */
    companion object
}
