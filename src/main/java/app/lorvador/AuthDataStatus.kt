package app.lorvador

// For app/lorvador/ErrorConfirmedBankData.kt and AuthDataConfirmationState.status: the
// bank-data confirmation screen's status.
interface AuthDataStatus
