/*
 * Clickable image whose position x, y is in design coordinates. Its bitmap is scaled on
 * construction by the static factors of MyCanvasView. flushRect maps the position to screen pixels
 * in btrect, which the view uses for drawing and hit-tests. The view calls the cl and cpl
 * listeners. isXZ and angle drive the rotation drawn in onDraw.
 */
package com.dorvitia.tool.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.dorvitia.tool.ImageUtil;

/**
 * 图像button 的绘图区域及 一些功能，包括有点击事件 点击位置 滑动 旋转
 * 
 *
 */
public class MyImageButton implements ObjectInterface {
	public int alpha = 255;
	public Bitmap bitmap;
	/**
	 * A copy of MyCanvasView's static values taken at construction; later changes there are not
	 * seen.
	 */
	float screenWidth, screenHeight;
	public float x, y;
	float min;
	public RectF btrect;
	public ClickListn cl;
	public ClickPositionListener cpl;
	public Context context;
    boolean isXZ;
    public int  angle;
	@Override
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		this.flushRect();
	}

	/**
	 * Unlike setPosition(int, int), btrect keeps its old value until flushRect is called.
	 */
	public void setPosition(Positon positon) {
		this.x = positon.x;
		this.y = positon.y;
	}
	
	public Positon getPositon(){
		return new Positon(x,y);
	}

	@Override
	public void setPositionX(int x) {
		this.x = x;
		this.flushRect();
	}

	@Override
	public void setPositionY(int y) {
		this.y = y;
		this.flushRect();
	}

	@Override
	public void addTo(View view) {
	}

	float scale;

	public MyImageButton(Context context, Bitmap bitmap, float x, float y) {
		this.context = context;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		scale =MyCanvasView.scale;
		this.bitmap = ImageUtil.imgMatixBili(bitmap, MyCanvasView.scalew,MyCanvasView.scaleh);
		flushRect();
	}

	/**
	 * ispos true scales per axis, as the other constructors do. False uses the uniform scale,
	 * which keeps the image's aspect ratio.
	 */
	public MyImageButton(Context context, Bitmap bitmap, float x, float y,boolean ispos) {
		this.context = context;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		scale =MyCanvasView.scale;
		float sw= this.scale ;
		float sh= this.scale ;
		if(ispos){
			sw= MyCanvasView.scalew;
			sh= MyCanvasView.scaleh;
		}
		this.bitmap = ImageUtil.imgMatixBili(bitmap, sw,sh);
		flushRect();
	}
	
	public MyImageButton(Context context, String imgPath, float x, float y) {
		this.context = context;
		screenWidth = MyCanvasView.screenWidth;
		screenHeight = MyCanvasView.screenHeight;
		this.x = x;
		this.y = y;
		scale = MyCanvasView.scale;
		bitmap = ImageUtil.getImageFromAssetsFile(context, imgPath);
		bitmap = ImageUtil.imgMatixBili(bitmap,MyCanvasView.scalew,MyCanvasView.scaleh);
		flushRect();
	}

	// 重新确定显示区域 当图片发生变化时
	public void flushRect() {
		// Example: x 60, y 30, scalew 2.4 and scaleh 2.25 give left 144 and top 67.5. The width
		// and height come from the already scaled bitmap.
		btrect = new RectF(x*MyCanvasView.scalew, y*MyCanvasView.scaleh, x*MyCanvasView.scalew
				+ (bitmap.getWidth()),y*MyCanvasView.scaleh + (bitmap.getHeight()));
	}

	/**
	 * Scales the current bitmap again, so repeated calls compound, and btrect is not refreshed.
	 */
	public void setScalse(float scale) {
		bitmap = ImageUtil.imgMatixBili(bitmap, scale, scale);
	}
	public void setScalse(float scalew,float scaleh){
		bitmap = ImageUtil.imgMatixBili(bitmap, scalew,scaleh);
	}

	public void setFullScreen() {
		// Stretches the bitmap to the screen size recorded at construction.
		bitmap = ImageUtil.imgMatix(bitmap, screenWidth, screenHeight);
	}

	public void setAlpha(int a) {
		alpha = a;
	}

	/**
	 * New images use the uniform scale only, not the per-axis factors used at construction.
	 */
	public void changeImage(Bitmap newimage) {
		this.bitmap = newimage;
		this.bitmap = ImageUtil.imgMatixBili(bitmap, scale);
		flushRect();
	}

	public void changeImage(String imgPath) {
		Bitmap bit = ImageUtil.getImageFromAssetsFile(context, imgPath);
		bit = ImageUtil.imgMatixBili(bit, scale);	
		this.bitmap = bit;
		flushRect();
	}

	boolean visiable = true;

	public void setVisiable(boolean v) {
		this.visiable = v;
	}

	public boolean isVisiable() {
		return this.visiable;
	}

	public void onClick() {
		if (this.cl != null) {
			this.cl.onclick();
		}
	}

	public void onClickPosition(int x ,int y ){
		if(this.cpl!=null){
			this.cpl.onClick(x, y);
		}
	}

	@Override
	public void setOnClickListen(ClickListn listen) {
		this.cl = listen;
	}

	public void setOnClickPositionListener(ClickPositionListener position){
		this.cpl=position;
	}
	
	/**
	 * Starts rotation; stapXZ stops it but keeps the angle reached.
	 */
	public void setXZ(){
		isXZ=true;
	}
	public void stapXZ(){
		isXZ=false;
	}

}
