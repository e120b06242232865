package newsletter.model

import kotlinx.serialization.Serializable

/** Gap filled for `newsletter.api.NewsletterApi.getNewsletterNotifications`: whether the client agreed to the marketing mailing. */
@Serializable
data class NewsletterResponse(val isHasMarketingAgreement: Boolean = false)
