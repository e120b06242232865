package app.dto

/**
 * For the product screen's answer (`ProductScreenResponse.contentItems`): the product page's widgets,
 * the built widget base [widget.contentitem.ContentItemDto], told apart by their "__component" key.
 */
typealias ProductItem = widget.contentitem.ContentItemDto
