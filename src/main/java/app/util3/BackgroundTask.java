/*
 * Runs one of five kinds of deferred work, chosen by an integer tag, using up to four untyped
 * arguments that each branch casts to what it needs. Kind 0 announces an insets animation and then
 * starts its animator. Kind 1 runs a TransactionRunner to completion on the calling thread and
 * resumes a waiting continuation. Kind 2 inserts or updates an id/data row in a named table. Kind
 * 3 stores session details on two handlers and in preferences. Any other kind closes a menu entry
 * and opens a submenu item.
 */
package app.util3;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;

import app.core.dispatch.CardFormatter;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import holders.PreferencesHolder;
import menu.GlobalLayoutHolder;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupMenuItem;
import popup.OwnerHolder;
import ru.mellelor.android.sdk.impl.backend.h_2;
import ru.mellelor.android.sdk.impl.backend.i_2;
import ru.mellelor.android.sdk.impl.backend.z_2;
import ru.mellelor.android.sdk.impl.l_2;
import transaction.TransactionBody;
import transaction.TransactionRunner;

import com.valvotra.bnpl.data.database.AppDatabase;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 3 each have their own case, and every other value falls
     * through to the menu branch.
     */
    public final int kind;
    /**
     * The meaning of these four slots depends on kind, and each branch casts them, so a mismatched
     * type throws ClassCastException when run executes.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {

                // The start notification is dispatched before the animator starts, so listeners
                // see it ahead of any update the animator emits.
                InsetsUtil.dispatchStart((View) this.primary, (BannerState) this.secondary,
                        (io.sentry.internal.debugmeta.c_2) this.tertiary);
                ((ValueAnimator) this.extra).start();
                return;
            }
            case 1: {
                CancellableContinuation continuation = (CancellableContinuation) this.secondary;
                try {
                    // Removing the interceptor lets runBlocking drive the work on this thread with
                    // its own event loop instead of the dispatcher from the caller's context.
                    BuildersKt.runBlocking(((CoroutineContext) this.primary).minusKey(ContinuationInterceptor.Key),
                            new TransactionRunner((AppDatabase) this.tertiary, continuation, (TransactionBody) this.extra, null));
                } catch (Throwable th) {
                    // Any failure cancels the waiting continuation with its cause, so the
                    // suspended caller resumes with that error instead of waiting forever.
                    continuation.cancel(th);
                }
                return;
            }
            case 2: {
                String data = (String) this.tertiary;
                String id = (String) this.secondary;
                SQLiteDatabase wdb =
                        ((l_2)this.extra).a.getWritableDatabase();
                String table = (String) this.primary;
                // Only the literal word name is replaced, so the id and data column names stay
                // intact; the table name goes into the SQL text directly because identifiers
                // cannot be bound as parameters.
                SQLiteStatement ins = wdb.compileStatement(("INSERT OR FAIL INTO name(id, data) VALUES (?,?)").replace("name", table));
                SQLiteStatement upd = wdb.compileStatement(("UPDATE name SET data=? WHERE id=?").replace("name", table));

                try {
                    ins.bindString(1, id);
                    ins.bindString(2, data);
                    ins.executeInsert();
                } catch (SQLiteConstraintException e) {
                    // The placeholders here are in data, id order, the reverse of the insert.
                    upd.bindString(1, data);
                    upd.bindString(2, id);
                    upd.executeUpdateDelete();
                } catch (SQLException e) {
                } finally {
                    // Bindings are cleared on every path, including the update branch and other
                    // SQL errors.
                    ins.clearBindings();
                    upd.clearBindings();
                }
                // Both statements are closed only after the try, followed by the database handle
                // they were compiled from.
                ins.close();
                upd.close();
                wdb.close();
                return;
            }
            case 3: {
                CardFormatter previousSessionStorage = ((z_2) this.extra).n;
                String sessionId = (String) this.secondary;
                i_2 lastSessionInfo = (i_2) this.tertiary;
                String visitorId = (String) this.primary;
                ((h_2) previousSessionStorage.firstHandler).j = lastSessionInfo;
                ((h_2) previousSessionStorage.secondHandler).j = lastSessionInfo;
                PreferencesHolder visitorStorage = (PreferencesHolder) previousSessionStorage.storage;
                // Without preferences storage, the session details are kept only on the handlers.
                if (visitorStorage != null) {
                    SharedPreferences prefs = visitorStorage.preferences;
                    prefs.getString("visitor", null);
                    // apply writes all four values in one edit and persists them asynchronously.
                    // page_id and auth_token come from the two fields of the session info.
                    prefs.edit()
                            .putString("visitor", visitorId)
                            .putString("session_id", sessionId)
                            .putString("page_id", lastSessionInfo.a)
                            .putString("auth_token", lastSessionInfo.b)
                            .apply();
                }
                return;
            }
            default:
                MenuEntry entry = (MenuEntry) this.primary;
                if (entry != null) {
                    OwnerHolder ownerHolder = (OwnerHolder) this.extra;
                    ((GlobalLayoutHolder) ownerHolder.owner).closeImmediately = true;
                    entry.builder.close(false);
                    ((GlobalLayoutHolder) ownerHolder.owner).closeImmediately = false;
                }

                // The submenu step runs whether or not an entry was closed. item must be non-null
                // because it is dereferenced unconditionally.
                PopupMenuItem item = (PopupMenuItem) this.secondary;
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) this.tertiary).performItemAction(item, null, 4);
                }
        }
    }

    /**
     * Arguments follow field order, with kind last.
     */
    public BackgroundTask(Object primary, Object secondary, Object tertiary, Object extra, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
    }

    // Takes the extra argument first; the flag only selects this overload.
    public BackgroundTask(Object extra, Object primary, Object secondary, Object tertiary, int kind, boolean extraFirst) {
        this.kind = kind;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
