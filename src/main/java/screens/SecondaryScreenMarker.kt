package screens

/**
 * For the partners list's `PartnersFragment` (offlinepartners), which names itself a secondary screen: a
 * screen opened over a tab's own screen.
 */
interface SecondaryScreenMarker
