package ads.overlay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.ads.me
import androidx.activity.ComponentActivity
import androidx.appcompat.view.menu.MenuBuilder
import x2.AdsLogger as Logger
import launcher.LaunchData
import launcher.LaunchListener
import launcher.ResultListener
import androidx.appcompat.view.menu.MenuPresenter
import androidx.profileinstaller.ProfileInstaller
import services.AdServices
import sqlite.DatabaseWrapper
import util.RefHolder
import kotlin.math.max
import kotlin.math.min
import ads.client.AdsRuntime

/**
 * Groups helpers for deleting text around emoji spans, Room trigger names, launching intents from
 * LaunchData, restoring a SavedStateHandle and logging install results. Most instance methods are
 * no-op or pass-through defaults that subclasses may override.
 */
open class OverlayLauncher : MenuPresenter.Callback, ProfileInstaller.DiagnosticsCallback {

    constructor(activity: ComponentActivity)

    constructor(source: Any?)

    companion object {
        var instance: OverlayLauncher? = null

        /**
         * Moves forward over [count] code points from [offset]; returns -1 on an orphan surrogate
         */
        private fun scanForward(
            text: CharSequence,
            offset: Int,
            count: Int
        ): Int {
            // Example: in "a😀b" (a, high, low, b), offset 0 with count 2 returns 3.
            var stampOffset = offset
            var scanCount = count
            val length = text.length
            // A negative offset or count, or an offset past the end, gives -1.
            if (stampOffset < 0 || length < stampOffset || scanCount < 0) {
                return -1
            }

            var c: Char
            var isSurrogatePair = false

            // Scan forward to see if the number of unicode characters to be deleted exists in the
            // text.
            while (scanCount != 0 && stampOffset < length) {
                c = text[stampOffset]
                if (isSurrogatePair) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    scanCount--
                    stampOffset++
                    isSurrogatePair = false
                } else if (!Character.isSurrogate(c)) {
                    scanCount--
                    stampOffset++
                } else {
                    // Lone trail code unit.
                    if (Character.isLowSurrogate(c)) {
                        // High surrogate pair should be found first.
                        return -1
                    }
                    // A high surrogate uses no count until its low partner is read.
                    isSurrogatePair = true
                    stampOffset++
                }
            }

            // Only a high surrogate left pending at the end of the text is rejected. Running out
            // of plain text returns the length, even when fewer than count code points were
            // passed.
            return if (scanCount > 0 && isSurrogatePair) {
                // If the deleting unicode length is not empty, and the last surrogate pair is not
                // there, it means the input string contains orphan character.
                -1
            } else {
                stampOffset
            }
        }

        /**
         * Moves backward over [count] code points from [offset]; returns -1 on an orphan surrogate
         */
        private fun scanBackward(
            text: CharSequence,
            offset: Int,
            count: Int
        ): Int {
            var stampOffset = offset
            var scanCount = count
            if (stampOffset < 0 || text.length < stampOffset || scanCount < 0) {
                return -1
            }

            var c: Char
            var isSurrogatePair = false
            // Example: in "a😀b", offset 4 with count 2 returns 1.
            while (scanCount != 0) {
                if (stampOffset <= 0) {
                    // Reaching the start returns 0 unless a low surrogate is still waiting for its
                    // high partner.
                    return if (isSurrogatePair) {
                        -1 // unexpected orphan surrogate char
                    } else {
                        0
                    }
                }
                // The pre-decrement reads the char just before the current offset.
                c = text[--stampOffset]
                if (isSurrogatePair) {
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    scanCount--
                    isSurrogatePair = false
                } else if (!Character.isSurrogate(c)) {
                    scanCount--
                } else {
                    // Lone low surrogate char.
                    if (Character.isHighSurrogate(c)) {
                        // High surrogate char first
                        return -1
                    }
                    isSurrogatePair = true
                }
            }
            return stampOffset
        }

        fun makePath(
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float
        ): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Example: ("task", "INSERT") gives "`room_table_modification_trigger_task_INSERT`". The
        // backticks let it serve as a quoted SQL identifier.
        fun createTriggerName(
            tableName: String,
            triggerType: String
        ): String {
            val sb: StringBuilder = StringBuilder()
            sb.append("`")
            sb.append("room_table_modification_trigger")
            sb.append("_")
            sb.append(tableName)
            sb.append("_")
            sb.append(triggerType)
            sb.append("`")
            return sb.toString()
        }

        /**
         * Returns the wrapper kept in [refHolder], creating a new one when it wraps another database.
         */
        fun getOrCreateDbWrapper(
            refHolder: RefHolder,
            sqLiteDatabase: SQLiteDatabase
        ): DatabaseWrapper {
            // The stored wrapper is reused only while it wraps an equal database; otherwise it is
            // replaced in refHolder.
            var dbWrapper: DatabaseWrapper? = refHolder.value as DatabaseWrapper?
            if (dbWrapper == null || dbWrapper.database != sqLiteDatabase) {
                dbWrapper = DatabaseWrapper(sqLiteDatabase)
                refHolder.value = dbWrapper
            }
            return dbWrapper
        }

        /**
         * Deletes `beforeLength` and `afterLength` Java chars around the cursor, widened to
         * cover every emoji span in that range.
         *
         *
         * beforeLength and afterLength should be positive values.
         *
         * @param connection [InputConnection] instance.
         * @param editable [Editable] instance to be queried.
         * @param beforeLength the number of Java chars deleted before cursor.
         * @param afterLength the number of Java chars deleted after cursor.
         * @param inCodePoints true if the given length are based on unicode characters.
         * @return true if an emoji span was found and the range deleted, otherwise false.
         */
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Invalid input returns false and leaves the text untouched.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            var start: Int = Selection.getSelectionStart(editable)
            var end: Int = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a selection returns false.
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            // If inCodePoints=true, the beforeLength and afterLength are the number of characters
            // based on Unicode code points in Java Char sequence.
            if (inCodePoints) {
                // Find the Java char length of emojis to be deleted.
                val minStart: Int = max(beforeLength, 0)
                start = scanBackward(editable, start, minStart)
                val minAfterLength: Int = max(afterLength, 0)

                end = scanForward(editable, end, minAfterLength)
                if (start == -1 || end == -1) {
                    // There is orphan surrogate pair in the range that would be deleted. Do not process
                    // here.
                    return false
                }
            } else {
                // Java-char mode clamps to [0, length]. Example: cursor 3 with beforeLength 5
                // gives start 0.
                start = max(start - beforeLength, 0)

                end = min(end + afterLength, editable.length)
            }

            val emojiSpans = editable.getSpans(start, end, EmojiSpan::class.java)

            // Without emoji spans in range, nothing is deleted and false is returned.
            if (emojiSpans == null || emojiSpans.isEmpty()) {
                return false
            }

            // Widen the range to cover every emoji span it touches.
            var spanStart = start
            var spanEnd = end
            // Widens to the union of the spans. Example: range 4..5 touching a span 2..6 becomes
            // 2..6, so the emoji is removed whole.
            for (span in emojiSpans) {
                val spanStartIndex: Int = editable.getSpanStart(span)
                val spanEndIndex: Int = editable.getSpanEnd(span)
                spanStart = min(spanStartIndex, spanStart)
                spanEnd = max(spanEndIndex, spanEnd)
            }
            // Clamps the widened range to the text bounds.
            spanStart = max(spanStart, 0)
            spanEnd = min(spanEnd, editable.length)

            // Delete the range as one batch edit
            connection.beginBatchEdit()
            // The delete sits inside a batch edit, so the connection treats it as one change.
            editable.delete(spanStart, spanEnd)
            connection.endBatchEdit()
            return true
        }

        /**
         * Launch an intent for a given Gmsg.
         *
         * @param context Context to be used to launch the intent.
         * @param intent Intent to be launched.
         * @param listener Notified after the intent was handed over.
         * @param resultListener Receives the result of the launch.
         * @param verifyOriginatingPackage Whether the intent's data is resolved through the helper instead of being launched directly.
         * @return Boolean indicating the result of the operation.
         */
        fun launchIntent(
            context: Context,
            intent: Intent,
            listener: LaunchListener?,
            resultListener: ResultListener?,
            verifyOriginatingPackage: Boolean
        ): Boolean {
            // The helper's result code goes to onResolved. Only 5 returns true, and a missing
            // activity is reported as 6.
            if (verifyOriginatingPackage) {
                val data: Uri? = intent.data
                var resolveActivity: Int

                try {
                    resolveActivity = AdServices.instance.intentHelper.resolveAndStart(context, data)
                    // listener is notified only when resolveAndStart does not throw.
                    listener?.onLaunched()
                } catch (e: ActivityNotFoundException) {
                    Logger.warn(e.message)
                    resolveActivity = 6
                }

                resultListener?.onResolved(resolveActivity)

                return resolveActivity == 5
            }
            // A direct launch reports its outcome through onLaunchResult.
            try {
                val sb: String = intent.toURI()
                Logger.debug("Launching an intent: " + sb)
                AdServices.instance.intentHelper.startActivity(context, intent)
                listener?.onLaunched()
                resultListener?.onLaunchResult(true)
                return true
            } catch (e: ActivityNotFoundException) {
                Logger.warn(e.message)
                resultListener?.onLaunchResult(false)
                return false
            }
        }

        /**
         * Builds the intent described by [data] and launches it.
         */
        fun handleOpenGmsg(
            context: Context,
            data: LaunchData?,
            listener: LaunchListener?,
            resultListener: ResultListener?
        ): Boolean {
            // Null data returns false and notifies no listener.
            if (data == null) {
                Logger.warn("No intent data for launcher overlay.")
                return false
            }
            me.a(context)
            val verifyOriginatingPackage = data.verifyOriginatingPackage

            // A preset intent wins; url, type, package, component and flags are then ignored.
            val presetIntent = data.intent
            if (presetIntent != null) {
                return launchIntent(context, presetIntent, listener, resultListener, verifyOriginatingPackage)
            }
            val intent = Intent()
            val url = data.url
            // Without a URL nothing is launched.
            if (TextUtils.isEmpty(url)) {
                Logger.warn("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = data.mimeType
            val uri: Uri = Uri.parse(url)
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(uri, mimeType)
            } else {
                intent.data = uri
            }
            intent.setAction("android.intent.action.VIEW")
            val packageName = data.packageName
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            val uniqueClass = data.componentName
            if (!TextUtils.isEmpty(uniqueClass)) {
                // Expects "package/class". With limit 2, everything after the first '/' is the
                // class part. A name without '/' returns false.
                val split: List<String> = uniqueClass.split("/", limit = 2)
                if (split.size < 2) {
                    val concat: String =
                        "Could not parse component name from open GMSG: " + uniqueClass
                    Logger.warn(concat)
                    return false
                }
                intent.setClassName(split[0], split[1])
            }
            val flags = data.flags
            if (!TextUtils.isEmpty(flags)) {
                var rawlen = 0
                try {
                    // Unparsable flags are logged and 0 is added, so no flags change.
                    rawlen = flags.toInt()
                } catch (e: NumberFormatException) {
                    Logger.warn("Could not parse intent flags.")
                }
                intent.addFlags(rawlen)
            }
            val registry = AdsRuntime.instance
            // The first registry flag wins. It adds FLAG_ACTIVITY_NEW_TASK (0x10000000) and the
            // custom-tabs user opt-out extra. Otherwise the second flag prepares a custom tab.
            if (registry.settings.a(me.K3) as Boolean) {
                intent.addFlags(0x10000000)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (registry.settings.a(me.J3) as Boolean) {
                AdServices.instance.intentHelper.prepareCustomTab(context, intent)
            }
            return launchIntent(context, intent, listener, resultListener, verifyOriginatingPackage)
        }

        /**
         * Restores a handle from the saved keys and values, or seeds it from the default state.
         */
        fun createSavedStateHandle(
            restoredState: Bundle?,
            defaultState: Bundle?
        ): SavedStateHandle {
            // Without restored state, every entry of defaultState is copied; with neither, the
            // handle is empty.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val map: MutableMap<String, Any?> =
                        HashMap<String, Any?>()
                    for (e in defaultState.keySet()) {
                        map[e] = defaultState.get(e)
                    }
                    SavedStateHandle(map)
                }
            }

            val keys: ArrayList<Parcelable>? =
                restoredState.getParcelableArrayList("keys")
            val values: ArrayList<Parcelable>? =
                restoredState.getParcelableArrayList("values")
            // keys and values are parallel lists. A missing list or a size mismatch throws
            // IllegalStateException.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            // LinkedHashMap keeps the saved key order.
            val map: MutableMap<String, Any?> =
                LinkedHashMap<String, Any?>()
            val size = keys.size
            for (i in 0 until size) {
                // Each key must be a String, or the cast throws ClassCastException.
                map[keys[i] as String] = values[i]
            }
            return SavedStateHandle(map)
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusClosing: Boolean) {}

    open fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // 64 is PackageManager.GET_SIGNATURES. A missing package throws NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code != ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) return
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Maps ProfileInstaller result codes to names. Code 9 and unknown codes give an empty
        // message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are failures and carry the thrown error
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            // For codes 6 to 8, data must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    open fun onEnabledChanged(enabled: Boolean) {}

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun getRingerMode(am: AudioManager): Int {
        // Always returns 0, whatever the AudioManager reports.
        return 0
    }

    open fun attach(activity: Activity) {}

    open fun getNetworkType2(context: Context): Int {
        // "phone" is Context.TELEPHONY_SERVICE.
        return (context.getSystemService("phone") as TelephonyManager).networkType
    }
}
