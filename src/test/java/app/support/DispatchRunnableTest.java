/*
 * Checks that running a DispatchRunnable in mode 1 hands its code and data to the owner's
 * onResultReceived and to nothing else.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import androidx.profileinstaller.ProfileInstaller;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DispatchRunnableTest {
    @Test
    public void otherModesDeliverToTheOwnerItself() {
        List<String> told = new ArrayList<>();
        ProfileInstaller.DiagnosticsCallback owner = new ProfileInstaller.DiagnosticsCallback() {
            @Override public void onDiagnosticReceived(int code, Object data) { told.add("diagnostic " + code); }
            @Override public void onResultReceived(int code, Object data) { told.add("result " + code + " " + data); }
        };
        // The arguments are the owner, result code 7, data "io" and mode 1.
        new DispatchRunnable(owner, 7, "io", 1).run();
        assertEquals(List.of("result 7 io"), told);
    }
}
