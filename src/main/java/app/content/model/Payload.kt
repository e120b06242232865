package app.content.model

/**
 * For the landing and gallery payloads (`app/events4/AnswersLandingPayload.kt`,
 * `app/events4/GalleryV2Payload.kt`): the type of a payload that a screen event carries.
 */
interface Payload
