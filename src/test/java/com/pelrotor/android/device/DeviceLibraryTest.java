/*
 * Robolectric tests for the device helpers. They cover cell id and LAC from telephony cell info
 * with a legacy location fallback, the locale of a configuration, and the network type name under
 * a granted or denied permission. They also cover a user agent fetched on the main thread and then
 * cached, and a WebView drawn to a bitmap. Each check first sets state on a shadow, such as the
 * telephony or connectivity manager, the application's permissions or the main looper, and then
 * calls the helper, so the order of steps inside a test matters. The private helpers build a
 * NetworkInfo and a WebView whose frame can be set, neither of which Robolectric can otherwise
 * provide.
 */
package com.pelrotor.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceLibraryTest {

    /**
     * Every system service, shadow and permission in these tests is taken from this one
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cellIdAndLacFromGsmCdmaAndTheLegacyLocation() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager shadow = shadowOf(telephony);

        // A single GSM cell with cid 4051 and LAC 17, which getCellId and getLac2 both read back
        // from the first cell info.
        shadow.setAllCellInfo(List.of(CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(4051).setLac(17).build()).build()));
        assertEquals(4051, CellInfoUtilsKt.getCellId(telephony));
        assertEquals(17, CellInfoUtilsKt.getLac2(telephony));

        // CellInfoCdma and its identity have no public constructors, so both are built
        // reflectively. The third int, 777, is the one the test expects back as the cell id.
        CellInfoCdma cdma = ReflectionHelpers.callConstructor(CellInfoCdma.class);
        CellIdentityCdma identity = ReflectionHelpers.callConstructor(CellIdentityCdma.class,
                from(int.class, 1), from(int.class, 2), from(int.class, 777), from(int.class, 0),
                from(int.class, 0), from(String.class, ""), from(String.class, ""));
        // setCellIdentity is not public either. Because a CDMA cell has no LAC, getLac2 is
        // expected to give -1 while getCellId gives 777.
        ReflectionHelpers.callInstanceMethod(cdma, "setCellIdentity", from(CellIdentityCdma.class, identity));
        shadow.setAllCellInfo(List.of(cdma));
        assertEquals(777, CellInfoUtilsKt.getCellId(telephony));
        assertEquals(-1, CellInfoUtilsKt.getLac2(telephony));

        // An empty cell info list makes the helpers fall back to the legacy cell location, where
        // setLacAndCid(23, 99) yields LAC 23 and cid 99.
        shadow.setAllCellInfo(List.of());
        GsmCellLocation legacy = new GsmCellLocation();
        legacy.setLacAndCid(23, 99);
        shadow.setCellLocation(legacy);
        assertEquals(99, CellInfoUtilsKt.getCellId(telephony));
        assertEquals(23, CellInfoUtilsKt.getLac2(telephony));
        // With neither cell info nor a cell location, both helpers yield -1.
        shadow.setCellLocation(null);
        assertEquals(-1, CellInfoUtilsKt.getCellId(telephony));
        assertEquals(-1, CellInfoUtilsKt.getLac2(telephony));
    }

    @Test
    public void localeIsTheConfigurationsFirst() {
        Configuration config = new Configuration();
        // With FRANCE listed before US, getLocale returns FRANCE, the first entry.
        config.setLocales(new LocaleList(Locale.FRANCE, Locale.US));
        assertEquals(Locale.FRANCE, ConfigLocaleKt.getLocale(config));
    }

    @Test
    public void networkTypeNameForWifiMobileDisconnectedAndWithoutPermission() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The permission is granted for the first three cases and denied in the last block.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);

        // The expected results are the type name for Wi-Fi ("WIFI") and the subtype name for
        // mobile ("LTE"). A disconnected network gives an empty string even though it carries a
        // subtype.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", "", true));
        assertEquals("WIFI", new NetworkStatus(app).getTypeName());
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE", true));
        assertEquals("LTE", new NetworkStatus(app).getTypeName());
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE", false));
        assertEquals("", new NetworkStatus(app).getTypeName());

        // The network is reset to connected Wi-Fi, so that only the denied permission can account
        // for the empty result below.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", "", true));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertFalse(PermissionCheckKt.hasPermission(app, Manifest.permission.ACCESS_NETWORK_STATE));
        assertEquals("", new NetworkStatus(app).getTypeName());
    }

    @Test
    public void userAgentIsFetchedOnTheMainThreadOnceThenCached() throws Exception {
        // The expected value is read straight from a WebView on the test thread.
        String expected = new WebView(app).getSettings().getUserAgentString();
        String[] loaded = new String[2];
        // loadUserAgent runs on a separate thread, and its result goes into an array slot because
        // the lambda cannot assign a local variable.
        Thread caller = new Thread(() -> loaded[0] = UserAgent.Companion.loadUserAgent(app));
        caller.start();
        // The main thread answers once the caller has posted the fetch and waits for it.
        while (shadowOf(Looper.getMainLooper()).isIdle() || caller.getState() != Thread.State.WAITING) {
            // This loop spins until the caller has posted work to the main looper and is parked
            // waiting for the answer.
            Thread.sleep(5);
        }
        // Running the main looper executes the posted fetch, which hands the user agent to the
        // waiting caller so that join can return.
        shadowOf(Looper.getMainLooper()).idle();
        caller.join();
        assertEquals(expected, loaded[0]);

        // Nothing idles the main looper for this second call, so it can only finish if the answer
        // comes from the cache.
        Thread cached = new Thread(() -> loaded[1] = UserAgent.Companion.loadUserAgent(app));
        cached.start();
        cached.join();
        assertEquals(expected, loaded[1]);

        // The main thread may answer before a caller waits: the answer is kept for it.
        LinkedBlockingQueue<String> early = new LinkedBlockingQueue<>();
        // The task is run directly with no caller waiting, and poll still finds the answer in the
        // queue without blocking.
        new UserAgent.Companion.FetchUserAgentTask(app, early).run();
        assertEquals(expected, early.poll());
    }

    @Test
    public void webViewRendersToAScreenSizedBitmap() {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // The WebView is wrapped so that setFrame sizes it, and the rendered bitmap is expected to
        // match the screen's pixel width and height.
        Bitmap bitmap = WebViewBitmapKt.renderToBitmap(laidOutAsByChromium(new WebView(app)));
        assertEquals(screen.widthPixels, bitmap.getWidth());
        assertEquals(screen.heightPixels, bitmap.getHeight());
    }

    /**
     * NetworkInfo has no public setters for its names. The shadow factory fixes the type, a
     * subtype of 0, availability and the CONNECTED or DISCONNECTED state, and the two name fields
     * are then written reflectively.
     */
    private static NetworkInfo network(int type, String typeName, String subtypeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    /**
     * Robolectric has no Chromium, whose view delegate sets a WebView's frame; this one does it as
     * Chromium does, through WebView.PrivateAccess, and hands everything else on.
     */
    private static WebView laidOutAsByChromium(WebView webView) {
        // The WebView's real provider and its view delegate are kept so that every other call can
        // be forwarded to them.
        WebViewProvider provider = ReflectionHelpers.getField(webView, "mProvider");
        WebViewProvider.ViewDelegate delegate = provider.getViewDelegate();
        // PrivateAccess is an inner class of WebView, so it is created on this instance, and its
        // super_setFrame takes left, top, right and bottom.
        WebView.PrivateAccess access = webView.new PrivateAccess();
        // setFrame calls are answered by super_setFrame with the four int arguments, and every
        // other method is invoked on the real delegate.
        InvocationHandler frames = (proxy, method, args) -> method.getName().equals("setFrame")
                ? access.super_setFrame((int) args[0], (int) args[1], (int) args[2], (int) args[3])
                : method.invoke(delegate, args);
        Object framingDelegate = Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[] {WebViewProvider.ViewDelegate.class}, frames);
        // The provider is swapped for a proxy whose getViewDelegate returns the framing delegate,
        // while all other provider calls pass through unchanged.
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(WebView.class.getClassLoader(),
                new Class<?>[] {WebViewProvider.class}, (proxy, method, args) ->
                        method.getName().equals("getViewDelegate") ? framingDelegate : method.invoke(provider, args)));
        return webView;
    }
}
