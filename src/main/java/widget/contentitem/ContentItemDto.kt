package widget.contentitem

/**
 * A widget content item of a screen response; the concrete item types implement it and are told
 * apart by the "__component" discriminator.
 */
interface ContentItemDto
