package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;

import java.lang.reflect.Constructor;
import java.util.Random;

/**
 * Wheel dialog whose content view is loaded by class name at runtime. This class supplies the
 * window setup, the payment forwarding and the drawing helpers.
 */
public class DialogZhuanPan extends Dialog implements PaySuccessInterface {
	public View payWidowView;
	public int width, height;
	public int payBitIndex;
	Window dialogWindow;
	RectF exit, config1Rect, zoneRect;

	Bitmap payBG, loadbg, loadbgtitle, config, config1, back, bg1;
	int fpindex;
	String paycode;
	boolean mymmpa;
	int coinNum;
	PaySuccessInterface psi;
	Dialog xinshouYindao;
	boolean start = false;
	public int item = 12;
	private Bitmap[] yindao;
	private int gameState;
	static Bitmap hand, handFrameOdd, handFrameEven;
	float scale;
	/**
	 * This is parsed during construction, so a non-numeric value makes the constructor throw
	 * NumberFormatException.
	 */
	int type = Integer.valueOf(MessageUtil.getInstance().getUmnumber());

	public DialogZhuanPan(Context context) {
		super(context);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		int minSize = width < height ? width : height;
		// Scales against a 500-pixel reference on the shorter side, so 720x1280 gives 1.44.
		scale = minSize / 500f;
	}

	public void doPayFalse(int payCodeIndex) {
	}

	public void doPaySuccess(int payCodeIndex) {
		WinPayResult.getInstance().doPaySuccess(payCodeIndex);
	}

	public void doPayCancel(int payCodeIndex) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = null;
		Integer.valueOf(MessageUtil.getInstance().gameId);
		boolean isok = false;
		// The newview class is tried first, and the gameView class only if that fails. Each needs
		// a public (Context, Dialog) constructor. Failures are printed and swallowed.
		try {
			// 存在相应路径
			Class<?> clazz = Class
					.forName("com.dorvitia.tool.newview.ZPpayWidowView");
			Constructor con = clazz.getConstructor(Context.class, Dialog.class);
			view = (View) con.newInstance(getContext(), this);
			isok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!isok) {
				// 存在相应路径
				Class<?> clazz = Class
						.forName("com.dorvitia.tool.gameView.ZPpayWidowView");
				Constructor con = clazz.getConstructor(Context.class,
						Dialog.class);
				view = (View) con.newInstance(getContext(), this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogWindow = this.getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(payBG));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		lp.height = height;
		lp.width = width;
		setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back does not dismiss this dialog.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void pay() {
		show();
	}

	public static int[] getSequence(int count) {
		int sequence[] = new int[count];
		for (int i = 0; i < count; i++)
			sequence[i] = i;
		Random random = new Random();
		for (int i = 0; i < count; i++) {
			int rand = random.nextInt(count);
			int temp = sequence[i];
			sequence[i] = sequence[rand];
			sequence[rand] = temp;
		}
		return sequence;
	}

	/**
	 * Even frames draw handFrameEven and odd frames handFrameOdd. Negative odd values also take
	 * the odd branch, since -1 % 2 is -1. Both static bitmaps must be loaded before this is
	 * called.
	 */
	public static void drawHand(float x, float y, int frameIndex, Canvas canvas,
			Paint paint) {
		// 按帧序号交替绘制两张手势图
		if (frameIndex % 2 == 0)
			canvas.drawBitmap(handFrameEven, x, y, paint);
		else
			canvas.drawBitmap(handFrameOdd, x, y, paint);
	}

}
