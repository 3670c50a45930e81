/*
 * Exercises the static helpers on OverlayLauncher's companion and several of its instance methods
 * under Robolectric. The emoji deletion tests pair a real emoji span with an input connection that
 * records the text at the start and end of each batch edit, so a test sees the text both before
 * and after a deletion. The launch tests start intents from a real Activity and read them back
 * through its shadow, while one Listener writes launch, result and resolve callbacks into the same
 * calls list. The rest cover trigger naming, path bounds, database wrapper caching, saved-state
 * restoring, profile installer logging and device queries.
 */
package ads.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import androidx.emoji2.text.TestEmojiSpan;
import androidx.lifecycle.SavedStateHandle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import launcher.LaunchData;
import launcher.LaunchListener;
import launcher.ResultListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import util.RefHolder;

@RunWith(RobolectricTestRunner.class)
public class OverlayLauncherTest {
    /**
     * The companion object gives Java code access to the helpers without an OverlayLauncher
     * instance.
     */
    private static final OverlayLauncher.Companion L = OverlayLauncher.Companion;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by text(...) so the connection's overrides can print the text being edited.
     */
    private Editable text;
    private final BaseInputConnection connection = new BaseInputConnection(new View(app), true) {
        // List.add returns true, so each override both records the text and reports the batch call
        // as accepted.
        @Override public boolean beginBatchEdit() { return calls.add("begin " + text); }
        @Override public boolean endBatchEdit() { return calls.add("end " + text); }
    };
    private final Listener listener = new Listener();

    /**
     * Serves as both listener arguments of handleOpenGmsg and launchIntent, so the order of its
     * entries in calls shows the order in which the launcher reports.
     */
    class Listener implements LaunchListener, ResultListener {
        @Override public void onLaunched() { calls.add("launched"); }
        @Override public void onResolved(int code) { calls.add("resolved " + code); }
        @Override public void onLaunchResult(boolean launched) { calls.add("result " + launched); }
    }

    /** s with an emoji span over [spanStart, spanEnd) and the cursor at cursor. */
    private Editable text(String s, int spanStart, int spanEnd, int cursor) {
        text = new SpannableStringBuilder(s);
        // A spanEnd not above spanStart adds no span, which the no-span refusal relies on.
        if (spanEnd > spanStart) text.setSpan(TestEmojiSpan.create(), spanStart, spanEnd, 0);
        Selection.setSelection(text, cursor);
        return text;
    }

    @Test
    public void deleteSurroundingTextRemovesTheWholeEmojiInOneBatchEdit() {
        // Cursor 4 sits at the end of the emoji spanning chars 2 to 4; asking for one char before
        // still removes both surrogates, leaving "abc".
        assertTrue(L.deleteSurroundingText(connection, text("ab\uD83D\uDE00c", 2, 4, 4), 1, 0, false));
        // One begin and one end entry: the deletion happens inside a single batch edit.
        assertEquals(List.of("begin ab\uD83D\uDE00c", "end abc"), calls);
    }

    @Test
    public void deleteSurroundingTextCountsCodePointsOrChars() {
        // "a😀b", cursor after "a": 1 before and 2 after are "a😀b" in code points, "a😀" in chars
        assertTrue(L.deleteSurroundingText(connection, text("a\uD83D\uDE00b", 1, 3, 1), 1, 2, true));
        assertEquals("", text.toString());
        // In chars, 2 after the cursor covers only the surrogate pair, so "b" survives.
        assertTrue(L.deleteSurroundingText(connection, text("a\uD83D\uDE00b", 1, 3, 1), 1, 2, false));
        assertEquals("b", text.toString());
        // Two code points before cursor 3 are the emoji and "a", which clears the text.
        assertTrue(L.deleteSurroundingText(connection, text("a\uD83D\uDE00", 1, 3, 3), 2, 0, true));
        assertEquals("", text.toString());
    }

    @Test
    public void deleteSurroundingTextLeavesTextAloneWhenItCannotHandleIt() {
        // Shared by every refusal below, so the final check shows that none of them changed it.
        Editable e = text("\uDE00a\uD83D", 0, 3, 1);
        assertFalse(L.deleteSurroundingText(connection, e, 1, 0, true)); // orphan low surrogate before
        assertFalse(L.deleteSurroundingText(connection, e, 0, 2, true)); // orphan high surrogate after
        // A null connection, a negative length and a non-empty selection are each refused.
        assertFalse(L.deleteSurroundingText(null, e, 1, 0, false));
        assertFalse(L.deleteSurroundingText(connection, e, -1, 0, false));
        // A selection from 0 to 2 is a range, not a cursor.
        Selection.setSelection(e, 0, 2);
        assertFalse(L.deleteSurroundingText(connection, e, 1, 0, false));
        assertFalse(L.deleteSurroundingText(connection, text("abc", 0, 0, 3), 1, 0, false)); // no span
        assertEquals("\uDE00a\uD83D", e.toString());
        // No refused call opened a batch edit.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void triggerNamePathAndDbWrapper() {
        // The name joins the table name and the operation and comes back wrapped in backquotes.
        assertEquals("`room_table_modification_trigger_task_INSERT`", L.createTriggerName("task", "INSERT"));
        RectF bounds = new RectF();
        L.makePath(1f, 2f, 10f, 20f).computeBounds(bounds, true);
        assertEquals(new RectF(1f, 2f, 10f, 20f), bounds);
        // Two in-memory databases give the wrapper cache a different database to switch to.
        SQLiteDatabase db = SQLiteDatabase.create(null), other = SQLiteDatabase.create(null);
        RefHolder holder = new RefHolder();
        // The first call fills the holder with a wrapper around db.
        assertSame(db, L.getOrCreateDbWrapper(holder, db).database);
        assertSame(holder.value, L.getOrCreateDbWrapper(holder, db)); // reused
        assertSame(other, L.getOrCreateDbWrapper(holder, other).database);
        // The holder caches one wrapper only: asking for db after other yields a wrapper different
        // from the cached one.
        assertNotSame(holder.value, L.getOrCreateDbWrapper(holder, db)); // replaced
    }

    /**
     * Builds launch data from strings; flags is a decimal string the launcher parses.
     */
    private static LaunchData data(String url, String type, String pkg, String component, String flags) {
        LaunchData d = new LaunchData();
        d.url = url; d.mimeType = type; d.packageName = pkg; d.componentName = component; d.flags = flags;
        return d;
    }

    private Intent started() {
        // Takes the next intent the activity started, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openGmsgBuildsAndStartsTheViewIntent() {
        // 268435456 is the decimal value of FLAG_ACTIVITY_NEW_TASK, which the assertion below
        // expects as the intent's flags.
        assertTrue(L.handleOpenGmsg(activity, data("https://e.x", "text/html", "com.x", "com.x/.Main", "268435456"), listener, listener));
        Intent i = started();
        // The component "com.x/.Main" is split into package and class and flattens back to the
        // same string.
        assertEquals(Intent.ACTION_VIEW + " https://e.x text/html com.x com.x/.Main " + Intent.FLAG_ACTIVITY_NEW_TASK,
                i.getAction() + " " + i.getData() + " " + i.getType() + " " + i.getPackage() + " " + i.getComponent().flattenToString() + " " + i.getFlags());
        // A successful start reports launched first, then result true.
        assertEquals(List.of("launched", "result true"), calls);
        // Null listeners are accepted, and the flags string "x" cannot be parsed.
        assertTrue(L.handleOpenGmsg(activity, data("https://e.x", null, null, null, "x"), null, null));
        assertEquals(0, started().getFlags()); // unparsable flags add none
    }

    @Test
    public void openGmsgRefusesMissingDataUrlOrComponent() {
        assertFalse(L.handleOpenGmsg(activity, null, listener, listener));
        // An empty url is refused just like missing data.
        assertFalse(L.handleOpenGmsg(activity, data("", null, null, null, null), listener, listener));
        // A component without a slash cannot be split into package and class, so the launch is
        // refused.
        assertFalse(L.handleOpenGmsg(activity, data("https://e.x", null, null, "noslash", null), listener, listener));
        assertNull(started());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void presetIntentWithVerifyIsResolvedAndReports5() {
        LaunchData d = data("https://ignored.x", null, null, null, null);
        // The preset intent takes the place of the url, whose value is never used.
        d.intent = new Intent("x.ACTION", Uri.parse("https://e.x/a"));
        d.verifyOriginatingPackage = true;
        // With verifyOriginatingPackage set, the launcher reports through onResolved instead of
        // onLaunchResult.
        assertTrue(L.handleOpenGmsg(activity, d, listener, listener));
        Intent i = started();
        // The started intent keeps the preset's data but has its action set to ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " https://e.x/a", i.getAction() + " " + i.getData());
        assertEquals(List.of("launched", "resolved 5"), calls);
    }

    @Test
    public void missingActivityReportsFalseOr6() {
        // With activity checking on, starting an intent that no activity handles fails, which is
        // the path under test.
        shadowOf(app).checkActivities(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nothing://here"));
        assertFalse(L.launchIntent(activity, intent, listener, listener, false));
        assertFalse(L.launchIntent(activity, intent, listener, listener, true));
        // Without verification the failure is reported as result false; with verification it is
        // reported as resolved 6.
        assertEquals(List.of("result false", "resolved 6"), calls);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void savedStateHandleFromRestoredKeysAndValuesOrDefaults() {
        // With neither restored state nor defaults, the handle is empty.
        assertTrue(L.createSavedStateHandle(null, null).keys().isEmpty());
        Bundle defaults = new Bundle();
        defaults.putInt("a", 1);
        assertEquals(1, (int) L.createSavedStateHandle(null, defaults).<Integer>get("a"));
        Bundle restored = new Bundle();
        // Restored keys and values are parallel lists matched by index; the raw casts let plain
        // strings be stored as parcelable lists, which the bundle does not check.
        restored.putParcelableArrayList("keys", (ArrayList) new ArrayList<>(List.of("k", "m")));
        restored.putParcelableArrayList("values", (ArrayList) new ArrayList<>(List.of("v", "w")));
        SavedStateHandle handle = L.createSavedStateHandle(restored, defaults);
        // Once restored state exists the defaults are not merged in, so "a" is absent.
        assertEquals(Set.of("k", "m"), handle.keys());
        assertEquals("v w", handle.get("k") + " " + handle.get("m"));
        // One value for two keys puts the lists out of step.
        restored.putParcelableArrayList("values", (ArrayList) new ArrayList<>(List.of("v")));
        assertEquals("Invalid bundle passed as restored state",
                assertThrows(IllegalStateException.class, () -> L.createSavedStateHandle(restored, null)).getMessage());
        // A restored bundle with no key and value lists is rejected as well.
        assertThrows(IllegalStateException.class, () -> L.createSavedStateHandle(new Bundle(), null));
    }

    @Test
    public void logsProfileInstallerResultsByName() {
        // A null constructor argument is enough for the logging and device query methods tested
        // here.
        OverlayLauncher launcher = new OverlayLauncher((Object) null);
        IOException error = new IOException("x");
        // Six calls yield five log entries, because one of the two diagnostic codes is not logged.
        launcher.onDiagnosticReceived(1, null);
        launcher.onDiagnosticReceived(5, null);
        launcher.onResultReceived(1, null);
        launcher.onResultReceived(7, error);
        // Code 9 logs an empty debug message rather than a name.
        launcher.onResultReceived(9, null);
        launcher.onResultReceived(11, null);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ProfileInstaller")) {
            // Only the IO exception result is logged at error level, and it carries the exception
            // that was passed in.
            logged.add((item.type == Log.ERROR ? "E " : "D ") + item.msg + (item.throwable == error ? " +error" : ""));
        }
        assertEquals(List.of("D DIAGNOSTIC_PROFILE_IS_COMPRESSED", "D RESULT_INSTALL_SUCCESS", "E RESULT_IO_EXCEPTION +error",
                "D ", "D RESULT_DELETE_SKIP_FILE_SUCCESS"), logged);
    }

    @Test
    public void deviceQueries() throws Exception {
        OverlayLauncher launcher = new OverlayLauncher((Object) null);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.x";
        info.signatures = new Signature[] {new Signature("0102")};
        // Installing through the shadow makes the package and its signatures visible to
        // getSignatures.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertArrayEquals(info.signatures, launcher.getSignatures(app.getPackageManager(), "com.x"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> launcher.getSignatures(app.getPackageManager(), "com.no"));
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Normal ringer mode comes back as 0.
        assertEquals(0, launcher.getRingerMode(audio));
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, launcher.getNetworkType2(app));
        // Without READ_PHONE_STATE the network type query throws SecurityException rather than
        // returning a default.
        shadowOf(phone).setReadPhoneStatePermission(false);
        assertThrows(SecurityException.class, () -> launcher.getNetworkType2(app));
    }
}
