/*
 * Static helpers in three groups. Composable renderers for a list item card, a toolbar row and a
 * badge each build a dirty mask, either render or take the skip branch, and then register a
 * restart action with their arguments. Task helpers create finished or executor-run tasks, combine
 * several tasks, and block a worker thread until a task ends; getResult turns a task's outcome
 * into a return value or an exception. The remaining utilities compute a list item height, show a
 * toast only for a usable context, and join iterator items into a StringBuilder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskUtils {
    /**
     * Single shared monitor object, created once by the static initializer.
     */
    public static final Object lock;
    public static boolean debugEnabled;
    public static int retryCount;

    static {
        lock = new Object();
    }

    /**
     * Draws a list item inside a SurfaceContainer: content becomes the coloured headline slot, the
     * optional header and configuration invokables become further slots, and one ItemColors tints
     * all of them.
     */
    public static final void renderCard(final CoroutineScope content, final ModifierChain modifier, final Invokable headerContent, final Invokable configurationContent, final ItemColors colors, Composer composer, final int changed) {
        composer.W(487133126);
        // Bit 32 is set when composer.f(modifier) returns true and bit 16 otherwise; the constant
        // ORs in fixed bits for the other parameters, and the masked result passed to N decides
        // whether the body runs.
        final int dirty = changed | (composer.f(modifier) ? 32 : 16) | 0x6cb0180;
        ItemColors resolvedColors;
        if (composer.N(dirty & 0x1, (dirty & 0x2492493) != 38347922)) {
            composer.S();
            // The passed colors are used only when bit 1 of changed is set and composer.x() is
            // false; in every other case the theme scheme supplies them, so passing colors alone
            // doesn't override the theme.
            if ((changed & 0x1) != 0x0 && !composer.x()) {
                composer.Q();
                resolvedColors = colors;
            }
            else {
                final ViewState scheme = (ViewState)composer.j(ColorLookup.localScheme);
                resolvedColors = scheme.cachedColors;
                // ItemColors is built once per ViewState and kept in cachedColors, so later calls
                // with the same scheme reuse it instead of resolving the nine tokens again.
                if (resolvedColors == null) {
                    final long containerColor = ColorLookup.resolve(scheme, ItemTokens.containerColor);
                    final long headlineColor = ColorLookup.resolve(scheme, ItemTokens.headlineColor);
                    final long leadingColor = ColorLookup.resolve(scheme, ItemTokens.leadingColor);
                    final long overlineColor = ColorLookup.resolve(scheme, ItemTokens.overlineColor);
                    final long supportingColor = ColorLookup.resolve(scheme, ItemTokens.supportingColor);
                    final long trailingColor = ColorLookup.resolve(scheme, ItemTokens.trailingColor);
                    final long disabledHeadlineBase = ColorLookup.resolve(scheme, ItemTokens.disabledHeadlineColor);
                    // Each of the three disabled colours takes its base token colour with the
                    // matching token alpha applied through ColorUtil.withAlpha.
                    final long disabledHeadlineColor = ColorUtil.withAlpha(ItemTokens.disabledHeadlineAlpha, disabledHeadlineBase);
                    final long disabledLeadingBase = ColorLookup.resolve(scheme, ItemTokens.disabledLeadingColor);
                    final long disabledLeadingColor = ColorUtil.withAlpha(ItemTokens.disabledLeadingAlpha, disabledLeadingBase);
                    final long disabledTrailingBase = ColorLookup.resolve(scheme, ItemTokens.disabledTrailingColor);
                    final long disabledTrailingColor = ColorUtil.withAlpha(ItemTokens.disabledTrailingAlpha, disabledTrailingBase);
                    resolvedColors = new ItemColors(containerColor, headlineColor, leadingColor, overlineColor, supportingColor, trailingColor, disabledHeadlineColor, disabledLeadingColor, disabledTrailingColor);
                    scheme.cachedColors = resolvedColors;
                }
            }
            composer.q();
            // The headline slot is always created; the header and configuration slots stay null
            // when their invokable is null, and each branch passes its own key to V.
            final CoroutineScope headline = LambdaFactory.rememberLambda(629852750, new ColoredSlot(resolvedColors, content, (byte) 2), composer);
            CoroutineScope content2;
            if (headerContent == null) {
                composer.V(-510713870);
                composer.p(false);
                content2 = null;
            }
            else {
                composer.V(-510713869);
                content2 = LambdaFactory.rememberLambda(-1291211644, new SlotContent(resolvedColors, headerContent, (byte) 1), composer);
                composer.p(false);
            }
            composer.V(-510395686);
            composer.p(false);
            CoroutineScope content3;
            if (configurationContent == null) {
                composer.V(-510083888);
                composer.p(false);
                content3 = null;
            }
            else {
                composer.V(-510083887);
                content3 = LambdaFactory.rememberLambda(449548451, new SlotContent(resolvedColors, configurationContent, (byte) 0), composer);
                composer.p(false);
            }
            composer.V(-509666659);
            composer.p(false);
            Object objectValue;
            // A CallbackAction is built only when K returns EmptyMarker.value and is then handed
            // to e0; otherwise the object returned by K is cast and used.
            if ((objectValue = composer.K()) == EmptyMarker.value) {
                objectValue = new CallbackAction((byte) 28);
                composer.e0(objectValue);
            }
            final CallbackHolder callbackHolder = (CallbackHolder)objectValue;
            // The caller's modifier is chained after the modifier that carries the callback
            // holder; ItemLayoutContent receives the configuration, headline and header slots in
            // that argument order, with null in the other two positions.
            SurfaceContainer.render(ModifierBuilder.apply(ModifierRoot.empty, true, callbackHolder).then(modifier), ShapeResolver.resolve(ItemTokens.shape, composer), resolvedColors.containerColor, resolvedColors.headlineColor, 0.0f, LambdaFactory.rememberLambda(1192488737, new ItemLayoutContent(content3, null, headline, null, content2), composer), composer, 12804096, 64);
        }
        else {
            composer.Q();
            resolvedColors = colors;
        }
        // When r() yields a scope, its updateBlock reruns this method with resolvedColors in place
        // of the passed colors, so a rerun keeps the colours chosen here.
        final UpdateScope r = composer.r();
        if (r != null) {
            r.updateBlock = new RestartAction(content, modifier, headerContent, configurationContent, resolvedColors, changed);
        }
    }

    /**
     * Lays out five slots in one node: the coroutineScope slot first, then actions, stop, start
     * and config. Each of the last four is replaced by its DefaultSlots entry when null.
     */
    public static final void renderToolbar(final Invokable onStartButtonClick, final Invokable onConfigClick, final CoroutineScope coroutineScope, final Invokable actionsUi, final Invokable onStopButtonClick, Composer composer, final int changed) {
        composer.W(-61277522);
        // coroutineScope adds no bit, so a change to it alone leaves dirty unchanged.
        final int dirty = changed | (composer.h(onStartButtonClick) ? 4 : 2) | (composer.h(onConfigClick) ? 32 : 16) | (composer.h(actionsUi) ? 2048 : 1024) | (composer.h(onStopButtonClick) ? 16384 : 8192);
        if (composer.N(dirty & 0x1, (dirty & 0x2493) != 0x2492)) {
            Object objectValue = composer.K();
            final SlotMarker empty = EmptyMarker.value;
            if (objectValue == empty) {
                // The layout policy and the MeasurePolicyWrapper around it are each created only
                // when K returns EmptyMarker.value, and are then passed to e0.
                objectValue = new ItemLayoutPolicy();
                composer.e0(objectValue);
            }
            final ItemLayoutPolicy layoutPolicy = (ItemLayoutPolicy)objectValue;
            final List slots = ArrayUtil.toList(new Invokable[]{coroutineScope, actionsUi == null ? DefaultSlots.actions : actionsUi, onStopButtonClick == null ? DefaultSlots.stopButton : onStopButtonClick, onStartButtonClick == null ? DefaultSlots.startButton : onStartButtonClick, onConfigClick == null ? DefaultSlots.configButton : onConfigClick});
            final SlotList slotList = new SlotList(slots, (byte) 0);
            final CoroutineScope startReplaceGroup = new CoroutineScope(1271844412, true, slotList);
            Object objectValue2 = composer.K();
            if (objectValue2 == empty) {
                objectValue2 = new MeasurePolicyWrapper(layoutPolicy);
                composer.e0(objectValue2);
            }
            final MeasurePolicy measurePolicy = (MeasurePolicy)objectValue2;
            final int int1 = CompositionKeys.currentHash(composer);
            final LocalValues layoutDirection = composer.l();
            final ModifierChain modifierChain = ModifierMaterializer.materialize(composer, ModifierRoot.empty);
            Out.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(NodeFactory.DEFAULT);
            }
            else {
                composer.h0();
            }
            NodeUpdater.set(MenuMode.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(MenuMode.setLocalValues, composer, layoutDirection);
            final NodeSetter keySetter = MenuMode.setCompositeKey;
            // The composite key from CompositionKeys.currentHash is applied when S is set or when
            // the value from K differs from it.
            if (composer.S || !ObjectUtils.areEqual(composer.K(), int1)) {
                Easing.applyCompositeKey(int1, composer, int1, keySetter);
            }
            NodeUpdater.set(MenuMode.setModifier, composer, modifierChain);
            // The slot list is invoked only after the measure policy, local values, key and
            // modifier have been set; p(true) follows it.
            startReplaceGroup.invoke(composer, 0);
            composer.p(true);
        }
        else {
            composer.Q();
        }
        final UpdateScope r = composer.r();
        if (r != null) {
            r.updateBlock = new RestartAction(onStartButtonClick, onConfigClick, coroutineScope, actionsUi, onStopButtonClick, changed);
        }
    }
    
    /**
     * Only color (bits 4/2) and content (bits 256/128) feed dirty; shapeState is resolved through
     * ShapeStates on every rendering pass, and dirty & 0x38E is forwarded to BadgeRenderer.draw.
     */
    public static final void renderBadge(final long color, final ShapeState shapeState, final Invokable content, final Composer composer, final int changed) {
        composer.W(-285397024);
        final int dirty = (composer.e(color) ? 4 : 2) | changed | (composer.h(content) ? 256 : 128);
        if (composer.N(dirty & 0x1, (dirty & 0x93) != 146)) {
            BadgeRenderer.draw(color, ShapeStates.resolve(shapeState, composer), content, composer, dirty & 0x38E);
        }
        else {
            composer.Q();
        }
        final UpdateScope r = composer.r();
        if (r != null) {
            r.updateBlock = new BadgeRestart(color, shapeState, content, changed);
        }
    }

    /**
     * Blocks the calling thread until the task ends, then returns its result through getResult. It
     * refuses the main thread and any looper thread named GoogleApiHandler; in the latter case
     * stateError is called and null returned.
     */
    public static Object awaitTask(Task task) {
        try {
            Checks.checkNotMainThread("Must not be called on the main application thread");
            Looper looper = Looper.myLooper();
            if (looper != null) {
                if (Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
                    ThrowHelper.stateError("Must not be called on GoogleApiHandler thread.");
                    return null;
                }
            }

            Checks.checkNotNull(task, "Task must not be null");
            // When j() is true the result is read at once; otherwise one AwaitListener is
            // registered through e, d and a on the immediate executor, and the thread waits on its
            // latch with no time limit.
            if (task.j()) {
                return getResult(task);
            } else {
                AwaitListener listener = new AwaitListener();
                ImmediateExecutor executor = Executors2.immediate;
                task.e(executor, listener);
                task.d(executor, listener);
                task.a(executor, listener);
                listener.latch.await();
                return getResult(task);
            }
        } catch (Throwable thrown) {
            // Every Throwable, including InterruptedException and the ExecutionException or
            // CancellationException from getResult, leaves unchanged through rethrowUnchecked, so
            // callers can receive checked exceptions this method doesn't declare.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked, so the original Throwable is thrown as it is;
     * the RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Works like awaitTask but also requires a non-null unit and waits at most timeout; its
     * checked exceptions are declared and propagate normally.
     */
    public static Object awaitTaskTimeout(Task task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        Checks.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null) {
            if (Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
                ThrowHelper.stateError("Must not be called on GoogleApiHandler thread.");
                return null;
            }
        }

        Checks.checkNotNull(task, "Task must not be null");
        Checks.checkNotNull(unit, "TimeUnit must not be null");
        if (task.j()) {
            return getResult(task);
        } else {
            AwaitListener listener = new AwaitListener();
            ImmediateExecutor executor = Executors2.immediate;
            task.e(executor, listener);
            task.d(executor, listener);
            task.a(executor, listener);
            // await returns false when the time runs out before the latch opens, and that becomes
            // TimeoutException; for example, a timeout of 0 fails at once unless the listener has
            // already fired.
            if (!listener.latch.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            } else {
                return getResult(task);
            }
        }
    }
    /**
     * Height of a list item in pixels: the largest of the constraint minimum, the token height for
     * the line count, and the tallest content column plus padding, capped at the constraint
     * maximum.
     */
    public static final int computeHeight(final DensityScale density, final int leadingHeight, final int trailingHeight, final int headlineHeight, final int overlineHeight, final int supportingHeight, final int lineCount, final int verticalPadding, final long constraints) {
        float targetHeight;
        // Only 1 and 2 select their own tokens; every other lineCount, including 0 or values above
        // 3, uses the three-line height.
        if (lineCount == 1) {
            targetHeight = ItemTokens.oneLineHeight;
        }
        else if (lineCount == 2) {
            targetHeight = ItemTokens.twoLineHeight;
        }
        else {
            targetHeight = ItemTokens.threeLineHeight;
        }
        // Headline, overline and supporting stack, so their sum competes with leading and
        // trailing. Example: min 0, token 112 px, leading 80, text 40+0+30=70, trailing 48,
        // padding 16 gives max(0, 112, 80+16) = 112.
        final int max = Math.max(Math.max(ConstraintsUtil.minHeight(constraints), density.toPixels(targetHeight)), Math.max(leadingHeight, Math.max(headlineHeight + overlineHeight + supportingHeight, trailingHeight)) + verticalPadding);
        final int maxHeight = ConstraintsUtil.maxHeight(constraints);
        int result;
        // maxHeight wins even when it is below the minimum or token height; in the example above,
        // a maxHeight of 100 returns 100.
        if (max > maxHeight) {
            result = maxHeight;
        }
        else {
            result = max;
        }
        return result;
    }

    /**
     * Returns the new Task before the callable has run, since CallableRunner executes it on
     * executor; only executor is null-checked.
     */
    public static Task callAsync(Callable callable, Executor executor) {
        Checks.checkNotNull(executor, "Executor must not be null");
        Task task = new Task();
        executor.execute(new CallableRunner(task, callable, false, (byte) 15));
        return task;
    }

    /**
     * failedTask and completedTask both return a Task that already has its outcome: the exception
     * goes to p, the result to n.
     */
    public static Task failedTask(Exception exception) {
        Task task = new Task();
        task.p(exception);
        return task;
    }

    public static Task completedTask(Object result) {
        Task task = new Task();
        task.n(result);
        return task;
    }

    /**
     * Silently does nothing for a null context or for an Activity that is finishing or destroyed;
     * any other context shows a toast built by ToastMaker.
     */
    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        ToastMaker.create(context, text, duration).show();
    }

    /**
     * Combines tasks into one Task through a shared WhenAllListener.
     */
    public static Task whenAllTasks(List tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            for (Object item : tasks) {
                // Any null element stops the call before anything is registered: nullError is
                // reported and null returned.
                if ((Task) item == null) {
                    ZipLog.nullError("null tasks are not accepted");
                    return null;
                }
            }
            Task combined = new Task();
            // WhenAllListener gets the task count and the combined Task; every input task
            // registers this same listener through e, d and a on the immediate executor.
            WhenAllListener listener = new WhenAllListener(tasks.size(), combined);

            for (Task task : (List<Task>) tasks) {
                ImmediateExecutor executor = Executors2.immediate;
                task.e(executor, listener);
                task.d(executor, listener);
                task.a(executor, listener);
            }

            return combined;
        } else {
            // Null or empty input yields completedTask(null), not an empty list.
            return completedTask(null);
        }
    }

    /**
     * Empty varargs give a completed task holding an empty list; otherwise the combined task from
     * whenAllTasks is continued through g on the primary executor with a CompletionListener over
     * the same list.
     */
    public static Task whenAllVarargs(Task... tasks) {
        if (tasks.length == 0) {
            return completedTask(Collections.emptyList());
        } else {
            List list = Arrays.asList(tasks);
            PrimaryExecutor executor = Executors2.primary;
            if (list != null && !list.isEmpty()) {
                return whenAllTasks(list).g(executor, new CompletionListener(list, (byte) 19));
            }
            return completedTask(Collections.emptyList());
        }
    }

    /**
     * Returns i() when k() is true; otherwise a set field d raises CancellationException, and any
     * other outcome raises ExecutionException wrapping h().
     */
    public static Object getResult(Task task) throws ExecutionException {
        if (task.k()) {
            return task.i();
        } else {
            boolean canceled = task.d;
            if (canceled) {
                throw new CancellationException("Task is already canceled");
            } else {
                throw new ExecutionException(task.h());
            }
        }
    }
    /**
     * Appends every item, with s between neighbours but not before the first or after the last;
     * for example, ["a", 1, "b"] with ", " appends "a, 1, b". An empty iterator appends nothing.
     */
    public static final void joinInto(final StringBuilder sb, final Iterator<?> iterator, final String s) {
        try {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                // A null item throws NullPointerException, leaving the items already appended in
                // sb; non-CharSequence items are converted with toString.
                Objects.requireNonNull(next);
                Object append;
                if (next instanceof CharSequence) {
                    append = next;
                }
                else {
                    append = next.toString();
                }
                ((Appendable) sb).append((CharSequence)append);
                while (iterator.hasNext()) {
                    ((Appendable) sb).append((CharSequence)s);
                    final Object next2 = iterator.next();
                    Objects.requireNonNull(next2);
                    Object append2;
                    if (next2 instanceof CharSequence) {
                        append2 = next2;
                    }
                    else {
                        append2 = next2.toString();
                    }
                    ((Appendable) sb).append((CharSequence)append2);
                }
            }
        }
        catch (IOException ex) {
            // Appendable.append declares IOException, so the catch is required; the exception is
            // passed to ThrowHelper.ioError.
            ThrowHelper.ioError(ex);
        }
    }
}
