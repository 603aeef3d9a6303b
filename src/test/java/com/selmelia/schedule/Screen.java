/*
 * Helpers the tests share for reading and driving Robolectric screens. text() and shown() walk the
 * view tree depth first, skipping every view that is not shown or has no visible area. waitFor()
 * idles the main looper in a loop with real sleeps, up to 20 s, so background loads can finish,
 * and settle() builds on it with text(). holdLoads() and runHeldLoads() capture AsyncTask work in
 * a static queue.
 */
package com.selmelia.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * What a screen shows, read as a person would: the text of every shown view, one per line.
 */
public class Screen {

    /**
     * Does the device's part in starting the app: Robolectric creates no content provider that
     * the manifest declares, and Picasso takes its context from its own.
     */
    public static void installProviders() {
        // The second argument is the provider's authority.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selmelia.schedule.com.squareup.picasso");
    }

    /**
     * A parent's text comes before its children's, and children come in index order; a screen with
     * no text gives "".
     */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // getGlobalVisibleRect is false for a view with no visible area, so rows clipped below a
        // list are skipped; this is why several tests ask for a tall screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // Trimmed, so a text view holding only whitespace adds no line.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first view with this id that is on screen, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View view, int id) {
        // The same test as collect(), so a GONE or clipped view with this id is never returned,
        // and hidden parents are not searched.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Depth first, so the first match in child order wins.
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until what the screen shows has stayed the same for a second. */
    public static void settle(View view) {
        // One-element arrays let the lambda keep its state between calls; starting from "" means a
        // screen that stays empty settles after a second.
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            String now = text(view);
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // The text must hold for more than 1000 ms of real time; each waitFor pass idles the
            // looper and sleeps 20 ms.
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /**
     * Null until holdLoads() is called, and runHeldLoads() needs holdLoads() to have been called
     * first.
     */
    private static Queue<Runnable> heldLoads;

    /**
     * From here on holds the app's background loads (its AsyncTasks' work) until runHeldLoads, so
     * that a test sees what the screen and its lists hold before a load's result is handed on.
     */
    public static void holdLoads() {
        heldLoads = new ConcurrentLinkedQueue<>();
        // Every AsyncTask executed after this is added to the queue instead of run.
        ShadowPausedAsyncTask.overrideExecutor(heldLoads::add);
    }

    /** Runs the held loads to their end on this thread; their results wait on the main looper. */
    public static void runHeldLoads() {
        // Polls until the queue is empty, so loads queued while others run are run as well.
        for (Runnable load; (load = heldLoads.poll()) != null; ) {
            load.run();
        }
    }

    /** Runs the main looper until the condition holds, as the app's background loads finish. */
    public static void waitFor(BooleanSupplier condition) {
        // A deadline of 20,000 ms of real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle() runs every task due now on the main looper without moving its clock, which
            // delivers results posted from background threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep gives background threads time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // An AssertionError reports a screen that never reached the condition as a test failure.
        throw new AssertionError("The screen did not get there in time");
    }
}
