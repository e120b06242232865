package cards

import androidx.lifecycle.ViewModel

// For holders/TaggedHolder.kt: a view model that the screen's view model factory maps.
class CardDetailsViewModel : ViewModel()
