package com.valvotra.bnpl.presentation.module.orderdetails.view.datePicker

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvotra.bnpl.R
import datepicker.DatePickerRecyclerViewAdapter
import datepicker.RecyclerWheelViewAdapter
import haptics.createVibrationEffect
import timber.log.Timber

/**
 * A vertical wheel-style date picker. Scroll distance accumulates into an offset, and the selected
 * row is derived from that offset. When the row changes, it updates the adapter's selection,
 * redraws the rows around the old and new selection, plays a click sound and vibrates. On every
 * scroll it also passes the selected date item to the adapter's handler. The adapter must be a
 * RecyclerWheelViewAdapter, and onScrolled also casts it to DatePickerRecyclerViewAdapter. The
 * click sound player is released on detach and recreated on re-attach.
 */
open class DatePickerRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    /**
     * Running total of vertical scroll since creation, never reset. It includes the half-row nudge
     * made in onLayout, because scrollBy also reaches onScrolled.
     */
    private var scrollOffset: Int = 0
    private var needsInitialScroll = true
    private var mediaPlayer = MediaPlayer.create(context, R.raw.click)
    private var mediaPlayerReleased = false
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun getAdapter(): RecyclerWheelViewAdapter? {
        return super.getAdapter() as? RecyclerWheelViewAdapter
    }

    fun setDatePickerRecyclerViewAdapter(datePickerRecyclerViewAdapter: RecyclerWheelViewAdapter) {
        LinearSnapHelper().apply {
            // Inside apply this clears the RecyclerView's own fling listener, because attaching a
            // SnapHelper throws IllegalStateException if one is already set.
            onFlingListener = null
            attachToRecyclerView(this@DatePickerRecyclerView)
        }

        setAdapter(datePickerRecyclerViewAdapter)
    }

    init {
        itemAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mediaPlayerReleased) {
            mediaPlayer = MediaPlayer.create(context, R.raw.click)
            mediaPlayerReleased = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!mediaPlayerReleased) {
            mediaPlayer?.release()
            mediaPlayerReleased = true
        }
    }

    // Пересчитывает выбранную позицию по накопленному смещению прокрутки
    final override fun onScrolled(dx: Int, dy: Int) {
        scrollOffset += dy
        val adapter = getAdapter() ?: return

        // For example, headerHeight 100 and scrollOffset 250 give 250 / 100 + 1 = 3, and an offset
        // of 0 gives 1. A zero headerHeight forces position 0.
        val currentPosition = if (adapter.headerHeight != 0) scrollOffset / adapter.headerHeight + 1 else 0
        val previousPosition = adapter.selectedPosition
        if (currentPosition != previousPosition) {
            adapter.selectedPosition = currentPosition
            // Each call refreshes three rows, from one before to one after a selected position, so
            // both the old and the new neighbourhoods are redrawn.
            adapter.notifyItemRangeChanged(previousPosition - 1, 3)
            adapter.notifyItemRangeChanged(currentPosition - 1, 3)
            mediaPlayer.start()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(
                    createVibrationEffect()
                )
            else
                vibrator.vibrate(20)
        }
        // Positions are one-based against items, so position 1 maps to items[0]. The handler fires
        // on every scroll callback, even when the selection did not change.
        val position = currentPosition - 1
        val datesAdapter = adapter as DatePickerRecyclerViewAdapter
        if (position in datesAdapter.items.indices) {
            datesAdapter.handler?.invoke(datesAdapter.items[position])
        } else {
            Timber.e("DatePickerRecyclerViewAdapter. onSelectedItemPosition error. position=$position dates.indicies=${datesAdapter.items.indices}")
        }
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (needsInitialScroll) {
            // Runs once the second child has been laid out, scrolling by half its height. The flag
            // is cleared only after that, so later layouts do not scroll again.
            getChildAt(1)?.also {
                scrollBy(0, it.height / 2)
                needsInitialScroll = false
            }
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The adapter type is checked before the layout manager is replaced, so a rejected adapter
        // leaves the view unchanged.
        if (adapter !is RecyclerWheelViewAdapter) throw IllegalArgumentException("adapter is not a instance of RecyclerWheelViewAdapter")
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        super.setAdapter(adapter)
    }

    companion object
}
