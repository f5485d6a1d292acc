package com.dorvitia.tool.gameView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.DialogFreePay;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPayResult;

public class freePayWidowView extends View {
	public static int time=0;
	public int payBitIndex;
	PaySuccessInterface psi;
	public View payWidowView;
	Bitmap[] payArrayBit;
	Bitmap payBG, button;
	Bitmap freeNum;
	int coinNum;
	RectF   buttonRect,exit;
	public int width, height;
	String displayText="";
	boolean mymmpa;
	String paycode;
	Dialog dialog;
	float textSize;
	Window dialogWindow;
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		canvas.drawBitmap(payBG, 0, 0, paint);
		int len = (int)paint.measureText(displayText);
		paint.setAlpha(120);
		if(MymmPay.getInstance().getUmNumber()==2){
			canvas.drawText(displayText, width / 2 - len/2,height/2, paint);
		}else{
			canvas.drawText(displayText, width / 2 - len/2,height*7/8, paint);
		}
		canvas.drawBitmap(button, buttonRect.left,buttonRect.top, paint);
		super.onDraw(canvas);
	}

	
	public boolean onTouchEvent(MotionEvent event) {
		dialog.dismiss();
		WinPayResult.getInstance().freeResult(true,time,coinNum);
		invalidate();
		return super.onTouchEvent(event);
	}

	
	public freePayWidowView(Context context,Dialog dialog) {
		super(context);
		this.dialog=dialog;
		coinNum=DialogFreePay.coinNum;
		payBitIndex=DialogFreePay.payBitIndex;
		time=payBitIndex;
		width = (int) MymmPay.getInstance().screenWidth;
		height = (int) MymmPay.getInstance().screenHeight;
		float min=width>height?height:width;
		float scale=min/480;
        payArrayBit = new Bitmap[2];
		if(payBitIndex==1){
			displayText="点击拆红包免费获取50"+WinPayResult.coinName;
		}else{
			displayText="点击拆红包免费获取100"+WinPayResult.coinName;
		}
		payBG=ImageUtil.getImageFromAssetsFile(context,"extendsImage/rdbg.png");
		payBG=ImageUtil.imgMatix(payBG, width, height);
		button=ImageUtil.getImageFromAssetsFile(context,"extendsImage/button.png");
		button=ImageUtil.imgMatixBili(button, scale);
		buttonRect=new RectF(width/2-button.getWidth()/2, height/2+height/30,width/2+button.getWidth()/2, height/2+button.getHeight()+height/30);
		textSize=20*scale;
		
	}

}
