/*
 * Exercises the ProfileInstallerCallback companion's helpers on fake APK zips and resolve infos.
 * It also covers the callback's result logging, MultiAdapter kind 0 forwarding install results to
 * a ProfileInstallReceiver, and creating classes through their no-argument constructor. Fake APKs
 * are zip files in a temporary folder, written into the shared application's info, so each test
 * sets the paths it needs. Log checks read the messages logged under the ProfileInstaller tag in
 * order.
 */
package profile;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;
import androidx.browser.customtabs.o_2;
import androidx.core.app.b0_2;
import androidx.lifecycle.z0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import app.bridge.MultiAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import lifecycle.CreationArgs;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private static final ProfileInstallerCallback.Companion C = ProfileInstallerCallback.Companion;

    /**
     * Model keeps the implicit no-argument constructor; NoDefault declares only one taking an int,
     * so creation through the factory fails for it.
     */
    public static final class Model extends z0_2 {
    }

    public static final class NoDefault extends z0_2 {
        public NoDefault(int unused) {
        }
    }

    /**
     * Writes a zip whose entries each hold a single byte; the lookups below match on entry names.
     */
    private String apk(String name, String... entries) throws IOException {
        File file = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(1);
                out.closeEntry();
            }
        }
        return file.getPath();
    }

    private Context contextWith(String base, String... splits) {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = base;
        // Without splits the field becomes null rather than an empty array, the case the first
        // test's last assertion covers with base alone.
        context.getApplicationInfo().splitSourceDirs = splits.length == 0 ? null : splits;
        return context;
    }

    @Test
    public void nativeLibraryLookupFollowsApkAndAbiOrder() throws IOException {
        String base = apk("base.apk", "lib/x86/libother.so", "classes.dex");
        String split = apk("split.apk", "lib/x86/libfoo.so", "lib/armeabi-v7a/libfoo.so", "lib/arm64-v8a/libbar.so");
        Context context = contextWith(base, split);
        assertArrayEquals(new String[] {base, split}, C.getApkPaths(context));

        // Base has no libfoo and the split has none for arm64-v8a, so the next ABI in the list,
        // armeabi-v7a, wins over the x86 copy in the same split.
        o_2 found = C.findNativeLibrary(context, new String[] {"arm64-v8a", "armeabi-v7a", "x86"}, "libfoo.so", new b0_2());
        assertEquals("lib/armeabi-v7a/libfoo.so", ((ZipEntry) found.v).getName());
        assertEquals(split, ((ZipFile) found.u).getName());
        ((ZipFile) found.u).close();
        // arm64-v8a holds only libbar, so asking for libfoo with that ABI alone finds nothing.
        assertNull(C.findNativeLibrary(context, new String[] {"arm64-v8a"}, "libfoo.so", new b0_2()));

        String[] abis = C.findLibraryAbis(context, "libfoo.so");
        // Sorted first, so the check does not depend on the order in which the ABIs were found.
        Arrays.sort(abis);
        assertArrayEquals(new String[] {"armeabi-v7a", "x86"}, abis);
        assertArrayEquals(new String[] {base}, C.getApkPaths(contextWith(base)));
    }

    @Test
    public void closeQuietlySwallowsOnlyIOExceptionAndPackagesCollapse() {
        C.closeQuietly(null);
        // An IOException from close is swallowed, while the IllegalStateException below must still
        // propagate.
        C.closeQuietly(() -> { throw new IOException("closed"); });
        try {
            C.closeQuietly(() -> { throw new IllegalStateException("bug"); });
            fail();
        } catch (IllegalStateException expected) {
        }
        ResolveInfo[] infos = new ResolveInfo[3];
        String[] packages = {"org.example.a", "org.example.b", "org.example.a"};
        for (int i = 0; i < 3; i++) {
            infos[i] = new ResolveInfo();
            infos[i].activityInfo = new ActivityInfo();
            infos[i].activityInfo.packageName = packages[i];
        }
        // The duplicate org.example.a collapses into one set entry.
        assertEquals(new java.util.HashSet<>(Arrays.asList("org.example.a", "org.example.b")), C.collectPackageNames(Arrays.asList(infos)));
        assertFalse(C.isDalvik());
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag("ProfileInstaller");
    }

    @Test
    public void installResultsAreLoggedAndReachTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        MultiAdapter adapter = new MultiAdapter(receiver, 0);
        // Each result reaches the receiver's resultCode and is also logged: 1 as
        // RESULT_INSTALL_SUCCESS, and 7 at error level as RESULT_IO_EXCEPTION with the cause
        // attached.
        adapter.onInstallResult(1, null);
        assertEquals(1, receiver.resultCode);
        IOException cause = new IOException("disk");
        adapter.onInstallResult(7, cause);
        assertEquals(7, receiver.resultCode);
        adapter.onProfileDiagnostic();
        List<ShadowLog.LogItem> items = logs();
        assertEquals("RESULT_INSTALL_SUCCESS", items.get(0).msg);
        assertEquals(Log.ERROR, items.get(1).type);
        assertEquals("RESULT_IO_EXCEPTION", items.get(1).msg);
        assertSame(cause, items.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", items.get(2).msg);
    }

    @Test
    public void callbackLogsResultsExceptForType12() {
        // Type 12 logs neither results nor diagnostics, so nothing appears under the tag.
        new ProfileInstallerCallback(12).logResult(1, null);
        new ProfileInstallerCallback(12).onDiagnosticCompressed();
        assertTrue(logs().isEmpty());
        new ProfileInstallerCallback(0).logResult(2, null);
        // Code 9 has no name of its own here and is logged with an empty message.
        new ProfileInstallerCallback(0).logResult(9, null);
        new ProfileInstallerCallback(0).onDiagnosticCompressed();
        List<ShadowLog.LogItem> items = logs();
        assertEquals("RESULT_ALREADY_INSTALLED", items.get(0).msg);
        assertEquals("", items.get(1).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", items.get(2).msg);
    }

    @Test
    public void viewModelsAreCreatedThroughTheNoArgConstructor() {
        ProfileInstallerCallback factory = new ProfileInstallerCallback(0);
        assertTrue(factory.d(new kotlin.jvm.internal.ClassReference(Model.class), new CreationArgs()) instanceof Model);
        try {
            // Without a no-argument constructor, creation fails with a RuntimeException naming the
            // class.
            factory.a(NoDefault.class);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot create an instance of " + NoDefault.class, e.getMessage());
        }
    }
}
