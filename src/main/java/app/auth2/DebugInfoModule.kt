/*
 * Supplies the debug screen's data and action wiring. reduce fills the state with a Ready
 * DebugInfoContent that holds six preset environments, the environment currently in use and every
 * CartMode as a selectable remote config source, and it clears loadDataJob. register maps each
 * debug action type to a coroutine class built from the shared dependencies.
 * ChangeEnvironmentCoroutine later searches the preset list built here by type code name.
 */
package app.auth2

import app.environment.CartMode
import app.state2.ActionRegistry
import app.state2.Ready
import app.state2.register
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds only the dependencies; each handler builds its coroutine from them on every dispatch, so
 * no coroutine keeps state between actions.
 */
class DebugInfoModule(
    private val dependencies: AppDependencies,
) {
    /**
     * Builds loaded content from scratch, replacing any previous content, while copy carries
     * changeEnvironmentJob over unchanged.
     */
    fun reduce(state: DebugInfoState): DebugInfoState = with(state) {
        // Every preset shares the remote config source of the environment currently in use, so
        // choosing a preset keeps that source.
        val remoteConfigSource = dependencies.environmentHolder.appEnvironment.remoteConfigSource
        // Each createEnvironment call takes ten positional arguments, so their order must match
        // the builder's parameters; only the fifth preset passes true for the boolean.
        // ChangeEnvironmentCoroutine casts content.data to DebugInfoContent, which relies on this
        // Ready wrapper holding exactly that type.
        state.copy(
            content = Ready(
                DebugInfoContent(
                    environments = persistentListOf(
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile-dev.service.example",
                                "https://gateway-b2cdev.int-plat.service.example",
                                "https://chat-dev.service.example",
                                "https://mobile-static-dev.service.example",
                                false,
                                remoteConfigSource,
                                "https://cms-strapi-b2cdev.int-plat.service.example",
                                "https://pokupka-dev.service.example",
                                "https://eqsec-cert.service.example",
                                "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile-test.service.example",
                                "https://gateway-b2ctest1.int-plat.service.example",
                                "https://chat-dev.service.example",
                                "https://mobile-static-dev.service.example",
                                false,
                                remoteConfigSource,
                                "https://cms-strapi-b2cdev.int-plat.service.example",
                                "https://pokupka-test1.service.example",
                                "https://eqsec-cert.service.example",
                                "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile-test2.service.example",
                                "https://gateway-b2ctest2.int-plat.service.example",
                                "https://chat-dev.service.example",
                                "https://mobile-static-dev.service.example",
                                false,
                                remoteConfigSource,
                                "https://cms-strapi-b2cdev.int-plat.service.example",
                                "https://pokupka-test2.service.example",
                                "https://eqsec-cert.service.example",
                                "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile-cert.service.example",
                                "https://gateway-b2cload.int-plat.service.example",
                                "https://chat-dev.service.example",
                                "https://mobile-static-cert.service.example",
                                false,
                                remoteConfigSource,
                                "https://cms-strapi-b2cdev.int-plat.service.example",
                                "https://pokupka-cert.service.example",
                                "https://eqsec-cert.service.example",
                                "https://pay.alfabank.ru",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile.service.example",
                                "https://gateway.service.example/catalog/",
                                "https://chat.service.example",
                                "https://mobile-static.service.example",
                                true,
                                remoteConfigSource,
                                "https://cms-api.service.example",
                                "https://pokupka.service.example",
                                "https://eqsec.service.example",
                                "https://pay.alfabank.ru",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                "https://mobile-sand.service.example",
                                "https://gateway-b2cdev.int-plat.service.example",
                                "https://chat-dev.service.example",
                                "https://mobile-static-cert.service.example",
                                false,
                                remoteConfigSource,
                                "https://cms-strapi-b2cdev.int-plat.service.example",
                                "https://pokupka-sand.service.example",
                                "https://eqsec-cert.service.example",
                                "https://alfa.rbsuat.com",
                            ),
                        ),
                    selectedEnvironment = dependencies.environmentHolder.appEnvironment,
                    availableRemoteConfigSources = CartMode.entries,
                ),
            ),
            loadDataJob = null,
        )
    }

    /**
     * Each registration binds an action class to a handler for DebugInfoState; the lambda's
     * argument is the action context, and the coroutine's extension invoke is called on it.
     */
    fun register(registry: ActionRegistry) = with(registry) {
        // AddListNotifications (the client's id) is handled by AddPromoNotificationsCoroutine, which
        // adds the notifications for that client.
        register<AddListNotifications, DebugInfoState> { with(AddPromoNotificationsCoroutine(dependencies)) { it.invoke() } }
        register<ChangeEnvironmentAction, DebugInfoState> { with(ChangeEnvironmentCoroutine(dependencies)) { it.invoke() } }
        // Loading only reloads the auth repository; it does not rebuild the preset list, which
        // only reduce produces.
        register<LoadContentAction, DebugInfoState> { with(LoadContentCoroutine(dependencies)) { it.invoke() } }
        register<DataRemovalAction, DebugInfoState> { with(DataRemovalCoroutine(dependencies)) { it.invoke() } }
        register<AddPromoNotificationsAction, DebugInfoState> { with(AddPromoNotificationsCoroutine(dependencies)) { it.invoke() } }
    }
}
