package com.pelrotor.android.device;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public final class WebViewBitmapKt {
    @NotNull
    public static final Bitmap renderToBitmap(@NotNull WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets WebView draw the whole document, not just the visible area; this call
                // exists from API 21.
                WebView.enableSlowWholeDocumentDraw();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            DisplayUtils.getWindowManager(webView.getContext()).getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Sizes the view exactly to the screen in pixels, e.g. 1080 by 1920, so it lays out
            // without being shown.
            webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            webView.layout(0, 0, width, height);
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache(true);
            // Gives the drawing cache time to be filled
            Thread.sleep(500L);
            // Copies the cache so the bitmap stays usable after the drawing cache is disabled
            // below.
            Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
            webView.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
