/*
 * Partners intent carrying the search text, with equality based on that text.
 */
package partners

data class SearchPartners(val text: String) : PartnersIntent
