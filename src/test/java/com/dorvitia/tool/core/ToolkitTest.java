/*
 * Tests the UI toolkit and the reflection helpers apart from the game. MyCanvasView loads a JSON
 * layout from assets into MyImageButtons, maps design units to the screen size given to the static
 * setWH, and hands each touch to one button. BaseActivity's handler starts an activity or calls a
 * method named in a message's Bundle, and ReflectMethodUtil reports whether a reflected call ran.
 * Every listener and Target appends to clicks, so the list shows which calls ran and in what
 * order.
 */
package com.dorvitia.tool.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.core.ui.MyCanvasView;
import com.dorvitia.tool.core.ui.MyImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
	/**
	 * Static so that Target, built by reflection, can write to it; it is cleared before each test.
	 */
	static final List<String> clicks = new ArrayList<String>();
	Activity activity;

	@Before
	public void portraitDesign() {
		clicks.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * A single down event is enough to click a button here.
	 */
	static void tap(MyCanvasView view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * Each click adds two entries: the name from the click listener, then name@x,y from the
	 * position listener.
	 */
	static MyImageButton listened(MyImageButton button, final String name) {
		button.setOnClickListen(() -> clicks.add(name));
		button.setOnClickPositionListener((x, y) -> clicks.add(name + "@" + x + "," + y));
		return button;
	}

	@Test
	public void aLayoutBecomesButtonsThatTakeClicks() {
		MyCanvasView view = new MyCanvasView(activity);
		MyCanvasView.setWH(480, 800);
		view.addUIXML("ui/test.json");
		MyImageButton start = view.getImageButtonByTag(3);
		assertEquals(40, start.btrect.left, 0);
		assertEquals(75, start.btrect.top, 0);
		assertEquals(120, start.btrect.width(), 0);
		// Tag 1 is in the layout but is not a button, so no button is found for it.
		assertNull("not a button", view.getImageButtonByTag(1));
		listened(start, "start");
		listened(view.getImageButtonByTag(7), "shop");
		tap(view, 45, 80);
		// The point (100, 100) also lies inside start's rectangle (left 40, width 120), yet shop
		// takes the tap because it is above start.
		tap(view, 100, 100);
		assertEquals(Arrays.asList("start", "start@45,80", "shop", "shop@100,100"), clicks);
	}

	@Test
	public void theTopmostVisibleButtonTakesTheTouch() {
		MyCanvasView view = new MyCanvasView(activity);
		MyCanvasView.setWH(480, 800);
		view.addUIXML("ui/test.json");
		listened(view.getImageButtonByTag(3), "start");
		MyImageButton shop = listened(view.getImageButtonByTag(7), "shop");
		// A hidden button is skipped, so start takes this tap; once start is removed, the second
		// tap reaches no button.
		shop.setVisiable(false);
		tap(view, 100, 100);
		view.removeFromUi(view.getImageButtonByTag(3));
		tap(view, 100, 100);
		assertEquals(Arrays.asList("start", "start@100,100"), clicks);

		Bitmap bitmap = ImageUtil.getImageFromAssetsFile(activity, "extendsImage/button.png");
		MyImageButton under = listened(new MyImageButton(activity, bitmap, 0, 0), "under");
		MyImageButton over = listened(new MyImageButton(activity, bitmap, 20, 20), "over");
		view.addImageButton(under);
		view.addImageButton(over);
		// Both buttons cover (30, 30), and the one added last takes the tap; after it is removed,
		// the one below takes it.
		tap(view, 30, 30);
		view.removeButton(over);
		tap(view, 30, 30);
		assertEquals(Arrays.asList("start", "start@100,100", "over", "over@30,30", "under", "under@30,30"), clicks);
	}

	@Test
	public void anUnreadableLayoutAddsNothing() {
		MyCanvasView view = new MyCanvasView(activity);
		view.addUIXML("ui/missing.json");
		assertNull(view.getImageButtonByTag(3));
	}

	@Test
	public void buttonsMapDesignUnitsToTheScreenAndTurn() {
		MyCanvasView view = new MyCanvasView(activity);
		// At the landscape size, the design point (100, 60) lands at left 60 and top 100, so x and
		// y swap. The image is scaled by 0.6, the ratio of 480 to 800, which turns a 48-wide image
		// into about 28.8.
		MyCanvasView.setWH(800, 480);
		Bitmap bitmap = ImageUtil.getImageFromAssetsFile(activity, "extendsImage/close.png");
		MyImageButton button = new MyImageButton(activity, bitmap, 100, 60);
		assertEquals(60, button.btrect.left, 0.01);
		assertEquals(100, button.btrect.top, 0.01);
		assertEquals(48 * 0.6, button.bitmap.getWidth(), 1);
		button.setPosition(200, 120);
		assertEquals(120, button.btrect.left, 0.01);
		assertEquals(200, button.btrect.top, 0.01);
		// changeImage takes the new bitmap's own width, 48, unscaled.
		button.changeImage(bitmap);
		assertEquals(48, button.btrect.width(), 0.01);
		button.setFullScreen();
		assertEquals(480, button.bitmap.getWidth());
		// setXZ makes drawing turn the button; two draws leave angle at 6.
		button.setXZ();
		view.addImageButton(button);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		view.draw(canvas);
		assertEquals(6, button.angle);
		// setWH is static, so the portrait size is put back for later tests.
		MyCanvasView.setWH(480, 800);
	}

	/**
	 * Public so that reflection can reach it; fail lets the helpers' error path be tested.
	 */
	public static class Target {
		public void ping() {
			clicks.add("ping");
		}

		public void take(Object p) {
			clicks.add("take " + p);
		}

		public Target() {
		}

		public Target(String p) {
			clicks.add("new " + p);
		}

		public void fail() {
			throw new IllegalStateException("fails");
		}
	}

	/**
	 * The keys Class, Method and ParaObject carry the target, and what chooses between starting an
	 * activity (0) and calling a method (1).
	 */
	static Message message(BaseActivity activity, int what, String cls, String method, String para) {
		Message msg = activity.getMyHandler().obtainMessage(what);
		Bundle data = new Bundle();
		data.putString("Class", cls);
		data.putString("Method", method);
		data.putString("ParaObject", para);
		msg.setData(data);
		return msg;
	}

	@Test
	public void theHandlerStartsAnActivityOrCallsAMethodByName() {
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		String target = Target.class.getName();
		// Messages queue on the main looper and run in order once it is idled; "paraHELLO" reaches
		// take as "HELLO".
		message(base, 1, target, "ping", null).sendToTarget();
		message(base, 1, target, "take", "paraHELLO").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("ping", "take HELLO"), clicks);
		assertFalse(base.isFinishing());

		// A what of 0 starts the activity named in Class and finishes the base activity.
		message(base, 0, Activity.class.getName(), null, null).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
		assertTrue(base.isFinishing());
		assertNotNull(base.getMyHandler());
		// onRealse drops the handler, after which getMyHandler gives null.
		base.onRealse();
		assertNull(base.getMyHandler());
	}

	@Test
	public void reflectionHelpersSayWhetherTheCallRan() {
		String target = Target.class.getName();
		// Each helper gives true when the call ran, and the no-argument constructor adds nothing
		// to clicks.
		assertTrue(ReflectMethodUtil.callReflectMethod(target, "ping"));
		assertTrue(ReflectMethodUtil.callReflectMethod(target, "take", new Object[] { 1 }, Object.class));
		// The lowercase-r callreflectConstructor takes the parameter types after the arguments, as
		// callReflectMethod does.
		assertTrue(ReflectMethodUtil.callreflectConstructor(target, null, new Object[] { "x" }, String.class));
		assertTrue(ReflectMethodUtil.callReflectConstructor(target));
		assertEquals(Arrays.asList("ping", "take 1", "new x"), clicks);
		// A call that throws, a missing method and a missing class each give false rather than an
		// exception.
		assertFalse("throws", ReflectMethodUtil.callReflectMethod(target, "fail"));
		assertFalse("no such method", ReflectMethodUtil.callReflectMethod(target, "pong"));
		assertFalse("no such class", ReflectMethodUtil.callReflectConstructor(target + "X"));
	}
}
