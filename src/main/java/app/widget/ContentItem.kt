package app.widget

/**
 * For the content items of landings, product cards and stores (`app/content`,
 * `app/widget/content*`): the type a landing's or card's item list holds.
 */
interface ContentItem
