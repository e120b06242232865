package app.lorvador

// For the bank-data confirmation screen's actions (ChangeEmail, ChangeMarketingCheckBox,
// ChangePolicyCheckBox, MarketingClick, PolicyClick, UpdateBankData): what the screen dispatches.
interface AuthDataAction
