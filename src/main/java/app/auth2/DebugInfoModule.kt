package app.auth2

import app.collections.ListMapper
import app.environment.RemoteConfigSource
import app.state2.ActionRegistry
import app.state2.Resource
import kotlinx.collections.immutable.persistentListOf

class DebugInfoModule(
    private val dependencies: AppDependencies,
) {
    /**
     * Builds the fixed list of selectable environments and clears loadDataJob;
     * changeEnvironmentJob is left unchanged.
     */
    fun reduce(state: DebugInfoState): DebugInfoState = with(state) {
        // Every preset shares the remote config source of the build's current environment, so
        // switching presets keeps that source.
        val remoteConfigSource = dependencies.buildVariantProvider.environment.remoteConfigSource
        // Content is always Ready here, since the presets are built locally without any loading
        // step.
        state.copy(
            content = Resource.Ready(
                DebugInfoContent(
                    environments = ListMapper.map(
                        persistentListOf(
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile-dev.service.example",
                                gatewayApi = "https://gateway-b2cdev.int-plat.service.example",
                                chatApi = "https://chat-dev.service.example",
                                staticApi = "https://mobile-static-dev.service.example",
                                isStrict = false,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-strapi-b2cdev.int-plat.service.example",
                                cartApi = "https://pokupka-dev.service.example",
                                alfaApi = "https://eqsec-cert.service.example",
                                alfaMerchantApi = "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile-test.service.example",
                                gatewayApi = "gateway-b2ctest1.int-plat.service.example",
                                chatApi = "https://chat-dev.service.example",
                                staticApi = "https://mobile-static-dev.service.example",
                                isStrict = false,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-strapi-b2cdev.int-plat.service.example",
                                cartApi = "https://pokupka-test1.service.example",
                                alfaApi = "https://eqsec-cert.service.example",
                                alfaMerchantApi = "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile-test2.service.example",
                                gatewayApi = "gateway-b2ctest2.int-plat.service.example",
                                chatApi = "https://chat-dev.service.example",
                                staticApi = "https://mobile-static-dev.service.example",
                                isStrict = false,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-strapi-b2cdev.int-plat.service.example",
                                cartApi = "https://pokupka-test2.service.example",
                                alfaApi = "https://eqsec-cert.service.example",
                                alfaMerchantApi = "https://alfa.rbsuat.com",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile-cert.service.example",
                                gatewayApi = "gateway-b2cload.int-plat.service.example",
                                chatApi = "https://chat-dev.service.example",
                                staticApi = "https://mobile-static-cert.service.example",
                                isStrict = false,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-strapi-b2cdev.int-plat.service.example",
                                cartApi = "https://pokupka-cert.service.example",
                                alfaApi = "https://eqsec-cert.service.example",
                                alfaMerchantApi = "https://pay.alfabank.ru",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile.service.example",
                                gatewayApi = "https://gateway.service.example/catalog/",
                                chatApi = "https://chat.service.example",
                                staticApi = "https://mobile-static.service.example",
                                isStrict = true,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-api.service.example",
                                cartApi = "https://pokupka.service.example",
                                alfaApi = "https://eqsec.service.example",
                                alfaMerchantApi = "https://pay.alfabank.ru",
                            ),
                            dependencies.appEnvironmentBuilder.createEnvironment(
                                mobileApi = "https://mobile-sand.service.example",
                                gatewayApi = "https://gateway-b2cdev.int-plat.service.example",
                                chatApi = "https://chat-dev.service.example",
                                staticApi = "https://mobile-static-cert.service.example",
                                isStrict = false,
                                remoteConfigSource = remoteConfigSource,
                                strapiApi = "https://cms-strapi-b2cdev.int-plat.service.example",
                                cartApi = "https://pokupka-sand.service.example",
                                alfaApi = "https://eqsec-cert.service.example",
                                alfaMerchantApi = "https://alfa.rbsuat.com",
                            ),
                        ),
                    ),
                    currentEnvironment = dependencies.buildVariantProvider.environment,
                    remoteConfigSources = RemoteConfigSource.entries,
                ),
            ),
            loadDataJob = null,
        )
    }

    /**
     * Each action gets a fresh handler built from dependencies on every dispatch, so handlers keep
     * no state between runs.
     */
    fun register(registry: ActionRegistry) = with(registry) {
        // AddListNotifications is handled by PerformanceTracer, not by a coroutine named after the
        // action.
        register<AddListNotifications, DebugInfoState> { with(PerformanceTracer(dependencies)) { it.invoke() } }
        // ChangeEnvironmentAction goes to ChangeEnvironmentLauncher, not to
        // ChangeEnvironmentCoroutine in this package.
        register<ChangeEnvironmentAction, DebugInfoState> { with(ChangeEnvironmentLauncher(dependencies)) { it.invoke() } }
        register<LoadContentAction, DebugInfoState> { with(LoadContentCoroutine(dependencies)) { it.invoke() } }
        register<DataRemovalAction, DebugInfoState> { with(DataRemovalCoroutine(dependencies)) { it.invoke() } }
        register<AddPromoNotificationsAction, DebugInfoState> { with(AddPromoNotificationsCoroutine(dependencies)) { it.invoke() } }
    }
}
