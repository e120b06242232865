package app.productcard.navigation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange

/**
 * Обработчик жестов зума и перемещения изображения.
 *
 * Поддерживает:
 * - Перемещение, когда масштаб больше минимального (панорамирование)
 * - Pinch-to-zoom (масштабирование) с центрированием на точке между пальцами
 *
 * @param viewportWidth Ширина видимой области
 * @param viewportHeight Высота видимой области
 * @param scaleAnimatable Текущий масштаб
 * @param minScaleAnimatable Минимальный масштаб
 * @param maxScaleAnimatable Максимальный масштаб
 * @param offsetState Состояние смещения
 */
suspend fun AwaitPointerEventScope.imageZoomAnimator(
    viewportWidth: Float,
    viewportHeight: Float,
    scaleAnimatable: MutableFloatState,
    minScaleAnimatable: MutableFloatState,
    maxScaleAnimatable: MutableFloatState,
    offsetState: MutableState<Offset>,
) {
    // Reads and writes go straight through offsetState, so each clamped pan or zoom step is
    // visible to the caller without a separate write-back.
    var offset by offsetState
    val touchSlop = viewConfiguration.touchSlop
    var isPanningStarted = false

    // requireUnconsumed = false lets the gesture start even when another handler has already
    // consumed the first down.
    awaitFirstDown(requireUnconsumed = false)

    // Loops until no pointer is pressed; events with three or more pointers fall through and are
    // ignored.
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val pointerInputChanges = event.changes

        when (pointerInputChanges.size) {
            1 -> {
                val firstChange = pointerInputChanges.first()
                val delta = firstChange.positionChange()
                val scale = scaleAnimatable.floatValue
                val minScale = minScaleAnimatable.floatValue

                // At the minimum scale single-finger drags are left unconsumed, so the pager can
                // take them as page swipes.
                if (scale > minScale) {
                    // Проверяем, превышено ли пороговое значение для начала панорамирования
                    if (!isPanningStarted && delta.getDistance() > touchSlop) {
                        // Once the slop is crossed, panning stays on for the rest of this gesture
                        // even if later deltas are small.
                        isPanningStarted = true
                    }

                    if (isPanningStarted) {
                        // The drag delta is multiplied by the current scale and 0.8; for example,
                        // a 10 px move at scale 2 shifts the offset by 16 px.
                        val newOffset = offset + delta * scale * 0.8f
                        offset = clampOffset(
                            newOffset,
                            viewportWidth,
                            viewportHeight,
                            scale
                        )
                    }
                }
            }

            2 -> {
                // Both names refer to the same event; the previous values come from useCurrent =
                // false, which reads each change's previous position.
                val currentEvent = event
                val previousEvent = event

                // Вычисляем зум (масштабирование)
                val currentCentroidSize = currentEvent.calculateCentroidSize(useCurrent = true)
                val previousCentroidSize = previousEvent.calculateCentroidSize(useCurrent = false)
                // A zero spread on either side would give a division by zero or a zero scale, so
                // the zoom is treated as unchanged.
                val zoomChange = if (currentCentroidSize == 0f || previousCentroidSize == 0f) {
                    1f
                } else {
                    currentCentroidSize / previousCentroidSize
                }

                // Вычисляем центроид текущих и предыдущих точек
                val currentCentroid = currentEvent.calculateCentroid(useCurrent = true)
                val previousCentroid = previousEvent.calculateCentroid(useCurrent = false)

                // With no usable centroid the pan is zero and the centroid term of the offset
                // formula below is left out.
                val pan = if (currentCentroid == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    currentCentroid - previousCentroid
                }

                val previousScale = scaleAnimatable.floatValue
                // The scale is clamped to the minimum and maximum, so a pinch past either limit
                // stops there instead of overshooting.
                val newScale = (previousScale * zoomChange).coerceIn(
                    minScaleAnimatable.floatValue,
                    maxScaleAnimatable.floatValue
                )

                // Отношение изменения масштаба
                val scaleRatio = newScale / previousScale

                // Вычисляем новое смещение с центрированием на точке щипка
                val newOffset = (offset + pan) * scaleRatio +
                        (if (currentCentroid == Offset.Unspecified) Offset.Zero else currentCentroid) *
                        (1 - scaleRatio)

                // Clamped with the new scale, because the allowed range grows as the image is
                // enlarged.
                offset = clampOffset(
                    newOffset,
                    viewportWidth,
                    viewportHeight,
                    newScale
                )

                scaleAnimatable.floatValue = newScale

                // Consuming both changes keeps the pager and any parents from also reacting to the
                // pinch.
                pointerInputChanges.forEach { it.consume() }
            }
        }

        // Проверяем, остались ли нажатые пальцы
        val hasPressedPointers = pointerInputChanges.none { it.pressed }
    } while (!hasPressedPointers)
}
