package errors

import app.error.ApiException
import app.error.ClientException
import app.error.DetailedException
import app.error.ServerException
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorMappingTest {

    private fun http(code: Int) = HttpException(Response.error<Unit>(code, "{}".toResponseBody()))

    @Test
    fun failuresMapToTheKindsTheScreensRetryBy() {
        val failed = http(503)
        val server = failed.toBaseIOException()
        assertTrue(server is ServerException)
        assertSame(failed, server.cause)

        val rejected = http(400).toBaseIOException()
        assertTrue(rejected is ApiException && rejected !is ServerException)

        assertTrue(SocketTimeoutException().toBaseIOException() is ClientException)
        assertTrue(IOException("reset").toBaseIOException() is ClientException)
        assertTrue(IllegalStateException().toBaseIOException() is ClientException)

        // An error the app already made stays as it is.
        val detailed = DetailedException("Ошибка привязки карты", 500, "", null)
        assertSame(detailed, detailed.toBaseIOException())
    }
}
