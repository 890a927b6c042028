/*
 * Gets the browser user agent string by creating a WebView on the main thread, and caches it in a
 * static field for later calls. loadUserAgent blocks its caller until the posted task puts a
 * string into the queue. If the WebView fails, the task puts "undefined", which is then cached
 * like a real value. The task can only run once the main thread is free, so loadUserAgent must be
 * called from a background thread.
 */
package com.pelrotor.android.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAgent {
    @Nullable
    private static String userAgentCache;
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Simple name of the Companion class, so logs are tagged "Companion".
     */
    private static final String logTag = Companion.getClass().getSimpleName();

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String loadUserAgent(@NotNull Context context) {
            try {
                if (userAgentCache != null) {
                    return userAgentCache;
                } else {
                    // The WebView has to be created on the main thread; wait here for its result,
                    // which the queue keeps if it comes before the wait starts
                    final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
                    (new Handler(Looper.getMainLooper())).post(new Companion.FetchUserAgentTask(context, queue));
                    // take blocks until FetchUserAgentTask offers a result, which it does on both
                    // success and failure.
                    userAgentCache = queue.take();
                    return userAgentCache;
                }
            } catch (Throwable thrown) {
                // Any failure, including an InterruptedException from take, is rethrown as the
                // original exception.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // At the call site T is inferred as an unchecked type, so no throws clause is needed.
            // The cast is erased, so the original throwable propagates as is.
            throw (T) thrown;
        }

        static final class FetchUserAgentTask implements Runnable {
            final Context context;
            final LinkedBlockingQueue<String> queue;

            FetchUserAgentTask(Context context, LinkedBlockingQueue<String> queue) {
                this.context = context;
                this.queue = queue;
            }

            @Override
            public final void run() {
                try {
                    WebView webView = new WebView(this.context);
                    WebSettings settings = webView.getSettings();
                    String userAgent = settings.getUserAgentString();
                    // The queue is unbounded, so offer always succeeds and the waiting caller is
                    // released.
                    queue.offer(userAgent);
                } catch (Exception e) {
                    Log.e(logTag, String.valueOf(e.getMessage()));
                    // A fallback value is still offered so that the caller blocked in take is not
                    // left waiting.
                    queue.offer("undefined");
                }
            }
        }
    }
}
