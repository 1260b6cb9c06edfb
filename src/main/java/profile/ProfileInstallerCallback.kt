/*
 * Acts as a view-model factory and as a logger for profile-installer results and diagnostics. It
 * also holds static helpers for protocol lists, package names and native libraries inside the
 * app's APKs. The factory methods chain d to e to a, so overriding a changes what all three
 * return. The constructor's type selects logging: type 12 suppresses every message, and any other
 * type writes to logcat under the tag ProfileInstaller. getApkPaths supplies the base-plus-split
 * APK list that both library lookups scan, and the helpers use none of the companion's fields.
 */
package profile

import android.content.Context
import android.content.pm.ResolveInfo
import android.util.Log
import androidx.browser.customtabs.o_2
import androidx.browser.customtabs.v_2
import androidx.core.app.b0_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.z0_2
import bytes.ByteAccumulator
import callbacks.SharedCallback
import collections.CollectionSizes
import diagnostics.DiagnosticsListener
import http.HttpProtocol
import lifecycle.CreationArgs
import viewmodels.ViewModelInstances
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.util.Enumeration
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

open class ProfileInstallerCallback(val type: Int) : v_2, b1_2, DiagnosticsListener, SharedCallback {

    /**
     * Unwraps the Kotlin class reference to its Java class; e then discards extras, so they never
     * reach creation.
     */
    open override fun d(modelClass: kotlin.jvm.internal.ClassReference, extras: CreationArgs): z0_2 {
        return e(modelClass.jClass, extras)
    }

    override fun e(modelClass: Class<*>, extras: CreationArgs): z0_2 {
        return a(modelClass)
    }

    /**
     * Open, so a subclass can replace creation for every entry point; by default
     * ViewModelInstances builds the instance from the class alone.
     */
    open override fun a(modelClass: Class<*>): z0_2 {
        return ViewModelInstances.create(modelClass)
    }

    override fun onDiagnosticCompressed() {
        when (type) {
            12 -> {
                // this type reports nothing
            }
            else -> {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
            }
        }
    }

    /**
     * Example: code 4 logs RESULT_NOT_WRITABLE at debug level. Code 9 and any unlisted code map to
     * an empty string that is still logged at debug level.
     */
    override fun logResult(code: Int, data: Any?) {
        when (type) {
            12 -> {
                // this type reports nothing
            }
            else -> {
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
                // Results 6, 7 and 8 carry the throwable that caused them.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    // For 6, 7 and 8, data must be null or a Throwable; anything else makes this
                    // cast throw ClassCastException.
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    private fun ignore() {
    }

    private fun ignoreResult(rc: Int, bytes: Any?) {
    }

    companion object {
        /**
         * Only sharedInstance is volatile, so only its writes are guaranteed visible to other
         * threads without further synchronisation.
         */
        var instance: ProfileInstallerCallback? = null

        @Volatile
        var sharedInstance: ProfileInstallerCallback? = null

        /**
         * Keeps input order and duplicates, and drops every HTTP_1_0 entry. Example: [HTTP_1_0,
         * HTTP_2] yields only the name of HTTP_2.
         */
        fun toProtocolNames(list: List<HttpProtocol>): ArrayList<String> {
            val filtered = ArrayList<HttpProtocol>()
            val listIterator = list.listIterator()
            while (listIterator.hasNext()) {
                val protocol = listIterator.next()
                if (protocol != HttpProtocol.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val capacity = CollectionSizes.sizeOrDefault(filtered)
            val names = ArrayList<String>(capacity)
            val filteredIterator = filtered.listIterator()
            while (filteredIterator.hasNext()) {
                names.add(filteredIterator.next().protocolName)
            }
            return names
        }

        /**
         * Null is a no-op and only IOException is swallowed; any other exception from close still
         * propagates.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (unused: IOException) {
                }
            }
        }

        // Each protocol name is written with a one-byte length prefix.
        @Throws(EOFException::class)
        fun serializeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val buffer = ByteAccumulator()
            val names = toProtocolNames(protocols)
            val listIterator = names.listIterator()
            while (listIterator.hasNext()) {
                val name = listIterator.next()
                // The prefix is the name's char count, which equals its UTF-8 byte count only for
                // ASCII names.
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            // Reads every byte written so far, giving concatenated length-prefixed names in
            // protocol order.
            return buffer.readByteArray(buffer.size)
        }

        fun collectPackageNames(list: List<ResolveInfo>): Set<String> {
            // Duplicate package names collapse into one entry. list.size is only a capacity hint,
            // and an entry without activityInfo makes the dereference throw.
            return buildSet(list.size) {
                for (info in list) {
                    add(info.activityInfo.packageName)
                }
            }
        }

        /**
         * Scans the base APK and then the splits, trying the ABIs in the given order. Example:
         * abis [arm64-v8a, x86] and soName libfoo.so look first for lib/arm64-v8a/libfoo.so. The
         * first match returns an o_2 built with (4, false) whose u and v hold the still-open
         * ZipFile and the entry; that file is closed only when nothing matches.
         */
        fun findNativeLibrary(
            context: Context,
            abis: Array<String>,
            soName: String,
            logger: b0_2
        ): o_2? {
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                var zipFile: ZipFile? = null
                // Opening the APK is tried up to five times.
                var attempt = 0
                while (attempt < 5) {
                    attempt++
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                    }
                }
                // An APK that failed all five open attempts is skipped without a log entry.
                if (zipFile != null) {
                    var pass = 0
                    while (pass < 5) {
                        pass++
                        for (abi in abis) {
                            val entryName = "lib" + File.separatorChar + abi + File.separatorChar + soName
                            logger.h("Looking for %s in APK %s...", arrayOf<Any?>(entryName, apkPath))
                            val entry = zipFile.getEntry(entryName)
                            if (entry != null) {
                                return o_2(4, false).apply {
                                    u = zipFile
                                    v = entry
                                }
                            }
                        }
                    }
                    try {
                        zipFile.close()
                    } catch (unused: IOException) {
                    }
                }
            }
            return null
        }

        fun findLibraryAbis(context: Context, soName: String): Array<String> {
            val separator = File.separatorChar
            val zipLibRegEx = Pattern.compile(
                "lib" + separator + "([^\\"
                    + separator + "]*)" + separator + soName
            )
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val zipFile = try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    // APKs that cannot be opened are skipped, so the result may come from only
                    // some of them.
                    continue
                }
                val entries: Enumeration<out ZipEntry> = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher = zipLibRegEx.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                try {
                    zipFile.close()
                } catch (unused: IOException) {
                }
            }
            // The HashSet merges ABIs found in several APKs, and the array order is unspecified.
            return abis.toTypedArray()
        }

        fun isDalvik(): Boolean {
            // A missing property compares unequal, so the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        fun getApkPaths(context: Context): Array<String?> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // Example: two split APKs give an array of length 3 with the base sourceDir first. A
            // null or empty split list gives just the base path.
            if (splitSourceDirs != null && splitSourceDirs.size != 0) {
                val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                return paths
            }
            return arrayOf(applicationInfo.sourceDir)
        }
    }
}
