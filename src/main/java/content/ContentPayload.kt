package content

/**
 * For `ads/AdsCarouselPayload.kt`: the type of a payload that a content widget hands on.
 */
interface ContentPayload
