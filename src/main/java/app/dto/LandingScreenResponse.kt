package app.dto

/**
 * For the landing's API (`api.screens.LandingScreenApi`): the landing page's answer, its widgets under
 * "items", which [landing.dto.LandingDto] holds.
 */
typealias LandingScreenResponse = landing.dto.LandingDto
