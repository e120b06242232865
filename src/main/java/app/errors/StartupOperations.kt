package app.errors

/**
 * The flow of the operations the app's start tracks (initialization, login, configs).
 */
data object StartupOperations : OperationKey
