/*
 * One class fills many unrelated adapter and callback roles, and which role works depends on the
 * object placed in delegate when an instance is built. Most methods cast delegate to the type they
 * need, so calling a method meant for another role throws at that cast. The roles include reading
 * one JSON value from an HTTP body, logging profile install results, forwarding WebView provider
 * and message calls, building a Custom Tabs intent, choosing how to create instances of a
 * reflected type, advancing a shared view state without locks, and relaying ad events to Google
 * Mobile Ads mediation callbacks. For ads, a load result must come first: it latches the loader's
 * timeoutScheduled flag, clears its handler and stores the mediation callback that later click,
 * display, hide and reward events use. For Custom Tabs, parseCustomTabsOptions turns a map of
 * plain values into the options that buildCustomTabsIntent then checks and writes into the intent.
 */
package app.bridge

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.b_2
import androidx.browser.customtabs.n_2
import androidx.browser.customtabs.o_2
import androidx.browser.customtabs.t
import androidx.core.app.b0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.e_2

import adapter.AdapterContext

import bridge.AdapterBase

import browser.BrowserContext

import chrome.ChromePackages

import collect.CollectionUtils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.play.core.appupdate.internal.c_2
import com.google.firebase.messaging.m_2
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.admob.AdMobManager
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
import com.tapminds.ads.native_.IxveTiaNativeAd
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
import com.tapminds.ads.reward.IxveTiaReward
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener

import compat.ContextHelper

import construct.EnumConstructor
import construct.FailingConstructor
import construct.InstanceFactory
import construct.OrderedStringMap
import construct.TypeUtils

import convert.BodyConverter

import core.CollectionFactory
import core.StateHolder

import alpn.ResultUtils

import holders.ValueHolder

import http.HttpBody
import http.JsonReaderSource

import inject.ValueProvider

import json.JsonConfig
import json.JsonDocumentException
import json.ValueAdapter

import jsonstream.JsonTokenReader

import loader.BannerLoader
import loader.NativeLoader
import loader.IxveTiaNativeAdMapper

import markers.Markers

import mediation.TapMindBannerAd
import mediation.TapMindInterstitialAd
import mediation.TapMindRewardItem
import mediation.TapMindRewardedAd

import options.BrowserOptions
import options.PartialOptions

import params.ColorSchemeParser

import providers.KindProvider

import reflection.ReflectionSupport

import app.resources.ResourceLookup

import runtime.Unreachable
import runtime.WorkerThreadFactory

import sheets.SheetCallback

import state.DefaultState
import state.FinalState
import state.InitialState
import state.ProgressState
import state.ViewState

import tabs.CustomTabsOptions

import text.DefaultCharsets

import types.TypeRef

import webkit.ProviderFactory

import webmessage.MessageListener
import webmessage.MessagePayload
import webmessage.MessagePortHandle

import widget.ButtonDelegate

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Optional
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * An instance holds only kind and delegate, so any data a role needs lives inside the delegate
 * object, such as BannerLoader or NativeLoader for ads and StateHolder for view state.
 * Constructors pick the kind: 2 for the thread pool, 5 and 15 for sheet behaviors, 6 for a package
 * set, 19 for a button, 22 for JSON parsing, and the single-Int constructor for 11, 12, 13, 28 or
 * any other number.
 */
class MultiAdapter :
    WebMessageListenerBoundaryInterface,
    ProviderFactory,
    IxveTiaAdViewAdapterListener,
    IxveTiaInterstitialAdapterListener,
    IxveTiaNativeAdAdapterListener,
    IxveTiaRewardedAdapterListener,
    IxveTiaReward,
    c_2,
    BodyConverter,
    ValueProvider,
    MessagePortHandle,
    InstallCallback {

    /**
     * Read only by the constructors, by parse (20 selects the Optional branch, every other value
     * the JSON branch) and by toString (28). Every other method ignores it and relies on delegate
     * alone.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object that gives this instance its role. It is public and mutable so that code
     * such as onPostMessage can fill it after the (kind, Boolean) constructor, which leaves it
     * null. A method called while it is null or of another type throws at its cast.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Picks a default delegate from kind: 11 gets an AtomicInteger at 0, 12 a StateHolder starting
     * at DefaultState.instance (so currentState returns that value and the first updateState
     * replaces it), 13 a ResourceLookup, which buildCustomTabsIntent requires, and 28 the shared
     * empty list. Every other number gets a new empty LinkedHashSet, so a kind that needs another
     * delegate type, such as 20 for parse, must come through a constructor that takes one.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            11 -> AtomicInteger(0)
            12 -> StateHolder(DefaultState.instance)
            13 -> ResourceLookup()
            28 -> {
                // Collections.EMPTY_LIST is one shared immutable list, so any attempt to add to
                // this delegate throws UnsupportedOperationException.
                val list = Collections.EMPTY_LIST
                list
            }
            else -> LinkedHashSet<Any>()
        }
    }

    /**
     * Sets kind and delegate as given and does not check that they fit each other; for example,
     * parse with kind 20 needs a BodyConverter here.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Leaves delegate null and ignores the Boolean, so the caller must assign delegate before any
     * other call; onPostMessage does this for message ports with kind 24.
     */
    constructor(kind: Int, ignoredPreInit: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind at 22, so parse takes its JSON branch with this adapter as the reader; config is
     * accepted but not stored.
     */
    constructor(config: JsonConfig, adapter: ValueAdapter) {
        kind = 22
        delegate = adapter
    }

    constructor(packages: Set<*>) {
        // The set is stored by reference, so later changes to it show through delegate, while the
        // package check below runs only once, during construction.
        kind = 6
        delegate = packages
        if (!packages.isEmpty()) {
            for (element in packages) {
                val rawPackage = element as String
                // Each element must be a String, or the cast throws. Any name found in
                // ChromePackages.names ends construction with IllegalArgumentException (m_2.n). An empty set
                // skips the check.
                if (ChromePackages.names.contains(rawPackage)) {
                    m_2.n("Packages must not contain any Chrome packages.")
                    // If m_2.n returns, this NullPointerException still stops construction, so no
                    // instance is made from a set that holds a listed package.
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Kind 19; the button is wrapped once in a ButtonDelegate, which becomes delegate.
     */
    constructor(button: AppCompatButton) {
        kind = 19
        delegate = ButtonDelegate(button)
    }

    /**
     * Kind 2. With a core size of 0, a SynchronousQueue and a maximum of Integer.MAX_VALUE, each
     * submitted task goes straight to an idle thread or, when none is free, to a new thread from
     * threadFactory. Threads idle for 60 seconds end, so a pool with no work holds no threads.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 2
        delegate = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    /**
     * Kind 15. kind and delegate are both assigned before this is passed on, so the receiving
     * object already sees the side sheet behavior in delegate.
     */
    constructor(behavior: SideSheetBehavior<*>) {
        kind = 15
        delegate = behavior
        // the created instance is not kept
        androidx.activity.MultiRunnable(this, 8)
    }

    /**
     * Kind 5, with the same ordering as the side sheet constructor: the bottom sheet behavior is
     * in delegate before this reaches SheetCallback.
     */
    constructor(behavior: BottomSheetBehavior<*>) {
        kind = 5
        delegate = behavior
        // the created instance is not kept
        SheetCallback(this, 1)
    }

    /**
     * With kind 20 the body goes to the wrapped BodyConverter, and its result is wrapped with
     * Optional.ofNullable, so a null result becomes Optional.empty(). Every other kind treats
     * delegate as a ValueAdapter and reads exactly one JSON value from the body.
     */
    override fun parse(input: Any?): Any? {
        when (kind) {
            20 -> {
                val body = input as HttpBody
                return Optional.ofNullable((delegate as BodyConverter).parse(body))
            }
            else -> {
                val body = input as HttpBody
                var source = body.reader
                // The reader is created once and cached on body.reader, so a second parse of the
                // same body reuses it rather than wrapping the source again.
                if (source == null) {
                    val data = body.source()
                    val contentType = body.contentType()
                    var charset: Charset? = null
                    if (contentType != null) {
                        charset = contentType.charset(DefaultCharsets.DEFAULT)
                    }
                    // The charset comes from the content type, with DefaultCharsets.DEFAULT passed
                    // as its fallback. The same default is used when there is no content type or
                    // the lookup still yields null.
                    if (charset == null) {
                        charset = DefaultCharsets.DEFAULT
                    }
                    source = JsonReaderSource(data, charset)
                    body.reader = source
                }
                val jsonReader = JsonTokenReader(source)
                jsonReader.strictness = 2
                try {
                    val result = (delegate as ValueAdapter).read(jsonReader)
                    // After the value is read, any next token other than 10 raises
                    // JsonDocumentException with the not-fully-consumed message, so input with
                    // content left after the value is rejected rather than ignored.
                    if (jsonReader.peek() != 10) throw JsonDocumentException("JSON document was not fully consumed.")
                    return result
                } finally {
                    // The body is closed whether the read succeeds or throws, so a caller must not
                    // read this body again after parse.
                    body.close()
                }
            }
        }
    }

    /**
     * Only logs a fixed diagnostic message; it touches neither kind nor delegate.
     */
    override fun onProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the result code to its name for the log, and code 9 or any unlisted code logs an empty
     * message. Codes 6, 7 and 8 log as errors with data attached as the Throwable; the others log
     * at debug level and ignore data. For example, code 2 logs RESULT_ALREADY_INSTALLED at debug,
     * and code 7 with an IOException logs RESULT_IO_EXCEPTION with that exception. The code then
     * becomes the result code of the ProfileInstallReceiver held in delegate.
     */
    override fun onInstallResult(resultCode: Int, data: Any?) {
        val event = when (resultCode) {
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
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            // For these three codes data must be a Throwable or null, otherwise the cast throws
            // before anything is logged.
            Log.e("ProfileInstaller", event, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", event)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * The factory in delegate creates the provider, and AdapterBase.castTo adapts the returned
     * object to WebViewProviderBoundaryInterface. getProfileStore, getStatics and
     * getWebkitToCompatConverter follow the same forward-then-cast pattern.
     */
    override fun createWebView(wrapperWebView: WebView?): WebViewProviderBoundaryInterface {
        val boundary = (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(wrapperWebView)
        return AdapterBase.castTo(WebViewProviderBoundaryInterface::class.java, boundary) as WebViewProviderBoundaryInterface
    }

    /**
     * Returns the wrapped factory's features, unlike getSupportedFeatures, which returns a fixed
     * list and never consults delegate.
     */
    override fun featureList(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Throws IllegalArgumentException (m_2.n) as soon as any supplied option is out of range, so the intent is never partly
     * built. The accepted ranges are: color scheme, share state, close button position, side sheet
     * position and rounded corners position 0–2; decoration type 0–3; corner radius 0–16; initial
     * width and breakpoint must be above 0. Options left null do not touch the intent.
     */
    fun buildCustomTabsIntent(context: Context, options: CustomTabsOptions, browserContext: BrowserContext): o_2? {
        // Requires a ResourceLookup delegate, as built with kind 13, although the resource lookups
        // below go through ResourceLookup.getResourceId rather than this instance.
        val lookup = delegate as ResourceLookup
        val browserOptions = options.browser
        val sessionPackageName = browserOptions.sessionPackageName
        var bitmap: Bitmap? = null
        // A session is used only when a session package name is set and browserContext.sessions
        // has an entry for it; otherwise the builder gets null.
        val session: t? = sessionPackageName?.let { packageName ->
            val entry = browserContext.sessions.get(packageName)
            entry?.session
        }

        val builder = n_2(session)
        val colorSchemes = options.colorSchemes
        val colorScheme = colorSchemes.t as Int?
        val intent: Intent = builder.a
        // Each failed check below calls m_2.n and then returns null from the whole method, so one
        // out-of-range value discards every option applied before it.
        if (colorScheme != null) {
            if (colorScheme < 0 || colorScheme > 2) {
                m_2.n("Invalid value for the colorScheme argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme)
        }

        // Light and dark color params are registered under 1 and 2, and the default params go
        // through l() into builder.e. Any of the three may be null, and a null one is skipped.
        val lightParams = colorSchemes.u as b_2?
        if (lightParams != null) {
            builder.b(1, lightParams)
        }
        val darkParams = colorSchemes.v as b_2?
        if (darkParams != null) {
            builder.b(2, darkParams)
        }
        val defaultParams = colorSchemes.w as b_2?
        if (defaultParams != null) {
            builder.e = defaultParams.l()
        }

        val urlBarHiding = options.urlBarHidingEnabled
        if (urlBarHiding != null) {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", urlBarHiding)
        }
        val share = options.shareState
        // The share state is kept on builder.f and mirrored in the share menu extra: 1 puts true,
        // 2 puts false, and 0 removes the extra.
        if (share != null) {
            if (share < 0 || share > 2) {
                m_2.n("Invalid value for the shareState argument")
                return null
            }
            builder.f = share
            when (share) {
                1 -> intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
                2 -> intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
                else -> intent.removeExtra("android.support.customtabs.extra.SHARE_MENU_ITEM")
            }
        }
        val showTitle = options.showTitle
        if (showTitle != null) {
            // The Boolean becomes an Int extra: true gives 1 and false gives 0.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", if (showTitle) 1 else 0)
        }
        val instantApps = options.instantAppsEnabled
        if (instantApps != null) {
            builder.g = instantApps
        }
        val bookmarks = options.bookmarksButtonEnabled
        // These two options are stored inverted because the extras disable buttons. For example,
        // bookmarksButtonEnabled false puts true under the disable-star key, and the download
        // button works the same way.
        if (bookmarks != null) {
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", !bookmarks)
        }
        val download = options.downloadButtonEnabled
        if (download != null) {
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", !download)
        }
        val shareIdentity = options.shareIdentityEnabled
        if (shareIdentity != null) {
            builder.h = shareIdentity
        }

        val closeButton = options.closeButton
        // The icon name is looked up as a drawable resource. An id of 0 means there is no such
        // resource and leaves bitmap null, so no close icon extra is written.
        val iconName = closeButton.u as String?
        if (iconName != null) {
            val id = ResourceLookup.getResourceId(context, "drawable", iconName)
            if (id != 0) {
                val drawable: Drawable? = ContextHelper.getDrawable(context, id)
                if (drawable != null) {
                    val width = drawable.intrinsicWidth
                    val height = drawable.intrinsicHeight
                    // A BitmapDrawable's bitmap is used as is when its size equals the drawable's
                    // intrinsic size; otherwise it is scaled to that size with filtering. For
                    // example, a 48 by 48 bitmap that reports a 24 by 24 intrinsic size is scaled
                    // down to 24 by 24.
                    if (drawable is BitmapDrawable) {
                        if (drawable.bitmap == null) {
                            m_2.n("bitmap is null")
                            return null
                        }
                        if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                            bitmap = drawable.bitmap
                        } else {
                            bitmap = Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                        }
                    } else {
                        // Other drawables are drawn into a new ARGB_8888 bitmap of their intrinsic
                        // size. Their bounds are saved first and restored afterwards, because
                        // setBounds changes the drawable itself. A drawable with no intrinsic size
                        // reports -1, and createBitmap then throws.
                        val bounds: Rect = drawable.bounds
                        val oldLeft = bounds.left
                        val oldTop = bounds.top
                        val oldRight = bounds.right
                        val oldBottom = bounds.bottom
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        drawable.setBounds(0, 0, width, height)
                        drawable.draw(Canvas(bitmap))
                        drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    }
                }
            }
            if (bitmap != null) {
                intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", bitmap)
            }
        }
        // The position is checked only when it is present. A missing closeButton map leaves both
        // icon and position null, so neither extra is set.
        val closePosition = closeButton.v as Int?
        if (closePosition != null) {
            if (closePosition < 0 || closePosition > 2) {
                m_2.n("Invalid value for the position argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", closePosition)
        }

        val animations = options.animations
        // Animations come in pairs, and a pair is used only when both names resolve to a nonzero
        // anim id. For example, a startEnter that is found with a startExit that is missing gives
        // no start animation at all. The start pair goes to builder.c as ActivityOptions, while
        // the exit pair is stored on the intent as a Bundle extra.
        val startEnterName = animations.t as String?
        val startEnterId = ResourceLookup.getResourceId(context, "anim", startEnterName)
        val startExitId = ResourceLookup.getResourceId(context, "anim", animations.u as String?)
        if (startEnterId != 0 && startExitId != 0) {
            builder.c = ActivityOptions.makeCustomAnimation(context, startEnterId, startExitId)
        }
        val exitEnterId = ResourceLookup.getResourceId(context, "anim", animations.v as String?)
        val exitExitId = ResourceLookup.getResourceId(context, "anim", animations.w as String?)
        if (exitEnterId != 0 && exitExitId != 0) {
            intent.putExtra(
                "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(context, exitEnterId, exitExitId).toBundle(),
            )
        }

        val browserParams = options.partial
        val initialHeight = browserParams.initialHeight
        if (initialHeight != null) {
            // Density-independent values become pixels by multiplying by the display density and
            // adding 0.5 before truncation, which rounds positive values to the nearest pixel. For
            // example, 123 at density 2.625 gives 322.875 + 0.5 = 323.375, so 323. Height has no
            // range check, and a missing resize behavior is passed as 0.
            val pixels = (initialHeight * context.getResources().getDisplayMetrics().density + 0.5).toInt()
            val behavior = browserParams.activityHeightResizeBehavior
            if (behavior == null) {
                builder.c(pixels, 0)
            } else {
                builder.c(pixels, behavior)
            }
        }
        val initialWidth = browserParams.initialWidth
        if (initialWidth != null) {
            val pixels = (initialWidth * context.getResources().getDisplayMetrics().density + 0.5).toInt()
            // Width is checked after conversion, so a value that rounds below one pixel is
            // rejected; for example, 0.1 at density 2.0 gives 0.2 + 0.5, which truncates to 0.
            if (pixels <= 0) {
                m_2.n("Invalid value for the initialWidthPx argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", pixels)
        }
        val breakpoint = browserParams.sideSheetBreakpoint
        if (breakpoint != null) {
            // The breakpoint is not converted to pixels, and toInt truncates it, so 0.9 becomes 0
            // and is rejected while 1.9 becomes 1 and is kept.
            val width = breakpoint.toInt()
            if (width <= 0) {
                m_2.n("Invalid value for the initialWidthPx argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_BREAKPOINT_DP", width)
        }
        val maximization = browserParams.sideSheetMaximizationEnabled
        if (maximization != null) {
            intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ENABLE_MAXIMIZATION", maximization)
        }
        val sideSheetPosition = browserParams.sideSheetPosition
        if (sideSheetPosition != null) {
            if (sideSheetPosition < 0 || sideSheetPosition > 2) {
                m_2.n("Invalid value for the sideSheetPosition argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_POSITION", sideSheetPosition)
        }
        val decoration = browserParams.sideSheetDecorationType
        if (decoration != null) {
            if (decoration < 0 || decoration > 3) {
                m_2.n("Invalid value for the decorationType argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_DECORATION_TYPE", decoration)
        }
        val roundedCorners = browserParams.sideSheetRoundedCornersPosition
        if (roundedCorners != null) {
            if (roundedCorners < 0 || roundedCorners > 2) {
                m_2.n("Invalid value for the roundedCornersPosition./ argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ROUNDED_CORNERS_POSITION", roundedCorners)
        }
        val radius = browserParams.cornerRadius
        if (radius != null) {
            if (radius < 0 || radius > 16) {
                m_2.n("Invalid value for the cornerRadiusDp argument")
                return null
            }
            intent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", radius)
        }
        val backgroundInteraction = browserParams.backgroundInteractionEnabled
        if (backgroundInteraction != null) {
            // Stored inverted like the bookmark and download options, so enabling background
            // interaction writes false under the disable key.
            intent.putExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", !backgroundInteraction)
        }

        val customTabsIntent = builder.a()
        val browserIntent = customTabsIntent.u as Intent
        // Headers are added only after the builder has produced its result, on the intent read
        // from its u field, and only when a headers map was given.
        val headers = browserOptions.headers as Map<*, *>?
        if (headers != null) {
            browserIntent.putExtra("com.android.browser.headers", AdapterBase.toBundle(headers))
        }

        // The package is chosen in this order. A package that the built intent already names is
        // kept. Otherwise the session package name is used. Failing both, the fallbackCustomTabs
        // result goes to ResultUtils.findPackage, with false when prefersDefaultBrowser is true
        // and true when it is false or null.
        if (browserIntent.getPackage() != null) return customTabsIntent
        if (sessionPackageName != null) {
            browserIntent.setPackage(sessionPackageName)
            return customTabsIntent
        }

        val fallbackPackage: MultiAdapter = browserOptions.fallbackCustomTabs(context)
        if (browserOptions.prefersDefaultBrowser == true) {
            browserIntent.setPackage(ResultUtils.findPackage(context, false, fallbackPackage))
            return customTabsIntent
        }
        browserIntent.setPackage(ResultUtils.findPackage(context, true, fallbackPackage))
        return customTabsIntent
    }

    /**
     * Each call builds a new b_2 from the context of the AdapterContext delegate and two new
     * KindProvider objects, 20 and 19; nothing is cached between calls.
     */
    override fun get(): Any {
        val context = (delegate as AdapterContext).context as Context
        val batteryStatus = KindProvider(20)
        val powerConnectionReceiver = KindProvider(19)
        return b_2(context, batteryStatus, powerConnectionReceiver, 12)
    }

    /**
     * A missing reward amount reads as 0, and getLabel turns a missing label into an empty string,
     * so neither returns null.
     */
    override fun getAmount(): Int {
        return (delegate as AdMobManager).rewardAmount ?: 0
    }

    override fun getLabel(): String {
        return (delegate as AdMobManager).rewardLabel ?: ""
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        val boundary = (delegate as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        return AdapterBase.castTo(ProfileStoreBoundaryInterface::class.java, boundary) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val boundary = (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        return AdapterBase.castTo(StaticsBoundaryInterface::class.java, boundary) as StaticsBoundaryInterface
    }

    /**
     * Returns the same two feature names whatever delegate holds.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val boundary = (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        return AdapterBase.castTo(WebkitToCompatConverterBoundaryInterface::class.java, boundary) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Kind 28 prints as an empty map, {}, even though its default delegate is the empty list;
     * every other kind uses the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            28 -> Collections.EMPTY_MAP.toString()
            else -> super.toString()
        }
    }

    /**
     * Resolution order matters: EnumSet and EnumMap types first, then a declared no-argument
     * constructor of a non-abstract class, then default collection and map factories, then an
     * interface or abstract error. Last comes either an explicit failure or e_2, depending on
     * allowUnsafe.
     */
    fun createTypeAdapter(typeRef: TypeRef, allowUnsafe: Boolean): InstanceFactory? {
        val rawType: Type = typeRef.type
        val clazz: Class<*> = typeRef.rawClass
        val map = Collections.EMPTY_MAP
        val customAdapter = map[rawType]
        if (customAdapter != null) {
            Unreachable.fail()
            return null
        }
        if (map[clazz] != null) {
            Unreachable.fail()
            return null
        }

        // EnumSet is matched with isAssignableFrom, so its subclasses count, but EnumMap needs the
        // exact class, so a subclass of EnumMap goes on to the constructor path instead.
        val enumConstructor: EnumConstructor? = if (EnumSet::class.java.isAssignableFrom(clazz)) {
            EnumConstructor(0, rawType)
        } else if (clazz == EnumMap::class.java) {
            EnumConstructor(1, rawType)
        } else {
            null
        }
        if (enumConstructor != null) {
            return enumConstructor
        }

        TypeUtils.ensureLoaded()

        var adapter: InstanceFactory? = null
        // Only concrete classes try a no-argument constructor. getDeclaredConstructor finds one at
        // any visibility, and NoSuchMethodException only means there is none, so the search
        // continues with the collection factories.
        if (!Modifier.isAbstract(clazz.modifiers)) {
            var constructor: Constructor<*>? = null
            try {
                constructor = clazz.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                constructor = null
            }
            if (constructor != null) {
                val accessor = ReflectionSupport.accessor
                var errorMessage: String?
                try {
                    // If the constructor cannot be made accessible, nothing is thrown here. The
                    // message, with the constructor description and the cause appended, is kept in
                    // a FailingConstructor built with 0, so resolving the type still returns a
                    // result.
                    constructor.isAccessible = true
                    errorMessage = null
                } catch (cause: Exception) {
                    errorMessage = "Failed making constructor '${ReflectionSupport.describe(constructor)}' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ${cause.message}${ReflectionSupport.troubleshootingSuffix(cause)}"
                }
                adapter = if (errorMessage != null) {
                    FailingConstructor(errorMessage, 0)
                } else {
                    e_2(constructor, 9)
                }
            }
        }
        if (adapter != null) {
            return adapter
        }

        var collectionFactory: CollectionFactory? = null
        // For collection types the test runs the other way: clazz.isAssignableFrom(ArrayList) asks
        // whether ArrayList can stand in for the requested type, and the first match wins.
        // Collection and List get ArrayList (11), and Set, which ArrayList does not implement,
        // gets LinkedHashSet (12). SortedSet gets TreeSet (13), and Queue and Deque get ArrayDeque
        // (14). Concrete classes with a no-argument constructor never get here, because they have
        // already returned.
        if (Collection::class.java.isAssignableFrom(clazz)) {
            when {
                clazz.isAssignableFrom(ArrayList::class.java) -> collectionFactory = CollectionFactory(11)
                clazz.isAssignableFrom(LinkedHashSet::class.java) -> collectionFactory = CollectionFactory(12)
                clazz.isAssignableFrom(TreeSet::class.java) -> collectionFactory = CollectionFactory(13)
                clazz.isAssignableFrom(ArrayDeque::class.java) -> collectionFactory = CollectionFactory(14)
            }
        } else if (Map::class.java.isAssignableFrom(clazz)) {
            // When OrderedStringMap can stand in for the requested map type, factory 6 is used
            // unless the type is parameterized with a key that is not String. A raw map type keeps
            // 6, while a Map<Int, V> that passes the first test still falls through to the checks
            // below and gets LinkedHashMap (7).
            var stringKeyed = false
            if (clazz.isAssignableFrom(OrderedStringMap::class.java)) {
                stringKeyed = true
                if (rawType is ParameterizedType) {
                    val actualTypeArguments = rawType.actualTypeArguments
                    if (actualTypeArguments.isEmpty() ||
                        TypeUtils.rawType(actualTypeArguments[0]) !== String::class.java
                    ) {
                        stringKeyed = false
                    }
                }
            }
            if (stringKeyed) {
                collectionFactory = CollectionFactory(6)
            } else {
                // Other maps take the first of LinkedHashMap (7), TreeMap (8), ConcurrentHashMap
                // (9) and ConcurrentSkipListMap (10) that can stand in for the requested type. If
                // none fits, the factory stays null.
                when {
                    clazz.isAssignableFrom(LinkedHashMap::class.java) -> collectionFactory = CollectionFactory(7)
                    clazz.isAssignableFrom(TreeMap::class.java) -> collectionFactory = CollectionFactory(8)
                    clazz.isAssignableFrom(ConcurrentHashMap::class.java) -> collectionFactory = CollectionFactory(9)
                    clazz.isAssignableFrom(ConcurrentSkipListMap::class.java) -> collectionFactory = CollectionFactory(10)
                }
            }
        }
        if (collectionFactory != null) {
            return collectionFactory
        }

        // Only types with no factory so far reach this point. Interfaces and abstract classes get
        // a FailingConstructor built with 1 and the message from instantiationError. A concrete
        // class gets past this check only when it has no declared no-argument constructor, because
        // one that has such a constructor has already returned.
        val instantiationMessage = instantiationError(clazz)
        if (instantiationMessage != null) {
            return FailingConstructor(instantiationMessage, 1)
        }
        // With allowUnsafe false, a type that passed every check above still fails here, and the
        // message asks for a registered creator.
        if (!allowUnsafe) {
            return FailingConstructor("Unable to create instance of $clazz; Register an InstanceCreator or a TypeAdapter for this type.", 2)
        }
        // With allowUnsafe true, e_2 with 10 is the final fallback for such a class.
        return e_2(clazz, 10)
    }

    /**
     * Reads the raw value through StateHolder.STATE, and the Markers.NONE sentinel comes back as
     * null, so callers get null rather than the sentinel.
     */
    fun currentState(): ViewState? {
        val holder = delegate as StateHolder
        val state = StateHolder.STATE.get(holder)
        return (if (state === Markers.NONE) null else state) as ViewState?
    }

    fun setPaymentEnabled(enabled: Boolean) {
        (delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
    }

    /**
     * Lock-free transition loop. It reads the holder, computes the next state, and retries
     * whenever compareAndSet loses to another thread's write. The rules are: an InitialState or
     * DefaultState.instance is replaced by the given state. A ProgressState is replaced only by a
     * state with a higher level; for example, stored level 3 and incoming level 2 keep level 3. A
     * FinalState is written back unchanged. Any other stored value throws
     * NoWhenBranchMatchedException, and that includes the Markers.NONE sentinel, which reads as null
     * here.
     */
    fun updateState(state: ViewState) {
        val holder = delegate as StateHolder
        var expected: Any?
        var update: Any?
        do {
            update = Markers.NONE
            // The read here and the compareAndSet at the bottom form one attempt. Everything
            // between them must be free of side effects, because it may run many times under
            // contention.
            expected = StateHolder.STATE.get(holder)
            if (expected === update) {
                expected = null
            }
            var next = expected as ViewState?
            if (next !is InitialState && next != DefaultState.instance) {
                if (next !is ProgressState) {
                    if (next !is FinalState) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (state.level > next.level) {
                    next = state
                }
            } else {
                next = state
            }
            if (expected == null) {
                expected = update
            }
            // compareAndSet compares against the exact object read above. If another thread
            // replaced it meanwhile, the attempt fails and the loop rereads, so a higher
            // ProgressState stored at the same time is not overwritten by a lower one.
            update = next
        } while (!holder.compareAndSet(expected, update))
    }

    /**
     * Before onAdViewAdLoaded runs, bannerView is null and the click is dropped. Afterwards, the
     * banner's callback, set from the load result, reports it, and the Bundle overload below does
     * the same.
     */
    override fun onAdViewAdClicked() {
        ((delegate as BannerLoader).bannerView as TapMindBannerAd?)?.let { bannerAd ->
            val callback: MediationAdCallback? = bannerAd.callback
            callback?.reportAdClicked()
        }
    }

    override fun onAdViewAdClicked(bundle: Bundle?) {
        ((delegate as BannerLoader).bannerView as TapMindBannerAd?)?.let { bannerAd ->
            val callback: MediationAdCallback? = bannerAd.callback
            callback?.reportAdClicked()
        }
    }

    override fun onAdViewAdCollapsed() {}

    override fun onAdViewAdCollapsed(bundle: Bundle?) {}

    /**
     * Display first signals that the ad opened through the banner's callback, then reports an
     * impression through adRequest. After a load, both hold the same callback returned by
     * onSuccess.
     */
    override fun onAdViewAdDisplayed() {
        val loader = delegate as BannerLoader
        (loader.bannerView as TapMindBannerAd?)?.let { bannerAd ->
            bannerAd.callback?.onAdOpened()
        }
        (loader.adRequest as MediationBannerAdCallback?)?.reportAdImpression()
    }

    override fun onAdViewAdDisplayed(bundle: Bundle?) {
        val loader = delegate as BannerLoader
        (loader.bannerView as TapMindBannerAd?)?.let { bannerAd ->
            bannerAd.callback?.onAdOpened()
        }
        (loader.adRequest as MediationBannerAdCallback?)?.reportAdImpression()
    }

    /**
     * A display failure is reported through the load callback's onFailure with the adapter's code
     * and message and a fixed domain string; the Bundle overload forwards here.
     */
    override fun onAdViewAdDisplayFailed(error: IxveTiaAdapterError) {
        val callback = (delegate as BannerLoader).callback
        callback.onFailure(AdError(error.errorCode, error.message, "AdmobBannerCustomEventLoader"))
    }

    override fun onAdViewAdDisplayFailed(error: IxveTiaAdapterError, bundle: Bundle?) = onAdViewAdDisplayFailed(error)

    override fun onAdViewAdExpanded() {}

    override fun onAdViewAdExpanded(bundle: Bundle?) {}

    /**
     * Hiding maps to onAdClosed on the banner's callback, and a null banner or callback is
     * skipped.
     */
    override fun onAdViewAdHidden() {
        ((delegate as BannerLoader).bannerView as TapMindBannerAd?)?.let { bannerAd ->
            bannerAd.callback?.onAdClosed()
        }
    }

    override fun onAdViewAdHidden(bundle: Bundle?) {
        ((delegate as BannerLoader).bannerView as TapMindBannerAd?)?.let { bannerAd ->
            bannerAd.callback?.onAdClosed()
        }
    }

    /**
     * timeoutScheduled acts as a once-only latch shared by load success and load failure: the
     * first result sets it, and any later result returns at once. removeCallbacksAndMessages(null)
     * then drops every pending runnable and message on the loader's main handler, so nothing
     * queued there runs after the result is reported.
     */
    override fun onAdViewAdLoadFailed(error: IxveTiaAdapterError) {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val callback = loader.callback
        callback.onFailure(AdError(error.errorCode, error.message, "AdmobBannerCustomEventLoader"))
    }

    /**
     * Uses the same latch as the failure path. The view is detached from any current parent first,
     * because an Android view can have only one parent, and adding it elsewhere while it still has
     * one throws.
     */
    override fun onAdViewAdLoaded(view: View) {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        if (view.parent != null) {
            val parent: ViewParent = view.parent
            (parent as ViewGroup).removeView(view)
        }
        // Order matters here. onSuccess must return before its callback is stored, and bannerView
        // must be assigned before it is read back, so that the banner's callback is the same
        // object as adRequest and later click, display and hide events reach it.
        val loader2 = delegate as BannerLoader
        loader2.adData = view
        val bannerView = TapMindBannerAd(view)
        loader2.bannerView = bannerView
        loader2.adRequest = loader2.callback.onSuccess(bannerView) as MediationBannerAdCallback?
        val current = (delegate as BannerLoader).bannerView as TapMindBannerAd
        current.callback = (delegate as BannerLoader).adRequest as MediationBannerAdCallback?
    }

    /**
     * Works exactly as the overload without a Bundle, and the bundle is not read.
     */
    override fun onAdViewAdLoaded(view: View, bundle: Bundle?) {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        if (view.parent != null) {
            val parent: ViewParent = view.parent
            (parent as ViewGroup).removeView(view)
        }
        val loader2 = delegate as BannerLoader
        loader2.adData = view
        val bannerView = TapMindBannerAd(view)
        loader2.bannerView = bannerView
        loader2.adRequest = loader2.callback.onSuccess(bannerView) as MediationBannerAdCallback?
        val current = (delegate as BannerLoader).bannerView as TapMindBannerAd
        current.callback = (delegate as BannerLoader).adRequest as MediationBannerAdCallback?
    }

    /**
     * For interstitials, the loader's bannerView field holds the MediationInterstitialAdCallback
     * returned at load rather than a banner, so any other object there makes these casts throw.
     */
    override fun onInterstitialAdClicked() {
        (delegate as BannerLoader).bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).reportAdClicked()
        }
    }

    override fun onInterstitialAdClicked(bundle: Bundle?) {}

    /**
     * Impression is reported before opened here, the reverse of the banner and rewarded paths, and
     * the Bundle overload keeps the same order.
     */
    override fun onInterstitialAdDisplayed() {
        val loader = delegate as BannerLoader
        loader.bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).reportAdImpression()
        }
        loader.bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdOpened()
        }
    }

    override fun onInterstitialAdDisplayed(bundle: Bundle?) {
        val loader = delegate as BannerLoader
        loader.bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).reportAdImpression()
        }
        loader.bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdOpened()
        }
    }

    /**
     * A null error becomes code -1 with the message Display failed. The Bundle overload uses the
     * bundle's string form as the error domain, which is the text null when no bundle is given.
     */
    override fun onInterstitialAdDisplayFailed(error: IxveTiaAdapterError?) {
        (delegate as BannerLoader).bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdFailedToShow(
                AdError(error?.errorCode ?: -1, error?.message ?: "Display failed", "AdmobInterstitialCustomEventLoader")
            )
        }
    }

    override fun onInterstitialAdDisplayFailed(error: IxveTiaAdapterError?, bundle: Bundle?) {
        (delegate as BannerLoader).bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdFailedToShow(
                AdError(error?.errorCode ?: -1, error?.message ?: "Display failed", bundle.toString())
            )
        }
    }

    override fun onInterstitialAdHidden() {
        (delegate as BannerLoader).bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdClosed()
        }
    }

    override fun onInterstitialAdHidden(bundle: Bundle?) {
        (delegate as BannerLoader).bannerView?.let { callback ->
            (callback as MediationInterstitialAdCallback).onAdClosed()
        }
    }

    /**
     * Uses the same once-only latch as the banner path, and a null error is reported as code -1
     * with Unknown error.
     */
    override fun onInterstitialAdLoadFailed(error: IxveTiaAdapterError?) {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val callback: MediationAdLoadCallback<*, *> = loader.callback
        callback.onFailure(
            AdError(error?.errorCode ?: -1, error?.message ?: "Unknown error", "AdmobInterstitialCustomEventLoader")
        )
    }

    /**
     * onSuccess receives a new interstitial ad object built on this loader, and the callback it
     * returns is kept in bannerView for the show-time events above.
     */
    override fun onInterstitialAdLoaded() {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val interstitialAd = TapMindInterstitialAd(loader)
        loader.bannerView = loader.callback.onSuccess(interstitialAd) as MediationInterstitialAdCallback?
    }

    override fun onInterstitialAdLoaded(bundle: Bundle?) {
        val loader = delegate as BannerLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val interstitialAd = TapMindInterstitialAd(loader)
        loader.bannerView = loader.callback.onSuccess(interstitialAd) as MediationInterstitialAdCallback?
    }

    /**
     * For native ads, the callback returned at load is kept in the loader's adData, so events
     * before a successful load find null and do nothing.
     */
    override fun onNativeAdClicked() {
        (delegate as NativeLoader).adData?.let { callback ->
            (callback as MediationNativeAdCallback).reportAdClicked()
        }
    }

    override fun onNativeAdClicked(bundle: Bundle?) {
        (delegate as NativeLoader).adData?.let { callback ->
            (callback as MediationNativeAdCallback).reportAdClicked()
        }
    }

    /**
     * Impression is reported before opened, both on the same stored callback, and the Bundle is
     * not read.
     */
    override fun onNativeAdDisplayed(unused: Bundle?) {
        val loader = delegate as NativeLoader
        loader.adData?.let { callback ->
            (callback as MediationNativeAdCallback).reportAdImpression()
        }
        loader.adData?.let { callback ->
            (callback as MediationNativeAdCallback).onAdOpened()
        }
    }

    /**
     * Uses the same latch as the other loaders, and the failure carries the adapter's code and
     * message under a fixed native domain string.
     */
    override fun onNativeAdLoadFailed(error: IxveTiaAdapterError) {
        val loader = delegate as NativeLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val callback = loader.callback
        callback.onFailure(AdError(error.errorCode, error.message, "AdmobNativeCustomEventLoader"))
    }

    /**
     * After the latch is taken, a null ad fails with 404 and Native ad is null. Otherwise the ad
     * is wrapped in a mapper. If building the mapper or onSuccess throws, the failure is reported
     * with 500 and the exception's message instead of escaping. On success, the returned callback
     * is stored both in adData and on the mapper, so events from either side reach the same
     * callback.
     */
    override fun onNativeAdLoaded(ad: IxveTiaNativeAd?, unused: Bundle?) {
        val loader = delegate as NativeLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val mapper = delegate as NativeLoader
        if (ad != null) {
            try {
                val nativeAdMapper = IxveTiaNativeAdMapper(ad)
                val callback = mapper.callback.onSuccess(nativeAdMapper) as MediationNativeAdCallback?
                mapper.adData = callback
                nativeAdMapper.adCallback = callback
            } catch (error: Exception) {
                mapper.callback.onFailure(
                    AdError(500, "Failed to create ad mapper: ${error.message}", "AdmobNativeCustomEventLoader")
                )
            }
        } else {
            mapper.callback.onFailure(AdError(404, "Native ad is null", "AdmobNativeCustomEventLoader"))
        }
    }

    /**
     * Adapts a message from the WebView into a MessagePayload and passes it, with a reply proxy,
     * to the MessageListener held in delegate.
     */
    override fun onPostMessage(view: WebView?, message: InvocationHandler, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val boundaryMessage = AdapterBase.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Each port is wrapped in a new instance with kind 24, whose delegate is set right after
        // construction because the (kind, Boolean) constructor leaves it null.
        val ports = boundaryMessage.getPorts().map { port ->
            MultiAdapter(24, false).apply {
                delegate = AdapterBase.castTo(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            }
        }.toTypedArray()

        // When WebFeatures.messagePayload is supported, the payload type decides the form: type 0
        // is read with getAsString and type 1 with getAsArrayBuffer, each together with the ports.
        // Any other type leaves payload null, and the message is dropped without a listener call.
        // Without that feature, the message's getData result is used.
        val payload: MessagePayload?
        if (WebFeatures.messagePayload.isSupported()) {
            val boundaryPayload = AdapterBase.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.getMessagePayload(),
            ) as WebMessagePayloadBoundaryInterface
            payload = when (boundaryPayload.getType()) {
                0 -> MessagePayload(boundaryPayload.getAsString(), ports)
                1 -> MessagePayload(boundaryPayload.getAsArrayBuffer(), ports)
                else -> null
            }
        } else {
            payload = MessagePayload(boundaryMessage.getData(), ports)
        }

        // The reply proxy is cast to its boundary form, and the peer that getOrCreatePeer returns
        // for it is cast to ReplyProxy before the listener sees it.
        if (payload != null) {
            val replyProxyBoundary: IsomorphicObjectBoundaryInterface =
                AdapterBase.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val webMessageReplyProxy = replyProxyBoundary.getOrCreatePeer(
                androidx.work.impl.utils.c_2(replyProxyBoundary, 2)
            ) as ReplyProxy
            (delegate as MessageListener).onPostMessage(view, payload, sourceOrigin, isMainFrame, webMessageReplyProxy)
        }
    }

    /**
     * For rewarded ads, the loader's loaderName field holds the MediationRewardedAdCallback
     * returned at load. It is null until then, and these events are skipped.
     */
    override fun onRewardedAdClicked() {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).reportAdClicked()
        }
    }

    override fun onRewardedAdClicked(bundle: Bundle?) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).reportAdClicked()
        }
    }

    /**
     * Opened is signalled before the impression, the same order as the banner path; the overload
     * below repeats this.
     */
    override fun onRewardedAdDisplayed() {
        val loader = delegate as NativeLoader
        loader.loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdOpened()
        }
        loader.loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).reportAdImpression()
        }
    }

    override fun onRewardedAdDisplayed(unused: Bundle) {
        val loader = delegate as NativeLoader
        loader.loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdOpened()
        }
        loader.loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).reportAdImpression()
        }
    }

    /**
     * A null error becomes -1 with Display failed, and both overloads use the same domain and
     * ignore the bundle.
     */
    override fun onRewardedAdDisplayFailed(error: IxveTiaAdapterError?) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdFailedToShow(
                AdError(error?.errorCode ?: -1, error?.message ?: "Display failed", "AdmobRewardedCustomEventLoader")
            )
        }
    }

    override fun onRewardedAdDisplayFailed(error: IxveTiaAdapterError?, bundle: Bundle?) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdFailedToShow(
                AdError(error?.errorCode ?: -1, error?.message ?: "Display failed", "AdmobRewardedCustomEventLoader")
            )
        }
    }

    override fun onRewardedAdHidden() {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdClosed()
        }
    }

    override fun onRewardedAdHidden(bundle: Bundle?) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onAdClosed()
        }
    }

    /**
     * Uses the same once-only latch. onSuccess receives a new rewarded ad object built on this
     * loader, and the callback it returns is kept in loaderName for the events and rewards that
     * follow.
     */
    override fun onRewardedAdLoaded() {
        val loader = delegate as NativeLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val rewardedAdMapper = TapMindRewardedAd(loader)
        loader.loaderName = loader.callback.onSuccess(rewardedAdMapper) as MediationRewardedAdCallback?
    }

    override fun onRewardedAdLoaded(bundle: Bundle?) {
        val loader = delegate as NativeLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val rewardedAdMapper = TapMindRewardedAd(loader)
        loader.loaderName = loader.callback.onSuccess(rewardedAdMapper) as MediationRewardedAdCallback?
    }

    /**
     * The failure path for rewarded loads uses the same latch as onRewardedAdLoaded, so only one
     * of the two ever reports.
     */
    override fun onRewardedAdLoadFailed(error: IxveTiaAdapterError) {
        val loader = delegate as NativeLoader
        if (loader.timeoutScheduled) return
        loader.timeoutScheduled = true
        loader.mainHandler.removeCallbacksAndMessages(null)
        val callback = loader.callback
        callback.onFailure(AdError(error.errorCode, error.message, "AdmobRewardedCustomEventLoader"))
    }

    /**
     * The reward reaches the stored callback wrapped in a TapMindRewardItem built with 0. The
     * overload with a Bundle uses 1 and also accepts a null reward.
     */
    override fun onUserRewarded(reward: IxveTiaReward) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onUserEarnedReward(
                TapMindRewardItem(reward, 0)
            )
        }
    }

    override fun onUserRewarded(reward: IxveTiaReward?, unused: Bundle?) {
        (delegate as NativeLoader).loaderName?.let { callback ->
            (callback as MediationRewardedAdCallback).onUserEarnedReward(
                TapMindRewardItem(reward, 1)
            )
        }
    }

    /**
     * Returns the value of the ValueHolder held in delegate.
     */
    override fun zza(): Any? {
        return (delegate as ValueHolder).value
    }

    companion object Checks {

        /**
         * The interface test comes first because an interface's modifiers also carry the abstract
         * flag, so the abstract test alone would give interfaces the wrong message. For example,
         * List gives the interface message, AbstractList the abstract-class message, and ArrayList
         * null. A null result lets createTypeAdapter go on to its allowUnsafe test.
         */
        @JvmStatic
        fun instantiationError(clazz: Class<*>): String? {
            val modifiers = clazz.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ${clazz.name}"
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. " +
                    "Class name: ${clazz.name}\n" +
                    "See " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }

        /**
         * Turns a plain map into CustomTabsOptions without any range checks, which
         * buildCustomTabsIntent performs instead. A null map gives null, and a missing sub-map
         * such as colorSchemes or partial gives all-null fields, which the builder skips. Values
         * are cast directly, so whole numbers must arrive as Long, fractions as Double and flags
         * as Boolean; an Integer where a Long is expected throws ClassCastException.
         */
        @JvmStatic
        fun parseCustomTabsOptions(data: Map<String, *>?): CustomTabsOptions? {
            if (data == null) return null
            val colorMap = data["colorSchemes"] as Map<String, *>?
            var colorScheme: Int?
            var lightScheme: b_2?
            var darkScheme: b_2?
            var defaultScheme: b_2?
            if (colorMap == null) {
                colorScheme = null
                lightScheme = null
                darkScheme = null
                defaultScheme = null
            } else {
                // toInt keeps only the low 32 bits, so an out-of-range Long wraps. For example,
                // 4294967297 becomes 1 and then passes the builder's 0 to 2 check.
                colorScheme = (colorMap.get("colorScheme") as Long?)?.toInt()
                lightScheme = ColorSchemeParser.parse(colorMap.get("lightParams") as Map<String, *>?)
                darkScheme = ColorSchemeParser.parse(colorMap.get("darkParams") as Map<String, *>?)
                defaultScheme = ColorSchemeParser.parse(colorMap.get("defaultParams") as Map<String, *>?)
            }

            // buildCustomTabsIntent reads t, u, v and w of this object as the scheme and the
            // light, dark and default params, so these four arguments must stay in this order.
            val colorSchemeParams = b0_2(colorScheme, lightScheme, darkScheme, defaultScheme)
            val urlBarHidingEnabled = data["urlBarHidingEnabled"] as Boolean?
            val shareState = (data["shareState"] as Long?)?.toInt()
            val showTitle = data["showTitle"] as Boolean?
            val instantAppsEnabled = data["instantAppsEnabled"] as Boolean?
            val bookmarksButtonEnabled = data["bookmarksButtonEnabled"] as Boolean?
            val downloadButtonEnabled = data["downloadButtonEnabled"] as Boolean?
            val shareIdentityEnabled = data["shareIdentityEnabled"] as Boolean?

            val closeButtonMap = data["closeButton"] as Map<String, *>?
            val closeButtonIcon: String?
            val closeButtonPosition: Int?
            if (closeButtonMap == null) {
                closeButtonPosition = null
                closeButtonIcon = null
            } else {
                closeButtonIcon = closeButtonMap.get("icon") as String?
                closeButtonPosition = (closeButtonMap.get("position") as Long?)?.toInt()
            }

            // buildCustomTabsIntent reads u of this object as the icon name and v as the position.
            val closeButton: o_2 = o_2(6, closeButtonIcon, closeButtonPosition)

            val animationsMap = data["animations"] as Map<String, *>?
            var startEnter: String?
            var startExit: String?
            var endEnter: String?
            var endExit: String?
            if (animationsMap == null) {
                startEnter = null
                startExit = null
                endEnter = null
                endExit = null
            } else {
                startEnter = animationsMap.get("startEnter") as String?
                startExit = animationsMap.get("startExit") as String?
                endEnter = animationsMap.get("endEnter") as String?
                endExit = animationsMap.get("endExit") as String?
            }

            // The four names are given in start-enter, start-exit, end-enter, end-exit order.
            // buildCustomTabsIntent pairs t with u for the start animation and v with w for the
            // exit one.
            val animations: b0_2 = b0_2(startEnter, startExit, endEnter, endExit)

            var prefersExternalBrowser: Boolean?
            var prefersDefaultBrowser: Boolean?
            var fallbackCustomTabsSet: Set<*>?
            var headers: Map<String, *>?
            var sessionPackageName: String?
            val browserMap = data["browser"] as Map<String, *>?
            if (browserMap == null) {
                prefersExternalBrowser = null
                prefersDefaultBrowser = null
                fallbackCustomTabsSet = null
                headers = null
                sessionPackageName = null
            } else {
                // The fallback list becomes a Set, so duplicate package names collapse, and an
                // absent list stays null rather than becoming empty.
                prefersExternalBrowser = browserMap.get("prefersExternalBrowser") as Boolean?
                prefersDefaultBrowser = browserMap.get("prefersDefaultBrowser") as Boolean?
                val fallbackCustomTabs = browserMap.get("fallbackCustomTabs") as List<*>?
                fallbackCustomTabsSet = if (fallbackCustomTabs != null) CollectionUtils.toSet(fallbackCustomTabs) else null
                headers = browserMap.get("headers") as Map<String, *>?
                sessionPackageName = browserMap.get("sessionPackageName") as String?
            }

            // When choosing the target package, buildCustomTabsIntent reads the session package
            // name, the headers, the fallback set and prefersDefaultBrowser from these options.
            val browserParams = BrowserOptions(
                prefersExternalBrowser,
                prefersDefaultBrowser,
                fallbackCustomTabsSet,
                headers,
                sessionPackageName,
            )

            val partialMap = data["partial"] as Map<String, *>?
            val partialHeight: Double?
            val partialHBR: Long?
            val partialWidth: Double?
            val partialABS: Double?
            val partialAM: Boolean?
            val partialSP: Long?
            val partialDT: Long?
            val partialCP: Long?
            val partialBE: Boolean?
            val partialCR: Long?
            if (partialMap == null) {
                partialHeight = null
                partialHBR = null
                partialWidth = null
                partialABS = null
                partialAM = null
                partialSP = null
                partialDT = null
                partialCP = null
                partialBE = null
                partialCR = null
            } else {
                // Sizes and the breakpoint must be Double, while positions, types, resize behavior
                // and radius must be Long, as the casts require; a whole number sent as Long for
                // initialHeight makes its cast throw.
                partialHeight = partialMap.get("initialHeight") as Double?
                partialHBR = partialMap.get("activityHeightResizeBehavior") as Long?
                partialWidth = partialMap.get("initialWidth") as Double?
                partialABS = partialMap.get("activitySideSheetBreakpoint") as Double?
                partialAM = partialMap.get("activitySideSheetMaximizationEnabled") as Boolean?
                partialSP = partialMap.get("activitySideSheetPosition") as Long?
                partialDT = partialMap.get("activitySideSheetDecorationType") as Long?
                partialCP = partialMap.get("activitySideSheetRoundedCornersPosition") as Long?
                partialBE = partialMap.get("backgroundInteractionEnabled") as Boolean?
                partialCR = partialMap.get("cornerRadius") as Long?
            }

            // The arguments are positional and do not follow the reading order above: cornerRadius
            // comes before backgroundInteractionEnabled here. A new field must therefore be placed
            // by the PartialOptions constructor, not by the order of the reads.
            val partial = PartialOptions(
                partialHeight,
                partialHBR?.toInt(),
                partialWidth,
                partialABS,
                partialAM,
                partialSP?.toInt(),
                partialDT?.toInt(),
                partialCP?.toInt(),
                partialCR?.toInt(),
                partialBE,
            )

            // These twelve arguments are also positional. Several neighbours share the type
            // Boolean?, so swapping two of them would still compile but would move a flag to the
            // wrong option.
            return CustomTabsOptions(
                colorSchemeParams,
                urlBarHidingEnabled,
                shareState,
                showTitle,
                instantAppsEnabled,
                bookmarksButtonEnabled,
                downloadButtonEnabled,
                shareIdentityEnabled,
                closeButton,
                animations,
                browserParams,
                partial,
            )
        }
    }
}
