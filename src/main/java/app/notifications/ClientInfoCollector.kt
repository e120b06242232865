package app.notifications

class ClientInfoCollector(
    private val repository: ClientInfoRepository
) {
    /**
     * Never returns normally. Every auth state, the first included, triggers a client info reload.
     */
    suspend fun invoke(): Nothing = repository.authHolder
        .authState
        .collect { repository.clientInfoFlow.reload() }
}
