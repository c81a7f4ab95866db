/*
 * Drives LiveWallpaperPainting on Robolectric's main looper with native graphics, drawing into a
 * 40×40 bitmap through a proxy SurfaceHolder. Each test checks which photo covers the centre pixel
 * as virtual time advances, and identifies a photo by the top-left pixel of the drawable named
 * G.prefix plus an index. Other tests check that a wide surface crops rather than stretches, and
 * that G.update caps a long gap.
 */
package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.selnolor.livewallpaper.labradors")
public class LiveWallpaperPaintingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    private final Rect drawnFrom = new Rect();
    /**
     * lockCanvas returns a canvas over screen that records the source rect of each drawBitmap;
     * every other SurfaceHolder method returns null.
     */
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SurfaceHolder.class},
            (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) {
                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                    drawnFrom.set(src);
                    super.drawBitmap(bitmap, src, dst, paint);
                }
            } : null);

    /** Photos fade after 1 s shown, in 0.1 s, so each is fully shown from about 1.15 s after the last. */
    private LiveWallpaperPainting start(boolean random) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Timings are stored as strings, the way a ListPreference keeps them: 1000 ms shown and a
        // 100 ms fade; commit() writes before the painting is built and reads them.
        prefs.edit().putString("timeout", "1000").putString("duration_time", "100")
                .putBoolean("random", random).commit();
        LiveWallpaperPainting painting = new LiveWallpaperPainting(holder, context, prefs);
        painting.setSurfaceSize(40, 40);
        // The first check in a test reads the screen without advancing time, so resuming must draw
        // a frame at once.
        painting.resumePainting();
        return painting;
    }

    /** Clears the screen, so a dropped frame shows as transparent, and lets time run to the next frame. */
    private int shownAfter(long millis) {
        // Time runs in two steps with an erase between them. Only frames drawn in the last 50 ms
        // reach the pixel, and a dropped frame leaves 0 (transparent).
        ShadowLooper.idleMainLooper(millis - 50, TimeUnit.MILLISECONDS);
        screen.eraseColor(0);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return screen.getPixel(20, 20);
    }

    private int photo(int id) {
        // The tests only ask for ids 0 to 2.
        int res = context.getResources().getIdentifier(G.prefix + id, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), res).getPixel(0, 0);
    }

    @Test
    public void sequentialOrderFadesToEachPhotoAndWraps() {
        start(false);

        // The order goes 1, 2, 0, 1. At 500 ms photo 1 is still on screen; at 1600 ms photo 2 has
        // faded in, and each following step of 1150 ms moves one photo on.
        assertEquals(photo(1), screen.getPixel(20, 20));
        assertEquals(photo(1), shownAfter(500));
        assertEquals(photo(2), shownAfter(1100));
        assertEquals(photo(0), shownAfter(1150));
        assertEquals(photo(1), shownAfter(1150));
    }

    @Test
    public void withoutParallaxFramesPauseBetweenFadesWithoutBlocking() {
        LiveWallpaperPainting painting = start(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("parallax", false).putString("timeout", "3000").commit();
        // The change is pushed by calling the listener method directly. Parallax is off, and each
        // photo now holds for 3000 ms.
        painting.onSharedPreferenceChanged(prefs, "timeout");
        long started = System.nanoTime();

        assertEquals(photo(2), shownAfter(1150));
        // Idling the looper advances virtual time, so 1150 ms of wallpaper time must pass in under
        // one real second.
        assertTrue(System.nanoTime() - started < TimeUnit.SECONDS.toNanos(1));
        // Photo 2 is complete near 1.1 s and the next fade runs from about 4.1 to 4.2 s. Without
        // parallax nothing is drawn in between, so at 2.15 s the erased screen stays transparent,
        // and at 4.25 s photo 0 shows.
        assertEquals(0, shownAfter(1000));
        assertEquals(photo(0), shownAfter(2100));
    }

    @Test
    public void wideSurfaceCropsPhotoWithoutDistortion() {
        start(false).setSurfaceSize(80, 40);

        // An 80×40 surface has aspect 2. A source rect of the same aspect, within 0.1, means the
        // photo is cropped rather than stretched.
        assertEquals(2.0, (double) drawnFrom.width() / drawnFrom.height(), 0.1);
    }

    @Test
    public void randomOrderStaysWithinThePhotos() {
        start(true);
        List<Integer> photos = new ArrayList<>();
        for (int id = 0; id < 3; id++) {
            photos.add(photo(id));
        }

        // Each of 20 changes must land on one of photos 0 to 2.
        for (int change = 0; change < 20; change++) {
            assertTrue(photos.contains(shownAfter(1150)));
        }
    }

    @Test
    public void longGapCountsAsShortStep() {
        // G.update turns the gap since lastTime into seconds. A 5000 ms gap is capped to exactly
        // 0.3, while a 200 ms gap gives 0.2.
        G.update();
        G.lastTime = G.time - 5000;
        G.update();
        assertEquals(0.3, G.elapsed, 0);

        G.lastTime = G.time - 200;
        G.update();
        assertEquals(0.2, G.elapsed, 0.001);
    }
}
