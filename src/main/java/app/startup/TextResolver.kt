package app.startup

import auth.AuthStateProvider
import newsletter.api.NewsletterApi
import newsletter.model.NewsletterResponse

/**
 * For `app.account.AccountViewModel`: the signed-in client's newsletter consent
 * (`GET v5/clients/{client_id}/newsletter_notifications`) and what changes it.
 */
class TextResolver(val authHolder: AuthStateProvider, val newsletterApi: NewsletterApi) {
    suspend fun fetchStatus(): NewsletterResponse = newsletterApi.getNewsletterNotifications(authHolder.getClientId())
}
