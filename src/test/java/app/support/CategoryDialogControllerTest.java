/*
 * Checks CategoryDialogController's choice of profile version for each SDK, its opening of profile
 * assets and its delivery of results to a ProfileInstaller.DiagnosticsCallback. The callback
 * records diagnostics, and results together with their thread, in told. Assets come from the
 * framework resources, so openProfileStream can be tried on a stored file, a compressed file and a
 * missing file.
 */
package app.support;

import static org.junit.Assert.*;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import androidx.profileinstaller.ProfileInstaller;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import startup.ProviderInitTask;

@RunWith(RobolectricTestRunner.class)
public class CategoryDialogControllerTest {
    private final List<String> told = new ArrayList<>();
    private final ProfileInstaller.DiagnosticsCallback callback = new ProfileInstaller.DiagnosticsCallback() {
        @Override public void onDiagnosticReceived(int code, Object data) { told.add("diagnostic " + code + " " + data); }
        @Override public void onResultReceived(int code, Object data) { told.add(code + " " + data + " " + Thread.currentThread()); }
    };
    // framework assets from the android-all jar: the README is deflated, the image stored
    private final AssetManager assets = Resources.getSystem().getAssets();

    private CategoryDialogController controller() {
        // Each call builds a new controller, so baselineProfile reflects the SDK value in force
        // when it is constructed.
        return new CategoryDialogController(assets, new ProviderInitTask(5), callback, "base.apk", null);
    }

    @Test
    public void profileVersionFollowsTheRunningSdk() {
        // The default test SDK gets no profile version.
        assertNull(controller().baselineProfile);
        int sdk = Build.VERSION.SDK_INT;
        // Expected versions for SDK 25 to 34: none at 25, 005 at 26, 009 at 27, 010 for 28 to 30,
        // 015 for 31 to 33 and none at 34.
        String[] expected = {null, "005", "009", "010", "010", "010", "015", "015", "015", null};
        try {
            for (int i = 0; i < expected.length; i++) {
                // SDK_INT is set by reflection and restored in finally, so later tests see the
                // real value.
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25 + i);
                // Versions are compared as ASCII bytes ending in a zero byte.
                byte[] want = expected[i] == null ? null : (expected[i] + "\0").getBytes();
                assertArrayEquals("SDK " + (25 + i), want, (byte[]) controller().baselineProfile);
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void openProfileStreamOpensAStoredAssetAndTellsOfACompressedOne() throws Exception {
        CategoryDialogController c = controller();
        FileInputStream in = c.openProfileStream(assets, "images/clock_font.png"); // left open: closing needs java.io opened to Robolectric
        assertEquals(0x89, in.read()); // PNG signature
        // A missing asset gives null without any diagnostic.
        assertNull(c.openProfileStream(assets, "dexopt/baseline.prof"));
        assertEquals(List.of(), told);
        // A compressed asset cannot be opened as a file descriptor, so it gives null and reports
        // DIAGNOSTIC_PROFILE_IS_COMPRESSED.
        assertNull(c.openProfileStream(assets, "geoid_map/README.md"));
        assertEquals(List.of("diagnostic " + ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED + " null"), told);
    }

    @Test
    public void postOnMainThreadDeliversTheResultOnTheCallingThread() {
        controller().postOnMainThread(ProfileInstaller.RESULT_INSTALL_SUCCESS, "x");
        // The result arrives before the call returns, and on the test thread.
        assertEquals(List.of("1 x " + Thread.currentThread()), told);
    }
}
