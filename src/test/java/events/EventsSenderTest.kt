package events

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.App
import com.valvotra.bnpl.data.database.AppDatabaseModule
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class EventsSenderTest {

    @Test
    fun queuedBucketIsSentToTheServerAndLeavesTheQueue() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val bucket = """[{"event":"app_start","deviceId":"${app.commonPrefs.deviceId}"}]"""
        val db = await("the events database") {
            // The app's sender opens (and creates) the app's database on its first round, at the start.
            val file = app.getDatabasePath(AppDatabaseModule.DATABASE_NAME)
            if (!file.exists()) null
            else SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).takeIf { it.version == 3 }
        }
        // One failed try 10 s ago: due for the next round.
        db.insertOrThrow("events_buckets", null, ContentValues().apply {
            put("events_bucket_json", bucket)
            put("timestamp", System.currentTimeMillis() - 10_000)
            put("attempt_to_send", 1)
        })

        await("the bucket at the server") { StandInServer.shared.publishedEvents.firstOrNull { it == Json.parseToJsonElement(bucket) } }
        await("the bucket deleted") { db.rawQuery("SELECT id FROM events_buckets", null).use { it.count }.takeIf { it == 0 } }
    }

    private fun <T : Any> await(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
