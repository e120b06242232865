package newsletter.model

import kotlinx.serialization.Serializable

/** For `newsletter.api.NewsletterApi.getNewsletterNotifications`: whether the client agreed to the marketing mailing. */
@Serializable
data class NewsletterResponse(val isHasMarketingAgreement: Boolean = false)
