package viewmodel

/**
 * Marks the holder of the app's view-model factories: the application, whose dependency graph
 * creates the view models.
 */
interface ViewModelFactoryHolder
