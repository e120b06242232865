/*
 * Cleanup object returned from a disposable effect. dispose() reads the integer id and, in one
 * switch, casts owner and registration to the types that branch expects, then detaches or cancels
 * what was set up: a broadcast receiver, a lifecycle observer, a navigation listener, a transition
 * animation, window-insets listeners, a pending press, or player state. The three fields are set
 * once in the constructor and only read in dispose, so the caller must pair each id with matching
 * owner and registration objects.
 */
package app.actions;

import app.dispatch.BluetoothDiscoveryReceiver;

import app.player.PlayerLifecycleObserver;

import app.tabs.BottomNavBar;
import app.tabs.DestinationChangeListener;

import app.ui.mapping.LifecycleCallback;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.InfiniteTransition;

import H3.ExoPlayerImpl;

import J4.i_2;
import J4.k;


import K7.W_2;

import androidx.compose.foundation.layout.WindowInsetsHolder;

import P0.V_2;

import S1.U;

import androidx.compose.foundation.text.TextLinkScope;

import W2.T_2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;


import java.util.List;
import java.util.WeakHashMap;

import zaltafen.sdk.ui.models.root.ELKData;
import zaltafen.sdk.ui.screens.compose.elk.root.RalneRaViewModel;
import zaltafen.sdk.ui.screens.compose.elk.root.HideScreen;

import ui.video.BrandBannerType;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function1;

/**
 * Undoes the registration held in {@code registration} on {@code owner}; {@code id} selects which one.
 */
public final class DisposeAction implements DisposableEffectResult {
    /**
     * Branch selector for dispose. Values 0 through 16 each have their own case, and any other
     * value falls to the default lifecycle-observer removal.
     */
    public final int id;

    /**
     * Object the registration was attached to. Its runtime type must match the cast in the
     * selected branch, or dispose throws ClassCastException.
     */
    public final Object owner;

    /**
     * What the chosen branch removes or acts on; in case 13 it may be null.
     */
    public final Object registration;

    public DisposeAction(int i, Object obj, Object obj2) {
        this.id = i;
        this.owner = obj;
        this.registration = obj2;
    }

    @Override
    public final void dispose() {
        switch (this.id) {
            case 0:
                ((Context) this.owner).unregisterReceiver((BluetoothDiscoveryReceiver) this.registration);
                return;
            case 1: {
                ((InfiniteTransition) this.owner).a.j((androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState) this.registration);
                return;
            }
            case 2: {
                ((Transition) this.owner).j.remove((Transition) this.registration);
                return;
            }
            case 3: {
                Transition layoutNode = (Transition) this.owner;
                // The deferred animation's data is read from state b. When it is null, nothing was
                // added to the transition's i list, so nothing is removed.
                androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData valueState = (androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData) ((androidx.compose.animation.core.Transition.DeferredAnimation) this.registration).b.getValue();
                if (valueState != null) {
                    androidx.compose.animation.core.Transition.TransitionAnimationState modifierKey = valueState.a;
                    layoutNode.i.remove(modifierKey);
                }
                return;
            }
            case 4: {
                ((Transition) this.owner).i.remove((androidx.compose.animation.core.Transition.TransitionAnimationState) this.registration);
                return;
            }
            case 5:
                ((LifecycleOwner) this.owner).getLifecycle().removeObserver((LifecycleCallback) this.registration);
                return;
            case 6:
                ((androidx.navigation.NavBackStackEntry) this.owner).h.j.c((k) this.registration);
                return;
            case 7:
                // Walks the list the State holds at dispose time, not at registration time, and
                // calls c on the registration's b() for each back stack entry; an empty list does
                // nothing.
                for (androidx.navigation.NavBackStackEntry item : (List<androidx.navigation.NavBackStackEntry>) ((State) this.owner).getValue()) {
                    ((i_2) this.registration).b().c(item);
                }
                return;
            case 8: {
                BottomNavBar bottomNavBar = (BottomNavBar) this.owner;
                DestinationChangeListener listener = (DestinationChangeListener) this.registration;
                bottomNavBar.navController.removeOnDestinationChangedListener(listener);
                return;
            }
            case 9: {
                WindowInsetsHolder holder = (WindowInsetsHolder) this.owner;
                // holder.t is decremented on every call, and only reaching 0 detaches anything.
                // With t at 2, the first dispose leaves 1 and keeps everything; the second reaches
                // 0 and clears the insets listener, the animation callback and the attach-state
                // listener held in holder.u.
                if (--holder.t == 0) {
                    WeakHashMap weakHashMap = T_2.a;
                    View view = (View) this.registration;
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null);
                    androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(holder.u);
                }
                return;
            }
            case 10:
                ((V_2) this.owner).c.k(this.registration);
                return;
            case 11:
                ((Context) this.owner).getApplicationContext().unregisterComponentCallbacks((S1.T_2) this.registration);
                return;
            case 12:
                ((Context) this.owner).getApplicationContext().unregisterComponentCallbacks((U) this.registration);
                return;
            case 13: {
                MutableState mutableState = (MutableState) this.owner;
                androidx.compose.foundation.interaction.PressInteraction.Press value = (androidx.compose.foundation.interaction.PressInteraction.Press) mutableState.getValue();
                // Only a press still stored in the state is cancelled. A Cancel carrying that
                // press is emitted to the interaction source when one was given, and the state is
                // then cleared so the same press cannot be cancelled twice.
                if (value != null) {
                    androidx.compose.foundation.interaction.PressInteraction.Cancel cancelled = new androidx.compose.foundation.interaction.PressInteraction.Cancel(value);
                    androidx.compose.foundation.interaction.MutableInteractionSource source = (androidx.compose.foundation.interaction.MutableInteractionSource) this.registration;
                    if (source != null) {
                        source.tryEmit(cancelled);
                    }
                    mutableState.setValue(null);
                }
                return;
            }
            case 14: {
                ((TextLinkScope) this.owner).c.remove((Function1) this.registration);
                return;
            }
            case 15: {
                // This branch unregisters nothing; it sends the view model a HideScreen event
                // carrying the root data.
                ELKData.Root event = (ELKData.Root) this.registration;
                HideScreen hideScreen = new HideScreen(event);
                ((RalneRaViewModel) this.owner).onEvent(hideScreen);
                return;
            }
            case 16: {
                BrandBannerType bannerType = (BrandBannerType) this.registration;
                // The owner is cast through ExoPlayer to ExoPlayerImpl. The banner type goes to
                // Q1, then g2 and b2(null) are called, and finally r0 is replaced with a new
                // CueGroup over W_2.e.
                ExoPlayerImpl playerImpl = (ExoPlayerImpl) (ExoPlayer) this.owner;
                playerImpl.Q1(bannerType);
                playerImpl.g2();
                playerImpl.b2(null);
                Object emptyValue = androidx.media3.common.text.CueGroup.b;
                W_2 emptyList = W_2.e;
                long currentPosition = playerImpl.x0.s;
                playerImpl.r0 = new androidx.media3.common.text.CueGroup(emptyList);
                return;
            }
            default:
                ((LifecycleOwner) this.owner).getLifecycle().removeObserver((PlayerLifecycleObserver) this.registration);
                return;
        }
    }
}
