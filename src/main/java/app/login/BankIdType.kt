package app.login

/**
 * For the login screen (LoginScreenViewModel, GetBankId, BankIdLoader) and the parceled
 * ConfirmedBankData: the banks that offer sign-in by bank id. Parcels carry the constant's name.
 */
enum class BankIdType {
    SBER,
    ALFA,
    TINKOFF,
}
