package banner

import app.banners.BannersRepository
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Запросы по баннерам.
 *
 * При [mode] == 0 помечает баннер как просмотренный, иначе загружает баннер по id.
 */
class BannerRequestUseCase(
    val bannersRepository: BannersRepository,
    dispatcher: CoroutineDispatcher,
    val mode: Int,
) : UseCase<Any, Unit>(dispatcher) {

    override suspend fun execute(params: Any): Unit = when (mode) {
        // Params must match the mode: mode 0 needs MarkBannerReadParams, any other mode needs a
        // String id, otherwise the cast throws ClassCastException.
        0 -> markBannerRead(params as MarkBannerReadParams)
        else -> fetchBannerById(params as String)
    }

    /**
     * Помечает баннер как просмотренный
     */
    suspend fun markBannerRead(params: MarkBannerReadParams) {
        // Marking needs both the order id and the banner id.
        bannersRepository.markBannerRead(params.orderId, params.bannerId)
    }

    /**
     * Запрос баннера по id
     */
    suspend fun fetchBannerById(bannerId: String) {
        bannersRepository.fetchBannerById(bannerId)
    }
}
