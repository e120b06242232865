package app.ui.util3

import app.content.AttributeItem
import app.content.AttributeValueItem
import app.content.MediaType
import app.content.VariantItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The second product card's attribute rules: a new value of one attribute keeps the others of the chosen variant,
 * and the other attribute's values are offered as available only where a variant with the new value has them.
 */
class AttributeSelectionTest {

    private fun variant(id: String, color: String, size: String, available: Boolean = true) =
        VariantItem(id, available, linkedMapOf<String, Any>("color" to color, "size" to size))

    private fun value(key: String) = AttributeValueItem(key, key, null, null, null, false)

    private val variants = listOf(
        variant("red-s", "red", "S"),
        variant("red-m", "red", "M", available = false),
        variant("blue-m", "blue", "M"),
    )

    private val sizes = AttributeItem("size", false, "Size", MediaType.BUTTON, listOf(value("S"), value("M"), value("L")), null)

    @Test
    fun aNewValueKeepsTheOtherAttributesOfTheChosenVariantOrFindsNone() {
        assertEquals("red-m", findMatchingAttributeItem("size", "M", variants[0], variants)?.id)
        assertNull(findMatchingAttributeItem("color", "blue", variants[0], variants))
    }

    @Test
    fun theOtherAttributesValuesAreThoseOfTheNewValuesVariantsWithTheirAvailability() {
        val offered = filterItemsByAttribute("color", "red", sizes, variants)
        assertEquals(listOf("S" to true, "M" to false), offered.map { it.key to it.isAvailable })
        assertEquals(listOf("M" to true), filterItemsByAttribute("color", "blue", sizes, variants).map { it.key to it.isAvailable })
    }
}
