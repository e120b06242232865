/*
 * An FaqAction whose only data is the Origin in backType.
 */
package app.faq

data class Back(val backType: Origin) : FaqAction
