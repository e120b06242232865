package cache

/**
 * The chat token's and the web screen's kept value (`app.notifications.ChatTokenProvider`,
 * `clientinfo.ClientInfoDataSource`): the app's loader `app.descriptor.DescriptorBase`, named here without a type.
 */
typealias DescriptorBase = app.descriptor.DescriptorBase<Any?>
