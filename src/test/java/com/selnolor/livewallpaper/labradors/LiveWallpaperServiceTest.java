/*
 * Tests LiveWallpaperService's engine. A surface change stores its size in G and loads photos
 * wider than the surface, and offsets pan across the spare width only while parallax is on. A
 * surface can also be created, destroyed and created again without throwing.
 */
package com.selnolor.livewallpaper.labradors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void surfaceSizeLoadsPhotosAndParallaxFollowsSettings() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveWallpaperEngine engine = (LiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();

        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 100, 200);

        assertEquals(100, G.width);
        assertEquals(200, G.height);
        // The photo must cover the 100×200 surface and be wider than it, leaving room to pan.
        assertTrue(G.imageWidth >= 100 && G.imageHeight >= 200 && G.imageWidth > G.width);
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 0, 0);
        // An offset of 0.5 pans left by half the spare width; for example, a 300 px wide image
        // gives -100.
        float panned = -0.5f * (G.imageWidth - 100);
        assertEquals(panned, G.xPixelOffset, 0.01);

        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("parallax", false).commit();
        // Offset 1 would pan across the full spare width, but with parallax off xPixelOffset keeps
        // its previous value.
        engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
        assertEquals(panned, G.xPixelOffset, 0.01);
    }

    @Test
    public void surfaceCanBeCreatedAgainAfterItIsDestroyed() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveWallpaperEngine engine = (LiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();

        // There are no assertions; the test passes as long as none of these calls throws.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
    }
}
