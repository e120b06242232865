package app.orders

import javax.inject.Inject

// Gap filled for OrdersViewModel.kt (its appSettings): the app's settings, of which it reads nothing.
class TaggedHolder @Inject constructor()
