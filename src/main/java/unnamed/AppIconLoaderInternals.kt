package unnamed

// Members of AppIconLoader (AppIconLoader.kt) that are libraries' internals, moved verbatim; kept out of the build
// (pom.xml exclude). The libraries:
// - marker, attachSink, collectGuarded: kotlinx.coroutines Flow internals (a flow symbol, an operator chained onto a
//   pipeline, collection that ends quietly on the abort signal: Pipeline, PipelineStage, FlowSink, FlowSource,
//   SinkStage, CollectBlock, Scopes, AbortException, TaggedMarker).
// - loadConsentForm: Google User Messaging Platform (UMP) consent SDK internals, its loadConsentForm
//   (ConsentComponent, FormLoader, FormRequest, ConsentFormLoader, FormPresenterFactory, ...).
// - createMacIcon: Google Tink's AES-CMAC PRF internals (the Conscrypt "AESCMAC" variant, else the plain one:
//   ProviderSource, KeyBytes, SecurityProviders, star).

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mh.apps.m.launcher.R
import com.mh.xiaomilauncher.FileExplorerApp
import com.mh.xiaomilauncher.activity.MainActivity
import java.io.File
import java.security.GeneralSecurityException
import java.security.Provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Queue
import javax.crypto.Mac
import kotlin.math.max

abstract class AppIconLoaderInternals {

    companion object {

        @JvmField
        val marker = TaggedMarker(28.toByte())

        @JvmStatic
        fun attachSink(pipeline: Pipeline, stage: PipelineStage, sink: FlowSink): Pipeline =
            pipeline.then(SinkStage(stage, sink))

        /** Builds the consent form and hands it to [onSuccess]; must run on the main thread. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadConsentForm(
            context: Context,
            onSuccess: FormLoadSuccessCallback,
            onFailure: FormLoadFailureCallback,
        ) {
            val component = ConsentComponent.from(context)
            (((component.requestLogProvider as LazyProvider).get() as RequestLog).timestamps.get() as Queue<Long>)
                .add(System.currentTimeMillis())
            val loader = (component.formLoaderProvider as LazyProvider).get() as FormLoader
            if (Looper.myLooper() == Looper.getMainLooper()) {
                val request = loader.pendingForm.get() as FormRequest?
                if (request == null) {
                    // With no pending form request, the failure callback gets error code 3 and
                    // nothing is built.
                    onFailure.onFailure(ConsentException(3, "No available form can be built.").toError())
                    return
                }
                val inner = (loader.componentProvider.get() as ComponentHolder).component as ConsentComponent
                val contextFactory = inner.contextFactory as InstanceProvider
                val contextProvider = LazyProvider.of(TaggedProvider(contextFactory, 1.toByte()))
                val requestFactory = InstanceProvider(request)
                val formProvider = DelegateProvider(13.toByte())
                val executorProvider = inner.executorProvider as LazyProvider
                val settings = inner.settingsFactory as ConsentSettings
                val storeProvider = inner.storeProvider as LazyProvider
                val presenterFactory = FormPresenterFactory(
                    contextFactory, contextProvider, executorProvider, settings,
                    formProvider, storeProvider, 5.toByte(),
                )
                val controllerFactory = FormControllerFactory(contextProvider, presenterFactory, 20.toByte())
                val dialogProvider = inner.dialogProvider as LazyProvider
                val requestLogProvider = inner.requestLogProvider as LazyProvider
                val formFactory = LazyProvider.of(
                    ConsentFormFactory(
                        contextFactory, dialogProvider, contextProvider, storeProvider,
                        requestFactory, controllerFactory, requestLogProvider,
                    )
                )
                // formProvider was created just above, so its delegate is set here for the first
                // time. The presenter factory received formProvider before the form factory
                // existed, and the form factory depends on the presenter through
                // controllerFactory. Setting the delegate afterwards is what closes that loop.
                if (formProvider.delegate == null) {
                    formProvider.delegate = formFactory
                    val form = formProvider.get() as ConsentFormLoader
                    form.load(onSuccess, onFailure)
                    return
                }
                // Reached only if the delegate was already set. That cannot happen for the fresh
                // provider made above.
                Checks.failAlreadySet()
                return
            }
            // Off the main thread, control ends here with the state error and neither callback is
            // called.
            ThrowHelper.throwIllegalState("Method must be call on main thread.")
        }

        /** Runs the collect block; an abort signal ends it quietly. */
        @JvmStatic
        suspend fun collectGuarded(source: FlowSource, sink: FlowSink) {
            // Only an abort ends collection quietly, and other exceptions still propagate.
            try {
                Scopes.run(CollectBlock(source, sink, null, 2.toByte()))
            } catch (e: AbortException) {
            }
        }


        /** Uses the Conscrypt AES-CMAC variant when available, else the plain one. */
        @JvmStatic
        fun createMacIcon(source: ProviderSource): IconProvider {
            val holder = source.keyData
            // The plain variant is built first, so it is available as the fallback whenever
            // Conscrypt or AESCMAC is missing.
            val fallback = star((holder.value as KeyBytes).bytes())
            return try {
                val provider: Provider? = SecurityProviders.conscrypt()
                if (provider == null) {
                    throw GeneralSecurityException("Conscrypt not available")
                }
                // This call only probes that the provider supports AESCMAC. It throws
                // GeneralSecurityException otherwise, and the instance itself is discarded.
                Mac.getInstance("AESCMAC", provider)
                val mac = ActivityContext((holder.value as KeyBytes).bytes(), provider)
                HomeScreenBinding(fallback, mac, false)
            } catch (e: GeneralSecurityException) {
                fallback
            }
        }
    }
}
