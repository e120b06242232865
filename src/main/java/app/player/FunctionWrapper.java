/*
 * Wraps a composable call as a Function2 so it can be stored and run again later. The Composer
 * arrives as the first argument and an Integer as the second. The constructor's argument order
 * picks the variant: variant 1 calls playerContent.Content and variant 0 calls a_2.k, both with
 * the stored modifier, source, playerContent and content. Before either call, the saved changed
 * flags get their lowest bit set and are passed through updateChangedFlags.
 */
package app.player;

import app.media.MediaSource;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import io.sentry.config.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FunctionWrapper implements Function2 {
   public final int variant;
   public final PlayerContent playerContent;
   public final Modifier modifier;
   public final MediaSource source;
   public final Function2 content;
   public final int changed;

   public FunctionWrapper(PlayerContent playerContent, Modifier modifier, MediaSource source, Function2 content, int changed) {
      variant = 1;
      this.playerContent = playerContent;
      this.modifier = modifier;
      this.source = source;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (variant) {
         case 0: {
            Composer composer = (Composer) o;
            ((Integer) o1).getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            a_2.k(modifier, source, playerContent, content, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) o;
            ((Integer) o1).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            playerContent.Content(modifier, source, content, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }

   public FunctionWrapper(Modifier modifier, MediaSource source, PlayerContent playerContent, Function2 content, int changed) {
      variant = 0;
      this.modifier = modifier;
      this.source = source;
      this.playerContent = playerContent;
      this.content = content;
      this.changed = changed;
   }
}
