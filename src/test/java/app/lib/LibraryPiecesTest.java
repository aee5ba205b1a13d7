/*
 * Unit tests, run under Robolectric, that each build one small library component, drive it
 * directly and assert what it returns or changes. Most tests stand alone. The only shared pieces
 * are the application context field, the main looper that the handler test drains, and the static
 * checked flag of UnityVersionProvider, which the Unity test reads. The split helper wraps
 * DelimitedRangeSequence with an indexOf-based delimiter finder, so the range tests can compare
 * plain substrings instead of index pairs.
 */
package app.lib;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.animation.Interpolators;
import app.animation.MotionSpec;
import app.animation.Timing;
import app.crashlytics.UnityVersionProvider;
import app.random.ThreadLocalRandomSource;
import app.text.DrawableTextHolder;
import app.text.InsetsRequestOnAttach;
import app.text.StaticLayoutBuilder;
import app.text.TextHost;
import app.ui.handlers.InsetsPaddingApplier;
import app.ui.theme.ElevationOverlayConfig;
import com.fentaro.remote.extension.InitialPadding;
import com.fentaro.remote.extension.WindowInsetsResult;
import crashlytics.bridge.CrashlyticsBridge;
import crashlytics.bridge.CrashlyticsDeferredBridge;
import crashlytics.bridge.CrashlyticsLogger;
import deferred.DeferredRegistry;
import kotlin.Pair;
import ranges.IntRange;
import settings.SessionSettings;
import text.ranges.DelimitedRangeSequence;
import textcallback.PaintCallback;
import ui.handler.MainHandlerFactory;

/**
 * The Robolectric runner supplies working Android framework classes on the JVM, so views,
 * animators, layouts and loopers can be built without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * The Robolectric application, used as the Context for views, resources and display metrics.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Two animators played together give two Timing entries keyed by property name. Alpha keeps
     * delay 10, duration 100, two reverse repeats and the shared accelerate instance;
     * translationX, given no easing, maps to the shared accelerate-decelerate instance.
     */
    @Test
    public void motionSpecGivesOneTimingPerPropertyWithSharedEasings() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(new View(context), "alpha", 0f, 1f);
        alpha.setStartDelay(10);
        alpha.setDuration(100);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setRepeatCount(2);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator move = ObjectAnimator.ofFloat(new View(context), "translationX", 0f, 50f);
        move.setDuration(200); // default easing: accelerate-decelerate
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, move);

        MotionSpec spec = MotionSpec.createFromAnimators(set.getChildAnimations());
        assertEquals(2, spec.timings.size());
        Timing alphaTiming = spec.timings.get("alpha");
        assertEquals(10, alphaTiming.delay);
        assertEquals(100, alphaTiming.duration);
        // assertSame, not assertEquals: the spec must hand back the one shared Interpolators
        // object, not a fresh interpolator of the same kind.
        assertSame(Interpolators.accelerateInterpolator, alphaTiming.interpolator);
        assertEquals(2, alphaTiming.repeatCount);
        assertEquals(ValueAnimator.REVERSE, alphaTiming.repeatMode);
        assertSame(Interpolators.accelerateDecelerateInterpolator, spec.timings.get("translationX").interpolator);
        // An ofFloat animator on a single property gives a single-element values array for
        // translationX.
        assertEquals(1, spec.propertyValues.get("translationX").length);

        // Equality looks at timings only.
        ObjectAnimator move2 = ObjectAnimator.ofFloat(new View(context), "translationX", 7f, 9f);
        move2.setDuration(200);
        ArrayList<Animator> sameTimings = new ArrayList<>();
        // The clone keeps alpha's timing, and move2 matches move's duration and default easing
        // while animating 7 to 9 instead of 0 to 50, so the two animator lists differ only in
        // values.
        sameTimings.add(alpha.clone());
        sameTimings.add(move2);
        assertEquals(spec, MotionSpec.createFromAnimators(sameTimings));
    }

    /**
     * Covers loading a spec from an animator resource and the two ways creation fails: null for a
     * resource of the wrong type, an exception for an unusable animator.
     */
    @Test
    public void motionSpecFromResourceAndItsFailures() {
        // The platform fade-in is one ObjectAnimator on alpha.
        MotionSpec spec = MotionSpec.createFromResource(context, android.R.animator.fade_in);
        assertNotNull(spec);
        assertEquals(1, spec.timings.size());
        assertNotNull(spec.timings.get("alpha"));
        // A resource that is no animator is logged and gives null.
        assertNull(MotionSpec.createFromResource(context, android.R.string.ok));
        ArrayList<Animator> notObject = new ArrayList<>();
        // A ValueAnimator that is not an ObjectAnimator makes createFromAnimators throw
        // IllegalArgumentException instead of returning null, unlike the resource path above.
        notObject.add(ValueAnimator.ofFloat(0f, 1f));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.createFromAnimators(notObject));
    }

    /**
     * A 40-character text laid out in a width sized for its first 12 characters forces truncation
     * when capped at one line, and wrapping when there is no cap.
     */
    @Test
    public void staticLayoutBuilderEllipsizesSingleLineAndAlignsRtl() throws Exception {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20f);
        String text = "abcdefghijklmnopqrstuvwxyzabcdefghijklmn"; // 40 characters
        // The width is measured with the same paint, so exactly 12 characters fit; the int cast
        // can only make it narrower.
        int width = (int) paint.measureText(text.substring(0, 12));
        StaticLayoutBuilder builder = new StaticLayoutBuilder(text, paint, width);
        builder.maxLines = 1;
        builder.ellipsize = TextUtils.TruncateAt.END;
        // Setting rtl is what turns the alignment into ALIGN_OPPOSITE, as asserted below.
        builder.rtl = true;
        StaticLayout layout = builder.build();
        // Robolectric's legacy graphics measure no glyphs, so the ellipsis itself is not seen
        // here: one line, ellipsized to the width, with end clamped to the shown text.
        assertEquals(1, layout.getLineCount());
        assertEquals(width, layout.getEllipsizedWidth());
        assertEquals(builder.end, layout.getText().length());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, layout.getAlignment());

        // Several lines: the whole text, a negative width raised to 0, spacing applied.
        StaticLayoutBuilder multi = new StaticLayoutBuilder(text, paint, width);
        multi.spacingAdd = 4f;
        multi.spacingMult = 1.5f;
        StaticLayout wrapped = multi.build();
        // Without maxLines or ellipsize the layout keeps all 40 characters of the text.
        assertEquals(40, wrapped.getText().length());
        assertEquals(4f, wrapped.getSpacingAdd(), 0f);
        assertEquals(1.5f, wrapped.getSpacingMultiplier(), 0f);
        assertEquals(0, new StaticLayoutBuilder("ab", paint, -5).build().getWidth());
    }

    /**
     * The holder's PaintCallback updates its paint and notifies the TextHost on both success and
     * failure. It stops notifying once the host reference has been cleared.
     */
    @Test
    public void drawableTextHolderTellsItsHostWhenTheFontArrives() {
        // A one-element array lets the host lambda count calls, because captured locals must be
        // effectively final.
        int[] changes = {0};
        TextHost host = () -> changes[0]++;
        DrawableTextHolder holder = new DrawableTextHolder(host);
        PaintCallback callback = holder.paintCallback;
        // A successful retrieval sets the typeface on the holder's paint and is the first host
        // notification.
        callback.onFontRetrieved(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, holder.paint.getTypeface());
        // A failure with reason code -3 still notifies the host, which brings the count to 2.
        callback.onFontRetrievalFailed(-3);
        assertEquals(2, changes[0]);
        // The holder's paint is anti-aliased.
        assertTrue(holder.paint.isAntiAlias());
        holder.host.clear(); // a host that is gone is skipped
        callback.onFontRetrievalFailed(-3);
        assertEquals(2, changes[0]);
    }

    /**
     * InsetsRequestOnAttach asks for insets on the first attach only. InsetsPaddingApplier
     * recomputes padding from the saved initial values, so repeated calls do not stack.
     */
    @Test
    public void insetsAreRequestedOnFirstAttachOnlyAndTopInsetIsAddedOnce() {
        // A fully set-up Activity gives the view a window to attach to; attach listeners only fire
        // once a view is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] requests = {0};
        // This subclass counts requestApplyInsets calls and still runs the real method.
        View view = new View(activity) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
                super.requestApplyInsets();
            }
        };
        view.addOnAttachStateChangeListener(new InsetsRequestOnAttach());
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The view is attached, detached and attached again: the listener sees two attaches but
        // must request insets only once.
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        assertEquals(1, requests[0]);

        // Initial padding in left, top, right, bottom order, before any insets are applied.
        InitialPadding initial = new InitialPadding(1, 2, 3, 4);
        InsetsPaddingApplier.INSTANCE.invoke(view, new WindowInsetsResult(30, 9), initial);
        // After two calls with the same result, top is still 2 + 30 = 32 rather than 62, because
        // each call starts from the initial padding. Left, right and bottom keep 1, 3 and 4.
        InsetsPaddingApplier.INSTANCE.invoke(view, new WindowInsetsResult(30, 9), initial);
        assertArrayEquals(new int[]{1, 32, 3, 4},
                new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()});
    }

    /**
     * None of the elevation-overlay attributes are set in the theme, so the flag and every colour
     * read as their off values. Density is still taken from the display metrics.
     */
    @Test
    public void elevationOverlayAttributesMissingFromTheThemeReadAsOff() {
        ElevationOverlayConfig config = new ElevationOverlayConfig(context);
        assertFalse(config.elevationEnabled);
        assertEquals(0, config.overlayColor);
        assertEquals(0, config.accentColor);
        assertEquals(0, config.surfaceColor);
        assertEquals(context.getResources().getDisplayMetrics().density, config.density, 0f);
    }

    /**
     * With no Unity version in the app, getUnityVersion returns null and leaves the static checked
     * flag false. A later call therefore tries the lookup again instead of caching the miss.
     */
    @Test
    public void unityVersionAbsentGivesNullAndIsLookedUpAgain() {
        UnityVersionProvider provider = new UnityVersionProvider(context);
        assertNull(provider.getUnityVersion());
        assertFalse(UnityVersionProvider.unityVersionChecked);
        assertNull(provider.getUnityVersion());
    }

    /**
     * Until a component is registered, the deferred bridge answers with no-op defaults and queues
     * openSession. Registering replays the queued call with its original arguments, and later
     * calls go straight to the component.
     */
    @Test
    public void crashlyticsBridgeDefaultsThenForwardsAndAlwaysDefersOpenSession() {
        DeferredRegistry registry = new DeferredRegistry();
        CrashlyticsDeferredBridge bridge = new CrashlyticsDeferredBridge(registry);
        // NO_OP_LOGGER is a shared constant, so the check is by identity.
        assertSame(CrashlyticsDeferredBridge.NO_OP_LOGGER, bridge.getLogger("s1"));
        assertFalse(bridge.isReady());
        assertFalse(bridge.hasSession("s1"));
        SessionSettings settings = new SessionSettings();
        // The call is queued, not dropped: it shows up as the first entry of opened once the
        // component arrives.
        bridge.openSession("s1", null, 100L, settings);

        List<String> opened = new ArrayList<>();
        CrashlyticsLogger nativeLogger = new CrashlyticsLogger();
        CrashlyticsBridge component = new CrashlyticsBridge() {
            public CrashlyticsLogger getLogger(String id) { return nativeLogger; }
            public boolean isReady() { return true; }
            public boolean hasSession(String id) { return opened.contains(id); }
            public void openSession(String id, String prev, long at, SessionSettings s) {
                // The settings object reaches the component as the same instance, in both the
                // replayed call and the direct call.
                assertSame(settings, s);
                opened.add(id + "/" + prev + "/" + at);
            }
        };
        registry.set(component);
        // The replay happens inside registry.set, with prev null and time 100 exactly as they were
        // given.
        assertEquals(List.of("s1/null/100"), opened);
        assertSame(nativeLogger, bridge.getLogger("s1"));
        assertTrue(bridge.isReady());
        // hasSession is forwarded. The component checks its opened list, which holds the joined
        // string, so the bare id "s1" would not match.
        assertTrue(bridge.hasSession("s1/null/100"));
        bridge.openSession("s2", "s1", 200L, settings); // through the registry, run at once
        assertEquals("s2/s1/200", opened.get(1));
    }

    /**
     * ThreadLocalRandomSource delegates to the calling thread's ThreadLocalRandom.
     */
    @Test
    public void threadLocalRandomSourceDrawsFromTheThreadsGenerator() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        // Fifty draws with bound 10 must all fall in 0..9.
        for (int i = 0; i < 50; i++) {
            int n = random.nextInt(10);
            assertTrue(n >= 0 && n < 10);
        }
        // getImpl returns the current thread's generator itself, checked by identity.
        assertSame(ThreadLocalRandom.current(), random.getImpl());
    }

    /**
     * An IntRange is empty when first > last. All empty ranges are equal and hash to -1, while
     * non-empty ranges compare by both ends.
     */
    @Test
    public void intRangeEmptyRangesAreAllEqual() {
        // (1,0) and (5,2) are both empty, so they are equal even though their bounds differ.
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertEquals(-1, new IntRange(5, 2).hashCode());
        assertTrue(IntRange.EMPTY.isEmpty());
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        assertEquals(new IntRange(2, 5), new IntRange(2, 5));
        // toString joins the two bounds with two dots.
        assertEquals("2..5", new IntRange(2, 5).toString());
    }

    /**
     * Runs DelimitedRangeSequence over the input and returns the text of each range. The finder
     * lambda gives the index and length of the next delimiter from a position, or null when none
     * is left. For "a,b,,c" with "," it hits 1, 3 and 4, which gives ranges for a, b, the empty
     * gap and c.
     */
    private static List<String> split(String input, int start, int limit, String delimiter) {
        DelimitedRangeSequence sequence = new DelimitedRangeSequence(input, start, limit, (text, from) -> {
            int at = text.toString().indexOf(delimiter, from);
            // A null result ends the search, so whatever remains of the input becomes the last
            // range.
            return at < 0 ? null : new Pair<>(at, delimiter.length());
        });
        List<String> parts = new ArrayList<>();
        for (java.util.Iterator<kotlin.ranges.IntRange> it = sequence.iterator(); it.hasNext(); ) {
            kotlin.ranges.IntRange range = it.next();
            // Kotlin range ends are inclusive, hence last + 1. An empty range, where last = first
            // - 1, yields an empty string.
            parts.add(input.substring(range.getFirst(), range.getLast() + 1));
        }
        return parts;
    }

    @Test
    public void delimitedRangesSplitWithAndWithoutLimit() {
        // Two adjacent commas produce an empty part between them; they are not merged.
        assertEquals(List.of("a", "b", "", "c"), split("a,b,,c", 0, 0, ","));
        // Limit 2 caps the result at two ranges: after the first split, the rest of the input,
        // commas included, is one range.
        assertEquals(List.of("a", "b,,c"), split("a,b,,c", 0, 2, ","));
        // Start 2 skips "a,", so splitting begins at b.
        assertEquals(List.of("b", "", "c"), split("a,b,,c", 2, 0, ","));
        // A start past the end is clamped: one empty range at the end.
        assertEquals(List.of(""), split("a,b,,c", 10, 0, ","));
        // An empty match moves the search on by one character.
        assertEquals(List.of("", "a", "b", ""), split("ab", 0, 0, ""));
    }

    /**
     * The factory's handler runs on the looper it is given and marks the messages it sends as
     * asynchronous.
     */
    @Test
    public void mainHandlerFactoryMakesAsyncHandlerOnTheLooper() {
        Handler handler = MainHandlerFactory.createHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        boolean[] ran = {false};
        Message message = Message.obtain(handler, () -> ran[0] = true);
        handler.sendMessage(message);
        // The flag is checked on the message after sending, so it shows what this handler did to
        // the message.
        assertTrue(message.isAsynchronous());
        // The main looper does not run posted work by itself here, so the callback only runs when
        // the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
    }
}
