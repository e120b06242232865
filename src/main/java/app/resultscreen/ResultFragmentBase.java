/*
 * Base for the result screen fragment that hands out a Hilt context wrapper and injects the
 * analytics builder. Either onAttach overload builds the wrapper once from the fragment's own
 * context and then runs inject, which the injected flag limits to a single pass. getContext and
 * the layout inflater both use that wrapper instead of the raw context.
 */
package app.resultscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import analytics.AnalyticsEventBuilder;
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIFragment;
import com.valvotra.bnpl.presentation.module.resultUI.base.BaseScreenUiFragment;
import android.content.ContextWrapper;

/**
 * Wraps the fragment context in a ContextWrapper and injects dependencies once.
 */
public abstract class ResultFragmentBase extends BaseScreenUiFragment {
  public ContextWrapper layoutContext;
  /**
   * Copied from Hilt's getContext-fix flag; when it is true, getContext returns the cached wrapper
   * even while the fragment's own context is null.
   */
  public boolean contextReady;
  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and contextReady is false; otherwise it
    // builds the wrapper if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initLayoutContext();
    return layoutContext;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      // The casts require generatedComponent to be a ResultScreenUIFragmentInjector and this
      // fragment to be a ResultScreenUIFragment.
      FragmentComponent component = (FragmentComponent) generatedComponent();
      ResultScreenUIFragment fragment = (ResultScreenUIFragment) this;
      // Only the analytics event builder is set here; it comes from the fragment component's entry point.
      fragment.analyticsEventBuilder = ((ResultScreenUIFragmentInjector) component).analyticsEventBuilder();
    }
  }

  /**
   * Called when the fragment attaches to the {@link Context}.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initLayoutContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a Hilt context wrapper instead of the base context.
    return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }

  public final void initLayoutContext() {
    // Runs once, and later calls keep the first wrapper, so it must come after super.onAttach,
    // which gives super.getContext() a value.
    if (layoutContext == null) {
      Context base = super.getContext();
      layoutContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContext = this.layoutContext;
    // Rejects a second attach to an activity other than the one the existing wrapper belongs to.
    dagger.hilt.internal.Preconditions.checkState(fragmentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initLayoutContext();
    inject();
  }
}
