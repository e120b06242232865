package app.mainscreen

/** An event of the main screen: a click on its content that the screen reports (AdsClicked, ShopItemClicked, ...). */
interface ScreenEvent
