/*
 * Draws a slideshow of the app's photo drawables on the wallpaper surface and cross-fades from the
 * current photo to the next one after a set interval. Frames are posted on mHandler, which is
 * bound to the looper of the thread that builds this object, and each frame reposts itself while
 * the wallpaper is visible. setSurfaceSize stores the size in G and loads the first two bitmaps;
 * until then currentBitmap is null and nothing is drawn. Fade speed, interval, parallax and random
 * order come from shared preferences and are reloaded on every change.
 */
package com.selnolor.livewallpaper.labradors;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperPainting extends Thread {
	private final Handler mHandler = new Handler();
	private boolean mVisible;
	
	private SurfaceHolder surfaceHolder;
	private boolean changing, parallaxEffect, randomOrder;
	private int imageMinId = 0, imageId, imageMaxId;
	private Paint paint, paintDefault;
	private Context context;
	private Bitmap nextBitmap, currentBitmap;
	public double alpha, alphaSpeed;
	/**
	 * Milliseconds: the pause between fades, the wall-clock time of the next fade (0 until the
	 * first frame sets it), and a one-shot extra delay before the next frame.
	 */
	private long changingTimeout, nextChange, idleTime;
	private Rect src, dst;
	
	public LiveWallpaperPainting(SurfaceHolder surfaceHolder, Context context, SharedPreferences prefs) {
		this.surfaceHolder = surfaceHolder;
		this.context = context;
		
		loadPreferences(prefs);

		changing = false;
		
		imageId = 0;
		imageMinId = 0;
		
		paint = new Paint();
		paintDefault = new Paint();
		
		alpha = 1;
		nextChange = 0;
		imageMaxId = findMaxId();
		
		src = new Rect();
		dst = new Rect();
	}
	
	public void doTouchEvent(MotionEvent event) {
	}

	public void pausePainting() {
		mVisible = false;
		mHandler.removeCallbacks(mDraw);
	}

	public void resumePainting() {
		mVisible = true;
		doDraw();
	}

	public void stopPainting() {
		mVisible = false;
		mHandler.removeCallbacks(mDraw);
	}
	
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		loadPreferences(prefs);
	}

	private final Runnable mDraw = new Runnable() {
		public void run() {
			doDraw();
		}
	};

	public void doDraw() {
		SurfaceHolder holder = surfaceHolder;
		Canvas canvas = null;

		try {
			G.update();
			
			if (nextChange == 0) {
				nextChange = G.time + changingTimeout;
			}			

			canvas = holder.lockCanvas();

			if (canvas != null) {
				doDraw(canvas);
			}
		} finally {
			if (canvas != null) {
				try {
					holder.unlockCanvasAndPost(canvas);
				} catch (Exception e) {
				}
			}
		}

		mHandler.removeCallbacks(mDraw);
		long delay = Math.max(1000 / 24, idleTime);
		idleTime = 0;
		if (mVisible) {
			// 1000 / 24 = 41 ms between frames, about 24 fps, unless a finished fade asked for an idle
			// time. Reposting only while visible lets a pause end the loop.
			mHandler.postDelayed(mDraw, delay);
		}
	}

	private void doDraw(Canvas canvas) {
		if (canvas == null) {
			return;
		}

		try {
			
			if (G.width > 0 && G.height > 0) {

				if (nextChange < G.time && !changing) {
					changing = true;
					alpha = 0;
				}

				if (changing) {
					// For example a 2 s duration gives alphaSpeed 0.5, so a 41 ms frame adds about
					// 0.02 and the fade lasts about 49 frames.
					alpha += alphaSpeed * G.elapsed;
					
					if (alpha > 1) {
						changing = false;
						alpha = 1;
						
						nextChange = G.time + changingTimeout;
						
						// Without parallax nothing moves until the next change, so the next frame
						// waits until 800 ms before it, without blocking the looper.
						if (!parallaxEffect) {
							idleTime = changingTimeout-800;
						}

						
						// The outgoing bitmap is recycled to free its pixels before the incoming
						// one replaces it, and a new next bitmap is loaded at once so the
						// following fade has one ready.
						if(currentBitmap!=null){
							currentBitmap.recycle();
							
							currentBitmap = null;
						}						
						
						currentBitmap = nextBitmap;
						
						loadNextImage();
						
					}
				}

				setupRects(currentBitmap);
				
				//Draw old photo
				canvas.drawBitmap(currentBitmap, src, dst, paintDefault);

				if (changing) {
					
					if (nextBitmap == null) {
						return;
					}
					paint.setAlpha((int) (alpha * 255));
					setupRects(nextBitmap);
					// Draw new photo				
					canvas.drawBitmap(nextBitmap, src, dst, paint);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setSurfaceSize(int width, int height) {
		G.width = width;
		G.height = height;
		
		loadNextImage();
		currentBitmap = nextBitmap;
		loadNextImage();
		
		this.doDraw();
	}
	
	/**
	 * Returns the scale that makes the bitmap cover the whole surface, the larger of the two axis
	 * ratios; a 1600x1200 bitmap on a 1080x1920 surface gives max(0.675, 1.6) = 1.6.
	 */
	private double getCoverScale(Bitmap b) {
		double w=b.getWidth();
		double h=b.getHeight();
		
		double dw=G.width/w;
		double dh=G.height/h;
		
		return Math.max(dw, dh);
	}
	
	private void setupRects(Bitmap b) {
		double d = getCoverScale(b);
		
		// Converts the parallax offset from screen pixels to bitmap pixels. src is a window
		// G.width/d wide and G.height/d high, starting at x at the top of the bitmap.
		int x=(int) (-G.xPixelOffset/d);		
		
		// With that 1.6 scale src is 675 by 1200 bitmap pixels, the full height; an x pixel offset
		// of -1480 gives x = 925, so src spans 925 to 1600, the right edge.
		src.set(x, 
				0, 
				(int)(x+G.width/d), 
				(int)(G.height/d));
		
		dst.set(0, 
				0, 
				G.width, 
				G.height);
	}
	
	public void doOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels) {
		if (parallaxEffect) {
			// The launcher offset, from 0 to 1, scrolls across the part of the scaled image that
			// is wider than the screen: a 2560 px scaled image on a 1080 px screen moves by up to
			// 1480 px. G.imageWidth comes from the bitmap last loaded by loadNextImage.
			G.xPixelOffset = -xOffset*(G.imageWidth-G.width);
			G.yPixelOffset = -yOffset*(G.imageHeight-G.height);
		}
	}
	
	private void loadPreferences(SharedPreferences prefs) {
		String s = prefs.getString("duration_time", context.getResources().getString(
				R.string.settingsDurationTimeDefault));
		
		String t = prefs.getString("timeout", context.getResources().getString(
				R.string.settingsTimeoutDefault));
		
		// duration_time is in milliseconds, so "2000" gives 2.0 s and alphaSpeed 0.5; both values
		// are parsed, so a non-numeric preference throws NumberFormatException.
		double seconds = Double.parseDouble(s)/1000.0;
		alphaSpeed = 1.0 / seconds;
		changingTimeout = Integer.parseInt(t);
		
		parallaxEffect = prefs.getBoolean("parallax", context.getResources().getBoolean(R.bool.settingsParallaxDefault));
		randomOrder = prefs.getBoolean("random", context.getResources().getBoolean(R.bool.settingsRandomDefault));
	}
	
	// Returns the highest existing photo index (photos are numbered from 0)
	private int findMaxId() {
		int k = 0, s;
		Resources res = context.getResources();
		s = res.getIdentifier(G.prefix + k, "drawable", context.getPackageName());
		
		
		// getIdentifier returns 0 for a missing name, so the loop stops at the first gap: with
		// photo_0 to photo_4 present k ends at 5 and the result is 4, and without photo_0 the
		// result is -1.
		while(s>0){
			k++;
			s = context.getResources().getIdentifier(G.prefix + k, "drawable", context.getPackageName());
		}
		
		return k - 1;
	}
	
	private void loadNextImage() {
		try {
			// In order, the index steps up and wraps to imageMinId after imageMaxId (with a
			// maximum of 4, 4 becomes 0); since imageId starts at 0, the first photo loaded is
			// photo_1 when more than one exists.
			if(!randomOrder){
				imageId++;
				
				if(imageId>imageMaxId){
					imageId = imageMinId;
				}
			} else {
				imageId = imageMinId + (int)(Math.random()*(imageMaxId-imageMinId+1));
			}
			
			int s;

			s = context.getResources().getIdentifier("drawable/"+G.prefix + imageId, "drawable", context.getPackageName());
			nextBitmap = BitmapFactory.decodeResource(context.getResources(), s);

			double w=nextBitmap.getWidth();
			double h=nextBitmap.getHeight();
			
			double dw=G.width/w;
			double dh=G.height/h;
			
			double d = Math.max(dw, dh);
			
			G.imageWidth = (int)(w*d);
			G.imageHeight = (int)(h*d);
		} catch(OutOfMemoryError e) {
			Runtime.getRuntime().gc();
			nextBitmap = null;		
		} catch (Exception e) {
			Runtime.getRuntime().gc();
			nextBitmap = null;		
		}
	}

}
