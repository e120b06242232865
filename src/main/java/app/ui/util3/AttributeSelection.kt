package app.ui.util3

import app.content.AttributeItem
import app.content.AttributeValueItem
import app.content.VariantItem

// The attribute selection of the second product card (app.ads.ProductCardViewModel), moved out of the merged
// WelvoRix.kt, which stays off the build.

/**
 * Находит запись (attributeValue), содержащую newAttributeId=newAttributeValueKey
 * и удовлетворяющую текущему выбору по другим измерениям (currentSelection).
 */
fun findMatchingAttributeItem(
    newAttributeId: String,
    newAttributeValueKey: String,
    currentSelection: VariantItem?,
    items: List<VariantItem>,
): VariantItem? {

    val othersFilter = currentSelection?.attributesMap?.toMutableMap()?.apply {
        remove(newAttributeId)
    } // если выбора нет — othersFilter = null

    return items.find { av ->
        // сначала проверяем пересечение с currentSelection (если есть)
        val othersMatch = othersFilter?.isEmpty() != false ||
                othersFilter?.all { (prop, value) -> av.attributesMap[prop] == value } == true

        // затем — что запись содержит новую целевую пару
        othersMatch && av.attributesMap[newAttributeId] == newAttributeValueKey
    }
}

/**
 * Собирает значения по свойству targetProperty из всех записей, которые содержат sourceProperty=sourceValue
 */
fun filterItemsByAttribute(
    sourceProperty: String,
    sourceValue: String,
    targetProperty: AttributeItem?,
    allItems: List<VariantItem>,
): ArrayList<AttributeValueItem> {
    // Сначала выбираем записи, которые содержат sourceProperty=sourceValue
    val relevant = allItems.filter { av ->
        av.attributesMap.any { it.key == sourceProperty && it.value == sourceValue }
    }

    // Для каждого значения targetProperty берем первую подходящую запись, которая содержит это значение
    val result = ArrayList<AttributeValueItem>()
    // A null target property returns an empty list.
    targetProperty?.let { items ->
        items.items.filterIsInstance<AttributeValueItem>().forEach { item ->
            val found =
                relevant.find { av -> av.attributesMap.any { it.key == items.id && it.value == item.key } }
            found?.let {
                result.add(
                    item.copy(
                        isAvailable = found.isAvailable,
                    )
                )
            }
        }
    }
    return result
}
