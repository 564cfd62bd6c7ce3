/*
 * Backs four unrelated jobs, chosen by constructor: collecting bidding signals from one RTB
 * adapter, showing a PIN dialog on the settings screen, building the context menu for a
 * home-screen item, and serving as a playback clock. As a clock it keeps a local clock and follows
 * a renderer's clock once one is enabled. The generic fields and the two booleans hold something
 * different for each constructor, and each method casts them to what its own constructor stored,
 * so a method works only on instances from its matching constructor. setTimestamp and
 * enableRendererClock keep the local clock's settings in step with the delegate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RendererClockProxy implements SignalSource, PlaybackClock {
    /**
     * Per constructor, this is the RTB signal environment, the settings activity, the home screen
     * view, or the LocalClock.
     */
    public final Object primary;
    /**
     * Per constructor, this is the adapter class name, the shared preferences, the main activity,
     * or the clock listener.
     */
    public final Object context;
    /**
     * Per constructor, this is the list of signal bundles, the toggle button, the item whose menu
     * is open, or the renderer whose clock was enabled.
     */
    public Object item;
    /**
     * For RTB this is the collect-signals switch; for the clock, true means position and readiness
     * come from the local clock.
     */
    public boolean usesLocalClock;
    public boolean enabled;
    /**
     * Holds the extras bundle, the PIN prompt message, the menu anchor, or the renderer's clock;
     * for the clock it stays null until enableRendererClock runs.
     */
    public Object delegate;

    public RendererClockProxy(RtbSignalEnv primary, String context, List list, Bundle bundle, boolean usesLocalClock, boolean enabled) {
        this.primary = primary;
        this.context = context;
        this.item = list;
        this.delegate = bundle;
        this.usesLocalClock = usesLocalClock;
        this.enabled = enabled;
    }

    public RendererClockProxy(LauncherSettingsActivity primary, SharedPreferences context, ToggleButton button, boolean usesLocalClock, String pinMessage, boolean enabled) {
        this.primary = primary;
        this.context = context;
        this.item = button;
        this.usesLocalClock = usesLocalClock;
        this.enabled = enabled;
        this.delegate = pinMessage;
    }

    public RendererClockProxy(boolean enabled, MainActivity context, boolean usesLocalClock, HomeScreenView primary, MenuAnchor anchor) {
        this.context = context;
        this.enabled = enabled;
        this.usesLocalClock = usesLocalClock;
        this.primary = primary;
        this.delegate = anchor;
    }

    /**
     * Starts on a LocalClock with default settings, while enabled stays false and delegate stays
     * null.
     */
    public RendererClockProxy(ClockListener listener) {
        this.context = listener;
        LocalClock mediaClock = new LocalClock();
        mediaClock.parameters = PlaybackSettings.DEFAULT;
        this.primary = mediaClock;
        this.usesLocalClock = true;
    }

    public void showPinDialog() {
        // A one-element array, so the PIN field layout can be handed to prepareFields.
        TextInputLayout[] pinFields = new TextInputLayout[1];
        Context activity = (Activity) this.primary;
        DialogBuilder builder = new DialogBuilder(new ThemedActivityContext(activity, R.style.PinDialogTheme));
        String title = activity.getString(R.string.enter_pin);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = (String) this.delegate;
        View dialogView = ErrorNotifier.inflateView(builder, R.layout.pin_entry_dialog_layout);
        TextInputLayout pinLayout = pinFields[0] = (TextInputLayout) dialogView.findViewById(R.id.til_pin);
        EditText pinInput = (EditText) dialogView.findViewById(R.id.et_pin);
        ErrorNotifier.prepareFields(pinFields);
        // Input type 18 is TYPE_CLASS_NUMBER (2) plus TYPE_NUMBER_VARIATION_PASSWORD (16), giving
        // a masked numeric field that the filter below caps at five characters.
        pinInput.setInputType(18);
        pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        params.view = dialogView;
        params.cancelable = false;
        PinValidator pinDialogListener = new PinValidator(this, pinInput, (byte) 2);
        Context context = params.context;
        // Registered with a null listener here; the real check is attached to the button after
        // show.
        builder.positiveButton(context.getString(android.R.string.ok), null);
        builder.negativeButton(context.getString(R.string.cancel), new CancelAction(this, (byte) 5));
        AppDialog dialog = builder.create();
        ErrorNotifier.focusOnShow(dialog, pinInput);
        dialog.show();
        // If the dialog has no positive button view, the PIN check is never attached.
        View positiveBtn = dialog.controller.positiveButton;
        if (positiveBtn == null) {
            return;
        }
        // The positive button checks the PIN itself so the dialog stays open on a wrong entry
        positiveBtn.setOnClickListener(new ClickHandler(pinLayout, dialog, pinDialogListener, R.string.pin_incorrect, (byte) 4));
    }

    @Override
    public boolean isReady() {
        // Reports not ready whenever the local clock is in use; otherwise it asks the delegate,
        // which must then be non-null.
        if (this.usesLocalClock) {
            return false;
        }
        PlaybackClock delegateClock = (PlaybackClock) this.delegate;
        return delegateClock.isReady();
    }

    @Override
    public long getPositionUs() {
        if (this.usesLocalClock) {
            return ((LocalClock) this.primary).getPositionUs();
        }
        PlaybackClock delegateClock = (PlaybackClock) this.delegate;
        return delegateClock.getPositionUs();
    }

    @Override
    public PlaybackSettings getMediaTime() {
        // Prefers the delegate's settings once a renderer clock is enabled, falling back to the
        // local clock's parameters.
        PlaybackClock delegateClock = (PlaybackClock) this.delegate;
        if (delegateClock != null) {
            return delegateClock.getMediaTime();
        }
        return (PlaybackSettings) ((LocalClock) this.primary).parameters;
    }

    @Override
    public void setTimestamp(PlaybackSettings timestamp) {
        PlaybackSettings nextTimestamp;
        PlaybackClock delegateClock = (PlaybackClock) this.delegate;
        if (delegateClock != null) {
            delegateClock.setTimestamp(timestamp);
            // The delegate may adjust the requested settings, so its resulting media time is read
            // back and copied into the local clock to keep both in step.
            nextTimestamp = ((PlaybackClock) this.delegate).getMediaTime();
        } else {
            nextTimestamp = timestamp;
        }
        ((LocalClock) this.primary).setTimestamp(nextTimestamp);
    }

    public void enableRendererClock(MediaRenderer player) {
        PlaybackClock newDelegate = player.getMediaClock();
        // A renderer with no clock, or with the clock already in use, changes nothing; a second,
        // different clock throws RendererFailure wrapping an IllegalStateException.
        if (newDelegate == null || newDelegate == ((PlaybackClock) this.delegate)) {
            return;
        }
        if (((PlaybackClock) this.delegate) != null) {
            throw sneakyThrow(new RendererFailure(2, new IllegalStateException("Multiple renderer media clocks enabled."), 1000));
        }
        this.delegate = newDelegate;
        this.item = player;
        // The new clock is seeded with the local clock's current settings. usesLocalClock is left
        // as it is, so getPositionUs and isReady still read the local clock until that flag is
        // false.
        PlaybackSettings currentTime = (PlaybackSettings) ((LocalClock) this.primary).parameters;
        ((TimestampSink) newDelegate).setTimestamp(currentTime);
    }

    @Override
    public PendingResult collectRtbSignals() {
        RtbAdapter adapter;
        RtbSignalEnv primaryEnv = (RtbSignalEnv) this.primary;
        String adapterClassName = (String) this.context;
        List wrapperList = (List) this.item;
        Bundle extras = (Bundle) this.delegate;
        boolean collectSignals = this.usesLocalClock;
        boolean useAdapterCache = this.enabled;
        // The returned result may be set before this method returns, on adapter failure or when
        // collection is off. Otherwise it is left to the callback and the queued tasks that are
        // handed it.
        SettableResult outputSignals = new SettableResult();
        // With the cache in use and not bypassed, a fresh adapter is created and stored under the
        // class name on every call, replacing any earlier one. If creation throws, any entry
        // already in the map is used instead.
        if (useAdapterCache && !((Boolean) AdsSettings.instance.flags.get(AdsFlags.bypassAdapterCache)).booleanValue()) {
            AdapterCache adapterFactory = primaryEnv.adapterCache;
            adapterFactory.getClass();
            try {
                ((ConcurrentHashMap) adapterFactory.adapters).put(adapterClassName, adapterFactory.factory.createAdapter(adapterClassName));
            } catch (RemoteException error2) {
                AdsLogger.error("Couldn't create RTB adapter : ", error2);
            }
            ConcurrentHashMap adapterMap = (ConcurrentHashMap) adapterFactory.adapters;
            if (adapterMap.containsKey(adapterClassName)) {
                adapter = (RtbAdapter) adapterMap.get(adapterClassName);
            } else {
                adapter = null;
            }
        } else {
            try {
                adapter = primaryEnv.adapterFactory.createAdapter(adapterClassName);
            } catch (RemoteException error) {
                AdsLogger.error("Couldn't create RTB adapter : ", error);
                adapter = null;
            }
        }
        // A failed instantiation produces an error payload instead of signals, such as name,
        // "signal_error": "Adapter failed to instantiate" and, only when its flag is on,
        // "signal_error_code": 1.
        if (adapter == null) {
            if (!((Boolean) AdsSettings.instance.flags.get(AdsFlags.reportAdapterFailure)).booleanValue()) {
                throw null;
            }
            int instanceCount = RtbSignalCallback.instanceCount;
            synchronized (RtbSignalCallback.class) {
                JSONObject errorPayload = new JSONObject();
                try {
                    errorPayload.put("name", adapterClassName);
                    errorPayload.put("signal_error", "Adapter failed to instantiate");
                    if (((Boolean) AdsSettings.instance.flags.get(AdsFlags.includeSignalErrorCode)).booleanValue()) {
                        errorPayload.put("signal_error_code", 1);
                    }
                    outputSignals.set(errorPayload);
                } catch (JSONException err) {
                }
            }
        } else {
            AppContext.instance.getClass();
            RtbSignalCallback signalBank = new RtbSignalCallback(adapterClassName, adapter, outputSignals, SystemClock.elapsedRealtime());
            if (((Boolean) AdsSettings.instance.flags.get(AdsFlags.signalTimeoutEnabled)).booleanValue()) {
                // When enabled, a timeout task wrapping the callback is scheduled signalTimeoutMs
                // milliseconds later.
                primaryEnv.scheduler.schedule(new TaggedRunnable(signalBank, (byte) 11), ((Long) AdsSettings.instance.flags.get(AdsFlags.signalTimeoutMs)).longValue(), TimeUnit.MILLISECONDS);
            }
            if (collectSignals) {
                if (((Boolean) AdsSettings.instance.flags.get(AdsFlags.collectOnExecutor)).booleanValue()) {
                    primaryEnv.executor.post(new CollectSignalsTask(primaryEnv, adapter, extras, wrapperList, signalBank, outputSignals));
                } else {
                    Context appContext = primaryEnv.context;
                    ContextHolder contextAdapter = new ContextHolder(appContext);
                    // The inline path uses only the first bundle, so the list must be non-empty,
                    // since get(0) throws IndexOutOfBoundsException otherwise.
                    Bundle firstBundle = (Bundle) wrapperList.get(0);
                    adapter.collectSignals(contextAdapter, primaryEnv.signalRequest, extras, firstBundle, primaryEnv.requestInfo.payload, signalBank);
                }
            } else {
                // Without collection, the callback is completed at once with its current signals
                // and code 0. The completed flag, checked under the callback's lock, stops the
                // result being set a second time.
                synchronized (signalBank) {
                    if (!signalBank.completed) {
                        try {
                            if (((Boolean) AdsSettings.instance.flags.get(AdsFlags.includeSignalErrorCode)).booleanValue()) {
                                signalBank.signals.put("signal_error_code", 0);
                            }
                        } catch (JSONException err) {
                        }
                        signalBank.result.set(signalBank.signals);
                        signalBank.completed = true;
                    }
                }
            }
        }
        return outputSignals;
    }

    public ItemMenu createItemMenu(ViewItem item) {
        // Stores the item on this proxy first, because the menu actions receive the proxy rather
        // than the item, except the properties action.
        this.item = item;
        MainActivity mainActivity = (MainActivity) this.context;
        String profileKey = item.userId;
        UserProfile profile;
        UserHandle userHandle;
        // The user handle stays null when the item has no user id or no profile is registered
        // under it, and setApp then gets null.
        if (profileKey != null && (profile = (UserProfile) mainActivity.userProfiles.get(profileKey)) != null) {
            userHandle = profile.getHandle();
        } else {
            userHandle = null;
        }
        ContextMenuBuilder menuBuilder = new ContextMenuBuilder(mainActivity);
        // A non-empty rename wins over the app's label; an empty rename counts as none.
        String itemTitle = (item.rename == null || item.rename.isEmpty()) ? item.label : item.rename;
        menuBuilder.setTitle(itemTitle);
        ViewItemAction infoListener = new ViewItemAction(this, item, (byte) 2);
        String infoLabel = mainActivity.getString(R.string.properties);
        menuBuilder.infoListener = infoListener;
        menuBuilder.infoLabel = infoLabel;
        menuBuilder.closeListener = new MenuItemAction(this, (byte) 0);
        menuBuilder.setApp(item.pkg, userHandle);
        // Each action gets a distinct tag, and only the change-icon entry passes a style.
        menuBuilder.addItem(R.drawable.appmenu_ic_rename, mainActivity.getString(R.string.rename), new MenuItemAction(this, (byte) 1), null);
        menuBuilder.addItem(R.drawable.appmenu_ic_remove, mainActivity.getString(R.string.remove), new MenuItemAction(this, (byte) 2), null);
        menuBuilder.addItem(R.drawable.appmenu_ic_uninstall, mainActivity.getString(R.string.uninstall), new MenuItemAction(this, (byte) 3), null);
        menuBuilder.addItem(R.drawable.appmenu_ic_icon, mainActivity.getString(R.string.change_foler_icon), new MenuItemAction(this, (byte) 4), LookStyle.CHANGE_ICON);
        return menuBuilder.build();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
