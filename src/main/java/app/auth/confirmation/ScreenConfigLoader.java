/*
 * Coroutine body that builds the no-data error screen for an ActionContext from its
 * ContainerConfig and launches a ScreenLambda to show it. It resolves a subtitle text and a
 * tryAgainButton config through a TextResolver, both keyed by one versioned reference. The text
 * goes into a ScreenConfigHolder, and the button becomes a ButtonUiConfig paired with an
 * ActionInvoker when it is visible. When the state has no screenConfig, nothing is built or
 * launched. create binds a fresh copy to the context and invoke runs it at once; the body never
 * suspends.
 */
package app.auth.confirmation;

import actions.ActionInvoker;
import app.dispatch.LocationTracker;
import app.player.ScreenLambda;
import app.galvetec.VersionedRef;
import app.state2.ActionContext;
import app.text2.ButtonUiConfig;
import app.text2.ContextTextProvider;
import app.ui.state2.ContainerConfig;
import kotlinx.collections.immutable.ExtensionsKt;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig;
import configs.ConfigFactory;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import lists.Messages;
import text.TextResolver;

import java.util.ArrayList;

public final class ScreenConfigLoader
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final LocationTracker dependencies;

    /**
     * The ActionContext passed to create, read back as the container in invokeSuspend.
     */
    public Object collector;

    public ScreenConfigLoader(
            LocationTracker dependencies,
            Continuation continuation
    ) {
        super(2, continuation);
        this.dependencies = dependencies;
    }

    @Override
    public final Continuation create(
            Object collector,
            Continuation continuation
    ) {

        ScreenConfigLoader loader =
                new ScreenConfigLoader(
                        dependencies,
                        continuation
                );

        loader.collector = collector;

        return loader;
    }

    @Override
    public final Object invoke(
            Object ctx,
            Object continuation
    ) {

        return ((ScreenConfigLoader)
                create(
                        (ActionContext) ctx,
                        (Continuation) continuation
                )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {

        ActionContext container =
                (ActionContext) collector;

        CoroutineSingletons suspended =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed resume result before any state is read.
        ResultKt.throwOnFailure(result);

        AuthDataConfirmationDialogViewModelState currentState =
                (AuthDataConfirmationDialogViewModelState)
                        container.state;

        ContainerConfig screenConfig =
                currentState.screenConfig;

        // Without a screenConfig there is nothing to resolve against, so the method skips straight
        // to returning the state.
        if (screenConfig != null) {

            TextResolver resolver =
                    new TextResolver(
                            null,
                            screenConfig,
                            null,
                            null,
                            13
                    );

            ArrayList versions =
                    new ArrayList();

            // The only reference both lookups use; its key matches the analytics event sent by
            // ErrorScreenNoDataHandler.
            VersionedRef versionedRef =
                    new VersionedRef(
                            "error_screen_auth_id_no_data",
                            1,
                            2
                    );

            versions.add(versionedRef);

            // copyList is called once per lookup, and each result is passed as both list arguments
            // of ConfigFactory.create.
            ArrayList listRef =
                    Messages.copyList(versions);

            TextConfig textConfig =
                    resolver.resolveText(
                            ConfigFactory.create(
                                    "subtitle",
                                    1,
                                    listRef,
                                    listRef
                            )
                    );

            ArrayList list2 =
                    Messages.copyList(versions);

            ButtonConfig buttonConfig =
                    resolver.resolveButton(
                            ConfigFactory.create(
                                    "tryAgainButton",
                                    1,
                                    list2,
                                    list2
                            )
                    );

            // Only textConfig is set here; the button travels separately in items.
            ScreenConfigHolder config =
                    new ScreenConfigHolder();

            config.textConfig = textConfig;

            ArrayList buttonList =
                    new ArrayList();

            LocationTracker deps =
                    dependencies;

            // Built through the provider held in dependencies from the resolved buttonConfig.
            ButtonUiConfig buttonUiConfig =
                    ContextTextProvider.createDefaultButton(
                            (ContextTextProvider)
                                    deps.contextTextProvider,
                            buttonConfig,
                            0L,
                            14
                    );

            boolean visible =
                    buttonUiConfig.isVisible;

            // A hidden button is left out entirely, so items holds either one pair or none, and
            // then the screen gets no retry action.
            if (visible) {

                ActionInvoker invoker =
                        new ActionInvoker(
                                container,
                                23
                        );

                Pair result2 =
                        new Pair(
                                buttonUiConfig,
                                invoker
                        );

                buttonList.add(result2);
            }

            // Immutable snapshot of the zero-or-one button list handed to ScreenLambda.
            kotlinx.collections.immutable.ImmutableList items =
                    ExtensionsKt.toImmutableList(buttonList);

            ScreenLambda lambda =
                    new ScreenLambda(
                            container,
                            deps,
                            config,
                            items,
                            10
                    );

            container.launch(lambda);
        }

        // Read again after launch rather than reusing currentState, so whatever the context holds
        // at this point is returned.
        return container.state;
    }
}
