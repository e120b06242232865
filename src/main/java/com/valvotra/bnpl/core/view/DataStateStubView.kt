/*
 * Shows at most one of up to five layouts, each declared as a styleable attribute and wrapped in a
 * ViewStub that is inflated only when its state is first shown. showStub is the switch used by
 * every entry point: it makes the container visible, inflates the chosen stub if needed and hides
 * the rest. The inflated view is kept weakly in each stub's tag, which isStubInflated and
 * bindReadyState read back. The shown state is saved as SavedState flags and restored through
 * showStub.
 */
package com.valvotra.bnpl.core.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.confirmation.SavedState
import app.navigation4.StyleableIds
import app.state.StateHolder
import java.lang.ref.WeakReference

/**
 * Объединенный контейнер для управления состояниями данных. Управляет отображением стабов для
 * разных состояний (ready, loading, error, empty, custom).
 */
public class DataStateStubView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private companion object {
        /**
         * True only when the tagged view exists and is visible, so it reports the shown state
         * rather than mere inflation.
         */
        private fun ViewStub.isStubInflated(): Boolean = (tag as? WeakReference<*>)?.get().isVisibleView

        private val Any?.isVisibleView
            get() = (this as View?)?.isVisible == true

        private fun ViewStub.setStubShown(isShown: Boolean) {
            // Inflates only when the tag holds no live view; once a stub is inflated, ViewStub
            // passes the later isVisible change on to the inflated view.
            if (isShown && (tag as? WeakReference<*>)?.get() as View? == null) {
                val view = inflate()
                tag = WeakReference(view)
            }
            isVisible = isShown
        }
    }

    /**
     * One StateHolder per stub, created by bindReadyState on the first bind and reused afterwards.
     */
    private val stateViews: MutableMap<ViewStub, StateHolder> = mutableMapOf()

    private val initializedStubs: MutableSet<ViewStub> = mutableSetOf()

    val readyStub: ViewStub?

    val emptyStub: ViewStub?

    val errorStub: ViewStub?

    val loadingStub: ViewStub?

    val customStub: ViewStub?

    val hasCustomState get() = customStub != null

    val hasEmptyState get() = emptyStub != null

    val hasErrorState get() = errorStub != null

    val hasLoadingState get() = loadingStub != null

    val hasReadyState get() = readyStub != null

    init {
        // An absent attribute yields no stub, and the matching has-state property reads false.
        val array = context.obtainStyledAttributes(attrs, StyleableIds.DataDialog)
        readyStub = array.createStub(4)
        emptyStub = array.createStub(1)
        errorStub = array.createStub(2)
        loadingStub = array.createStub(3)
        customStub = array.createStub(0)
        array.recycle()

        setWillNotDraw(true)

        if (isInEditMode) {
            showStub(readyStub)
        }
    }

    private fun TypedArray.createStub(styleableId: Int): ViewStub? {
        val resId = getResourceId(styleableId, 0)
        // Resource id 0 means the attribute is absent.
        return if (resId > 0) {
            ViewStub(context, resId).also { container ->
                addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        } else {
            null
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            // After showStub, at most one of these flags is true.
            expanded = emptyStub?.isStubInflated() == true
            dismissable = readyStub?.isStubInflated() == true
            cancelable = errorStub?.isStubInflated() == true
            keyboardShown = loadingStub?.isStubInflated() == true
            animated = customStub?.isStubInflated() == true
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState((state as? View.BaseSavedState)?.superState)

        if (state is SavedState) {
            // Only the first true flag counts, checked in the order empty, ready, error, loading,
            // custom.
            when {
                state.expanded -> showStub(emptyStub)
                state.dismissable -> showStub(readyStub)
                state.cancelable -> showStub(errorStub)
                state.keyboardShown -> showLoadingState()
                state.animated -> showStub(customStub)
            }
        }
    }

    /**
     * Null hides every stub but still makes the container visible.
     */
    private fun showStub(visibleStub: ViewStub?) {
        isVisible = true
        readyStub?.setStubShown(visibleStub == readyStub)
        loadingStub?.setStubShown(visibleStub == loadingStub)
        emptyStub?.setStubShown(visibleStub == emptyStub)
        errorStub?.setStubShown(visibleStub == errorStub)
        customStub?.setStubShown(visibleStub == customStub)
    }

    /**
     * Связывание данных для состояния "ready".
     *
     * @param createState Функция создания состояния
     * @param applyState Функция применения состояния
     * @param disableAnimation Если true, состояние применяется только при первом связывании
     */
    fun bindReadyState(
        createState: (View) -> StateHolder,
        applyState: StateHolder.() -> Unit,
        disableAnimation: Boolean,
    ) {
        val readyStub = readyStub
        showStub(readyStub)
        if (readyStub != null) {
            // Nothing is bound when there is no ready stub or its weakly held view is gone.
            val view = (readyStub.tag as? WeakReference<*>)?.get() as View?
            if (view != null) {
                var state = stateViews[readyStub]
                val firstRun = initializedStubs.add(readyStub)
                if (state == null) {
                    state = createState(view)
                    stateViews[readyStub] = state
                }
                // With disableAnimation true, applyState runs only on this stub's first bind, so
                // three such calls apply it once, while three calls with false apply it three
                // times.
                if (!disableAnimation || firstRun) {
                    state.applyState()
                }
            }
        }
    }

    /**
     * Показать состояние загрузки.
     */
    fun showLoadingState() {
        showStub(loadingStub)
    }
}
