package newsletter.api

import cr.f_2
import cr.p_2
import cr.s_2
import cr.t_2
import newsletter.model.NewsletterResponse

/**
 * Name of the path placeholder; must match the braces in the path and the argument given to s_2,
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
    @f_2("v5/" + PATH_NEWSLETTER_NOTIFICATIONS)
    suspend fun getNewsletterNotifications(
        @s_2(PATH_CLIENT_ID) clientId: Long,
    ): NewsletterResponse

    /**
     * Обновить разрешение на рассылку
     */
    @p_2("v5/" + PATH_NEWSLETTER_NOTIFICATIONS)
    suspend fun updateNewsletterNotifications(
        @s_2(PATH_CLIENT_ID) clientId: Long,
        @t_2(IS_HAS_MARKETING_AGREEMENT) isHasMarketingAgreement: Boolean
    )

    /**
     * Empty companion lets extensions be declared on NewsletterApi itself.
     */
    companion object
}
