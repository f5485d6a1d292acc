/*
 * Custom view that draws image buttons and hit-tests them, with positions scaled from a design
 * size (800×480 by default) to the screen. Static fields hold the screen size and scale factors,
 * and MyImageButton reads them when constructed, so a view or setWH must run before buttons are
 * built. Buttons come from addImageButton, which adds to a list, and from addUIXML, which parses
 * an asset text into a map keyed by tag. onDraw paints the map, then the list. Each touch can
 * click at most one button from each collection.
 */
package com.dorvitia.tool.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dorvitia.tool.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 绘图画面
 * 
 *
 */
public class MyCanvasView extends View {
	/**
	 * scalew and scaleh are the per-axis ratios of screen to design size, and scale compares the
	 * shorter sides. Example: a 1920×1080 screen against 800×480 gives scalew 2.4, scaleh 2.25 and
	 * scale 1080/480 = 2.25.
	 */
	public static float scalew, scaleh, scale;
	public static float screenWidth, screenHeight;
	static float min;
	public static int mnwidth = 800, mnheight = 480;
	public static float minsj = 1;// 设计图宽度和高度中最小一个 用来放缩
	Dialog dialog;
	public MyCanvasView(Context context) {
		super(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		min = (screenWidth < screenHeight) ? screenWidth : screenHeight;
		minsj = (mnwidth < mnheight) ? mnwidth : mnheight;
		scale = min / minsj;
		initScaleWH();
	}

	public MyCanvasView(Context context, Dialog dialog) {
		super(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		float shortSide = (screenWidth < screenHeight) ? screenWidth : screenHeight;
		minsj = (mnwidth < mnheight) ? mnwidth : mnheight;
		scale = shortSide / minsj;
		this.dialog = dialog;
		initScaleWH();
	}

	/**
	 * 在有全局缩放有效的情况下 计算真实的显示的缩放参数
	 */
	public static void initScaleWH() {
		scalew=screenWidth/mnwidth;
		scaleh=screenHeight/mnheight;
	}

	/**
	 * Changes the design size and recomputes every factor. Buttons built earlier keep the bitmaps
	 * they scaled with the old factors.
	 */
	public static void setWH(int w, int h) {
		mnwidth = w;
		mnheight = h;
		min = (screenWidth < screenHeight) ? screenWidth : screenHeight;
		minsj = (mnwidth < mnheight) ? mnwidth : mnheight;
		scale = min / minsj;
		initScaleWH();
	}

	List<MyImageButton> mbl = new ArrayList<MyImageButton>();

	/**
	 * 增加带点击时间的 Image
	 * 
	 * 
	 * @param imgButton
	 */
	public void addImageButton(MyImageButton imgButton) {
		this.mbl.add(imgButton);
	}

	/**
	 * Integer order keeps drawing and hit-testing in ascending tag order.
	 */
	Map<Integer, MyImageButton> uil = new TreeMap<Integer, MyImageButton>(
			new Comparator<Integer>() {
				@Override
				public int compare(Integer o1, Integer o2) {
					return o1.compareTo(o2);
				}
			});

	/**
	 * Splits the asset text at each block marker. Only a block containing "scale9Enable" becomes a
	 * button. Its image path comes from fileNameData if present, otherwise from normalData. The x,
	 * y and tag values must parse as integers, or Integer.valueOf throws.
	 */
	public void addUIXML(String imgPath) {
		float shortSide = (screenWidth < screenHeight) ? screenWidth : screenHeight;
		minsj = (mnwidth < mnheight) ? mnwidth : mnheight;
		scale = shortSide / minsj;
	
		String buffer = readAssetsFile(getContext(), imgPath);
		String blockflag = "#EditorCommon.JsonModel.Component.GUI";
		int index = buffer.indexOf(blockflag);
		List<String> blocks = new ArrayList<String>();
		while (index != -1) {
			// Each pass drops the text up to the marker, so the loop ends once no marker is left.
			String firstop = buffer.substring(index + blockflag.length());
			buffer = firstop;
			index = firstop.indexOf(blockflag);
			String s = firstop.indexOf("scale9Enable") != -1 ? firstop : null;
			if (s != null) {
				s = StringUtil.getStr(s, "classname", "name", "scale9Enable");
				String imagePath = null;
				if (s.indexOf("fileNameData") != -1) {
					imagePath = StringUtil.getStr(s, "fileNameData", "\": \"",
							"\",");
				} else {
					imagePath = StringUtil.getStr(s, "normalData", "\": \"",
							"\",");
				}

				String x = StringUtil.getStr(s, "\"x\"", ": ", ",");
				String y = StringUtil.getStr(s, "\"y\"", ": ", ",");
				System.out.println(Integer.valueOf(x) + "+" + Integer.valueOf(y));
				Bitmap img = MyCanvasView.this.getImageFromAssetsFile(
						this.getContext(), imagePath);
//				这是屏幕原始宽高单位不变
				int offx = Integer.valueOf(x) - img.getWidth() / 2;
				// Turns a centre point measured from the bottom of the design into a top-left
				// corner. Example: mnheight 480, y 400 and image height 100 give offy 480 − 400 −
				// 50 = 30; x 100 and width 80 give offx 60. MyImageButton later multiplies both
				// offsets by the scale factors.
				int offy = MyCanvasView.mnheight - Integer.valueOf(y) - img.getHeight() / 2;			
				
				System.out.println(offx + "+" + offy);
				String tagstr = StringUtil.getStr(s, "\"tag\"", ": ", ",");
				MyImageButton imgbt = new MyImageButton(this.getContext(), img,
						offx, offy);
				// A repeated tag replaces the button stored earlier.
				uil.put(Integer.valueOf(tagstr), imgbt);
			}
		}
	}

	public MyImageButton getImageButtonByTag(int tag) {
		for (Map.Entry<Integer, MyImageButton> entry : uil.entrySet()) {
			// The Integer key is unboxed, so this compares values, not references.
			if (entry.getKey() == tag) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Returns null when the asset cannot be opened.
	 */
	public Bitmap getImageFromAssetsFile(Context context, String imgname) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(imgname);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Map.Entry<Integer, MyImageButton> entry : uil.entrySet()) {
			MyImageButton imageButton = entry.getValue();
			// Map buttons are drawn first, so list buttons appear above them.
			if (imageButton.isVisiable()) {
				Paint paint = new Paint();
				paint.setAlpha(imageButton.alpha);
				canvas.drawBitmap(imageButton.bitmap, imageButton.btrect.left,
						imageButton.btrect.top, paint);
			}
		}

		for (int i = 0; i < mbl.size(); i++) {
			MyImageButton imageButton = mbl.get(i);
			
			if (imageButton.isVisiable()) {
				Paint paint = new Paint();
				if (imageButton.alpha != 255) {
					paint.setAlpha(imageButton.alpha);
				}
				// A rotating button gains 3 degrees each time onDraw runs and turns about its
				// bitmap centre. It only keeps spinning while something triggers redraws.
				if(imageButton.isXZ){
					Matrix matrix = new Matrix();
					int left = (int) imageButton.btrect.left;
					int top = (int) imageButton.btrect.top;
					matrix.postTranslate(left, top);
					imageButton.angle+=3;
					matrix.postRotate(imageButton.angle, imageButton.bitmap.getWidth()/2+left , imageButton.bitmap.getHeight()/2+top);
					canvas.drawBitmap(imageButton.bitmap, matrix,paint);
				}else{
					canvas.drawBitmap(imageButton.bitmap, imageButton.btrect.left,
							imageButton.btrect.top, paint);
				}
				
				
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// p keeps the last list index hit by a button with either listener, so the button drawn on
		// top wins.
		int p = -1;
		for (int i = 0; i < mbl.size(); i++) {
			if (mbl.get(i).btrect.contains(x, y)
					&& mbl.get(i).isVisiable()) {
		
				if (mbl.get(i).cl != null) {
					p = i;
				    
				}
				
				if(mbl.get(i).cpl!=null){
					p=i;
				}
				
				
			}
		}
		if (p >= 0) {
			// Both callbacks are called; each one does nothing if its listener is unset.
			mbl.get(p).onClick();
			mbl.get(p).onClickPosition((int)x, (int)y);
		}

		// In the map only cl counts, and the highest matching tag wins because iteration is
		// ascending.
		int hitTag =-1;
		for (Map.Entry<Integer, MyImageButton> entry : uil.entrySet()) {
			MyImageButton imgbt = entry.getValue();
			if (imgbt.isVisiable() && imgbt.btrect.contains(x, y)
					&& imgbt.cl != null) {
				hitTag= entry.getKey();
			}
		}

		for (Map.Entry<Integer, MyImageButton> entry : uil.entrySet()) {
			if (hitTag  == entry.getKey()) {
				MyImageButton bt = entry.getValue();
				bt.onClick();
				bt.onClickPosition((int)x, (int)y);
				break;
			}
		}
		
		// Runs for every touch event delivered to the view, not only taps.
		invalidate();
		return super.onTouchEvent(event);
	}

	// 读取Assets
	public String readAssetsFile(Context mContext, String fileName) {
		String result = "";
		try {
			InputStream is = mContext.getAssets().open(fileName);
			int size = is.available();
			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// Convert the buffer into a string.
			result = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			result = "读取错误，请检查文件名";
		}
		return result;
	}

	/**
	 * 移除 指定的 Imagebutton
	 * 
	 * @param btn
	 */
	public void removeButton(MyImageButton btn) {
		mbl.remove(btn);
	}

	/**
	 * Removes every map entry holding this very object, compared by identity.
	 */
	public void removeFromUi(MyImageButton btn) {

		Iterator<Map.Entry<Integer, MyImageButton>> it = uil.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, MyImageButton> me = it.next();
			Integer key = me.getKey();
			MyImageButton value = me.getValue();
			if (value == btn) {
				System.out.println("delete this: " + key + " = " + key);
				it.remove();
			}
		}


	}
}
