/*
 * Declares bank sign-in and bank-ID calls as a Retrofit service. Each suspend method sends one
 * HTTP request and returns the decoded body, or nothing when it has no return type. The SMS,
 * captcha and SMS-authorization calls carry an extra header, while token refresh sends only a
 * body. One path, v5/clients/bank_id, is used with POST, GET and PUT.
 */
package app.api3

import app.client2.AuthByBankIdConfirmDto
import app.client2.BankAuthResponse
import app.client2.BankAuthTokenRequest
import data.model.BankIdResponse
import data.model.CaptchaRequest
import data.model.CaptchaResponse
import data.model.RefreshAccessTokenRequest
import data.model.RefreshAccessTokenResponse
import data.model.RequestSmsCodeRequest
import data.model.RequestSmsCodeResponse
import data.model.VerifySmsCodeRequest
import data.model.VerifySmsCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface BankAuthApi {

    /**
     * The header name sent is the literal annotation text, and authParam is its value;
     * requestCaptcha and sendSmsAuthorization send the same pair.
     */
    @POST("v5/verify_sms_code")
    suspend fun verifySmsCode(
        @Header("HEADER_AUTH_PARAM_KEY") authParam: String,
        @Body request: VerifySmsCodeRequest
    ): VerifySmsCodeResponse

    @POST("v5/captcha")
    suspend fun requestCaptcha(
        @Header("HEADER_AUTH_PARAM_KEY") authParam: String,
        @Body request: CaptchaRequest
    ): CaptchaResponse

    @POST("v5/refresh_token")
    suspend fun refreshToken(
        @Body request: RefreshAccessTokenRequest
    ): RefreshAccessTokenResponse

    @POST("v5/clients/bank_id")
    suspend fun bindBankId(
        @Query("bankCode") bankCode: String,
        @Body request: BankAuthTokenRequest
    ): BankAuthResponse

    @GET("v5/clients/bank_id")
    suspend fun getBankId(): BankIdResponse

    /** Whether the phone may sign in through a bank (app/login/BankIdAuthUseCase's check). */
    @POST("v5/clients/bank_id/availability")
    suspend fun startAuth(
        @Query("phone") phoneNumber: String,
        @Body request: app.auth.dto.BankAuthRequest
    ): app.auth.dto.BankAuthAvailability

    /**
     * Returns Unit, so any response body is dropped. It uses the same bankCode query as bindBankId
     * but sends a different body type.
     */
    @PUT("v5/clients/bank_id")
    suspend fun updateBankId(
        @Query("bankCode") bankCode: String,
        @Body request: AuthByBankIdConfirmDto
    )

    @POST("v5/send_sms_authorization")
    suspend fun sendSmsAuthorization(
        @Header("HEADER_AUTH_PARAM_KEY") authParam: String,
        @Body request: RequestSmsCodeRequest
    ): RequestSmsCodeResponse
}
