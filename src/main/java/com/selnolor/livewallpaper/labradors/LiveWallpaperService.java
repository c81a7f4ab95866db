/*
 * Provides the wallpaper engine that links system wallpaper callbacks to a LiveWallpaperPainting.
 * Each engine builds its own painting and listens to the default shared preferences. It passes
 * surface size, visibility, launcher offsets, touches and preference changes straight through, and
 * onDestroy unregisters the listener and stops drawing.
 */
package com.selnolor.livewallpaper.labradors;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public class LiveWallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private LiveWallpaperPainting painting;
		private SharedPreferences prefs;
		
		LiveWallpaperEngine() {
			final SurfaceHolder surfaceHolder = getSurfaceHolder();
			
	        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        // Registered before the painting is built, so every later settings change is forwarded
	        // through onSharedPreferenceChanged until onDestroy removes it.
	        prefs.registerOnSharedPreferenceChangeListener(this);
	        
			painting = new LiveWallpaperPainting(surfaceHolder, getApplicationContext(), prefs);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			painting.stopPainting();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Visibility drives the frame loop: resuming draws a frame at once and reposts, and
			// pausing removes the pending frame.
			if (visible) {
				painting.resumePainting();
			} else {
				painting.pausePainting();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Each size change reloads two bitmaps scaled for the new size and draws one frame.
			painting.setSurfaceSize(width, height);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The painting thread can start only once; a surface created again reuses it.
			if (painting.getState() == Thread.State.NEW) {
				painting.start();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Pending frames are removed first, and the join is retried after each interruption
			// until it returns.
			painting.stopPainting();
			
			boolean retry = true;
			while (retry) {
				try {
					painting.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}			
		}
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			painting.onSharedPreferenceChanged(prefs, key);
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels,
				int yPixels) {
			painting.doOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixels, yPixels);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			painting.doTouchEvent(event);
		}
	}
}
