package com.dorvitia.tool.gameView;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.DialogPay;
import com.dorvitia.tool.ExitPayResult;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.WinPay;
import com.dorvitia.tool.WinPayResult;

public class payWidowView  extends View {
	public static WinPay instance;
	public View payWidowView;
	public int width, height;
	public int payBitIndex;
	Bitmap bg,payBG,back,button;
	RectF buttonRect,exit;
	String paycode;
	
	WindowManager windowManager;
	WindowManager.LayoutParams param;
	Dialog dialog;
	float payMoney;
	PaySuccessInterface psi;
	int payId;
	boolean isClean;
	boolean isFullScreen;
	public String centerStr="升级到尊贵vip，";
	public String yuan="￥";
	int rdbglen=3;
	Boolean hasShow=false;
	boolean mymmpa;
	int coin;
	String coinName;
	int coinMoey;
	float textSize;
	public static int backAlpha=45;
	private Context context;
	Window dialogWindow;

	public payWidowView(Context context,Dialog dialog) {
		super(context);
		this.context=context;
		this.dialog=dialog;
		payBitIndex=DialogPay.payBitIndex;
		paycode=DialogPay.paycode;
		payMoney=DialogPay.payMoney;
		psi=DialogPay.psi;
		payId=DialogPay.payId;
		isClean=DialogPay.isClean;
		isFullScreen=DialogPay.isFullScreen;
		mymmpa=DialogPay.mymmpa;
		width = (int) MymmPay.getInstance().screenWidth;
		height = (int) MymmPay.getInstance().screenHeight;
		bg=ImageUtil.getImageFromAssetsFile(context,"extendsImage/dialogBg.png");
		int min=width>height?height:width;
		float scale=min/480f;
		System.out.println("min"+min);
		if(payBitIndex==10){
			payBG=ImageUtil.getImageFromAssetsFile(context,"extendsImage/exitbg.jpg");
			back=ImageUtil.getImageFromAssetsFile(context,"extendsImage/xx.png");
			back=ImageUtil.imgMatix(back, min/18, min/18);
			exit=new RectF(width-back.getWidth(), 0,width, back.getHeight());
		}else{
			button=ImageUtil.getImageFromAssetsFile(context,"extendsImage/button.png");
			back=ImageUtil.getImageFromAssetsFile(context,"extendsImage/xx.png");
			if(MymmPay.getInstance().getUmNumber()==2){
				back=ImageUtil.getImageFromAssetsFile(context,"extendsImage/xx1.png");
			}
			bg=ImageUtil.getImageFromAssetsFile(context,"extendsImage/dialogBg.png");
			button=ImageUtil.imgMatixBili(button, scale);
			buttonRect=new RectF(width/2-button.getWidth()/2, height/2+height/30,width/2+button.getWidth()/2, height/2+button.getHeight()+height/30);
			payBG=ImageUtil.getImageFromAssetsFile(context,"extendsImage/rdbg.png");
			back=ImageUtil.imgMatix(back, min/12, min/12);
			if(isClean){
				backAlpha=120;
				textSize=20*scale;
			}else{			
				backAlpha=30;
				textSize=12*scale;
			}
		}
		payBG=ImageUtil.imgMatix(payBG, width, height);
		float xoff=5*scale;
		float yoff=-3*scale;
		exit=new RectF(width-back.getWidth()  , 0,width, back.getHeight() );
		if(MymmPay.getInstance().getUmNumber()==2){
			exit=new RectF(width*3/4+xoff, height/5+yoff,width*3/4+back.getWidth()+xoff, height/5+back.getHeight()+yoff);
		}else{
			exit=new RectF(width*3/4+xoff*6, height/5+yoff*11,width*3/4+back.getWidth()+xoff*6, height/5+back.getHeight()+yoff*11);
		}
		coin=WinPayResult.getInstance().coin[payId-WinPayResult.addPayCode];
		coinName=WinPayResult.coinName;
		coinMoey=(int)WinPayResult.Tmone[payId-WinPayResult.addPayCode];

	}

	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		canvas.drawBitmap(payBG, 0, 0, paint);
		if(payBitIndex==10){
			paint.setAlpha(backAlpha);
			canvas.drawBitmap(back, exit.left, exit.top, paint);
		}else{
			canvas.drawBitmap(button, buttonRect.left,buttonRect.top, paint);
			int len=(int)paint.measureText(centerStr+coin+coinName);
			canvas.drawBitmap(back, exit.left, exit.top, paint);
			paint.setAlpha(backAlpha);
			String coinNum=coin+"";
			if(coin>10000){
				coinNum=(coin/10000f)+"万";
			}
			String centerStr=coinNum+coinName+coinMoey+yuan;
			if(isClean){
				String mStr="点击拆红包花费"+coinMoey+"元购买"+coinNum+coinName;				
				int len1=(int)paint.measureText(mStr);
				float hh;
				if(MymmPay.getInstance().getUmNumber()==2){
					hh=height*4/8;					
				}else{
					hh=height*7/8;		
				}
				canvas.drawText(mStr, width / 2 - len1/2,hh, paint);
			}else{
				canvas.drawText(centerStr, textSize, height-textSize, paint);
			}
		}
		invalidate();
		super.onDraw(canvas);
	}
	
	
	public boolean onTouchEvent(MotionEvent event) {
		float touchx = event.getX();
		float touchy = event.getY();
		if(exit.contains(touchx, touchy)) {
			SharedPreferences prefs = context.getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE);
			int closeTime =prefs.getInt("CLOSE_TIME", 0);
			closeTime+=1;
			prefs.edit().putInt("CLOSE_TIME", closeTime).commit();
			dialog.dismiss();
			MymmPay.getInstance().dpv.remove(dialog);
			if(payBitIndex==10){				
				WinPayResult.getInstance().exitGame();
			}
		}else{
			if(payBitIndex==10){
				if(mymmpa){
					MymmPay.getInstance().payAll(psi,paycode,payMoney);
				}else{
					MymmPay.getInstance().payAll(ExitPayResult.getInstance(),paycode,payMoney);
				}
			}else{
				if(!isFullScreen){
					if(buttonRect.contains(touchx, touchy)){
						if (mymmpa) {
							MymmPay.getInstance().payAll(psi,paycode,payMoney);
						} else {
							MymmPay.getInstance().payAll(WinPayResult.getInstance(),paycode,payMoney);
						}
					}
				}else{
					if (mymmpa) {
						MymmPay.getInstance().payAll(psi,paycode,payMoney);
					} else {
						MymmPay.getInstance().payAll(WinPayResult.getInstance(),paycode,payMoney);
					}
				}
			}
		}
		invalidate();
		return super.onTouchEvent(event);
	}

}
