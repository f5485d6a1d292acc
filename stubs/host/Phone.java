/*
 * The host's part, standing in for the phone: under Robolectric it starts the app from its
 * launcher as a phone would, draws the top window frame by frame onto a bitmap (Robolectric draws
 * nothing by itself), taps it, and carries out each activity start that the app asks for. Its
 * clock reads the real time when it starts, and each frame is 16 ms.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvitia.tool.logoAct;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import strategyserver.StrategyServer;

public class Phone {
	public static final int PORT = 18790;
	static StrategyServer server;

	public ActivityController<? extends Activity> controller;
	/** the class names of the screens passed, in order */
	public final List<String> screens = new ArrayList<String>();
	Bitmap frame;
	/** the canvas of the last frame drawn */
	public Canvas canvas;

	/** the strategy server stand-in, started once */
	public static StrategyServer server() throws Exception {
		if (server == null) {
			server = new StrategyServer(PORT);
		}
		return server;
	}

	/** starts the app from its launcher activity */
	public static Phone launch() {
		long now = System.currentTimeMillis();
		if (SystemClock.uptimeMillis() < now) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(now - SystemClock.uptimeMillis()));
		}
		Phone phone = new Phone();
		phone.show(Robolectric.buildActivity(logoAct.class).setup());
		return phone;
	}

	void show(ActivityController<? extends Activity> next) {
		if (controller != null && controller.get().isFinishing()) {
			controller.pause().stop().destroy();
		}
		controller = next;
		screens.add(next.get().getClass().getName());
		System.out.println("[screen] " + next.get().getClass().getName());
	}

	public Activity activity() {
		return controller.get();
	}

	/** the decor view of the top window: a showing dialog, else the activity */
	public View top() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return activity().getWindow().getDecorView();
	}

	/** one frame: draw the top window, let 16 ms pass, carry out an activity start */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		long start = SystemClock.uptimeMillis();
		View view = top();
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			if (frame == null || frame.getWidth() != view.getWidth() || frame.getHeight() != view.getHeight()) {
				frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			}
			canvas = new Canvas(frame);
			view.draw(canvas);
		}
		// a view's invalidate() already waits for the next vsync
		long spent = SystemClock.uptimeMillis() - start;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, 16 - spent)));
		try {
			Thread.sleep(3);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		Intent next = shadowOf(activity()).getNextStartedActivity();
		if (next != null) {
			try {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				show(Robolectric.buildActivity(cls, next).setup());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** draws frames until the screen is an activity of the given class, or maxFrames have passed */
	public boolean runUntil(Class<? extends Activity> screen, int maxFrames) {
		for (int i = 0; i < maxFrames && !screen.isInstance(activity()); i++) {
			frame();
		}
		return screen.isInstance(activity());
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** a tap on the top window at (x, y) */
	public void tap(float x, float y) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = top();
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(down);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
