package app.ui.component

/**
 * An entry of a banner's content section: Title, Subtitle or Logo.
 */
interface Content
