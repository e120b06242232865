package session

/**
 * For onboarding/OnboardingMapper.kt: the sign-in state as the analytics dimension names it.
 */
fun Boolean.toAuthState(): String = if (this) "Authorized" else "Unauthorized"
