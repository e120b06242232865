/*
 * A Step that holds a single text value.
 */
package steps

data class NextStep(val text: String) : Step
