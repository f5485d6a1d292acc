package com.dorvitia.tool.gameView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.YaoBai;

public class ZPpayWidowView extends View  {

	public int width, height;
	int[] zpData;
	public int item=12;
	public int payBitIndex;
	private int gameState;
	PaySuccessInterface psi;
	int payId;
	float scale;
	YaoBai yaoBai;
	public View payWidowView;
	float alpha=85;
	int frameCount=0;
	Bitmap back;
	Bitmap close;
	Bitmap payBG;
	int coinNum;
	Bitmap  bg1,config1;
	RectF exit, config1Rect,configCenterRect;
	boolean mymmpa;
	static Bitmap handImage1, handImage2, hand;
	Bitmap loadbgtitle,loadbg, config;
	String paycode;
	Dialog dialog;
	String coinname;
	int type;
	int min;
	Dialog xinshouYindao;
	Window dialogWindow;
	private Bitmap[] yindao;
	boolean start=false;
	
	
	public ZPpayWidowView(Context context,Dialog dialog) {
		super(context);
		this.dialog=dialog;
		zpData=MymmPay.getInstance().pcfmi.getZP();
		width = (int) MymmPay.getInstance().screenWidth;
		height = (int) MymmPay.getInstance().screenHeight;
		float scale = (width > height ? height : width) / 500f;

		loadbgtitle= ImageUtil.getImageFromAssetsFile(context,"extendsImage/login.png");
		loadbg = ImageUtil.getImageFromAssetsFile(context,"extendsImage/bg.png");
		config = ImageUtil.getImageFromAssetsFile(context,"extendsImage/zz.png");
		bg1 = ImageUtil.getImageFromAssetsFile(context,"extendsImage/bg001.png");
		config1 = ImageUtil.getImageFromAssetsFile(context,"extendsImage/bg001.png");
		System.out.println("scalse-----------"+scale);
		
		loadbg=ImageUtil.imgMatixBili(loadbg, scale);
		loadbgtitle=ImageUtil.imgMatixBili(loadbgtitle, scale);
		config=ImageUtil.imgMatixBili(config, scale);
		bg1=ImageUtil.imgMatixBili(bg1, scale);
		config1=ImageUtil.imgMatixBili(config1, scale);
		exit = new RectF(width, 0,
				width, 0);
		
		config1Rect = new RectF(width*2/3 - config1.getWidth()/2 - width/6,
				height*2/3 + bg1.getHeight()/3 - config1.getHeight()/2 + height/8,
				width*2/3 + config1.getWidth()/2 - width/6,
				height*2/3 + bg1.getHeight()/3 + config1.getHeight()/2 + height/8);
		configCenterRect = new RectF(
				width/2 -  config.getWidth()/2,
				height/2-  config.getWidth()/2,
				width/2+  config.getWidth()/2,
				height/2+  config.getWidth()/2);
		yaoBai=new YaoBai(3600,zpData);
		// Closes the wheel and falls back to the win-pay flow if the user never touches it within 10 seconds
		new Thread(new Runnable() {	
			@Override
			public void run() {
				try {
					Thread.sleep(1000*10);
				} catch (InterruptedException e) {
					e.printStackTrace();	
				}
				if(!start){
					dialog.dismiss();
					MymmPay.getInstance().pcfmi.enterGameWinPay();
				}	
			}
		}).start();
		
	}

	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		if(yaoBai.state==3){
			frameCount++;
			if(frameCount>=100){
				MymmPay.getInstance().pcfmi.zhuanPanFreePay(yaoBai.zx);
				dialog.dismiss();
			}
		}else if(yaoBai.state==2){
			yaoBai.state=3;
		}
		canvas.drawBitmap(config1, config1Rect.left, config1Rect.top, paint);
		canvas.drawBitmap(loadbgtitle, width/2 - loadbgtitle.getWidth()/2, height/2 -loadbg.getHeight()/2-loadbgtitle.getHeight()-yaoBai.yy, paint);
		canvas.drawBitmap(loadbg, width/2 - loadbg.getWidth()/2-yaoBai.yx, height/2 -loadbg.getHeight()/2-yaoBai.yy, paint);
		yaoBai.xuanzhuan(config, canvas, paint, width/2 - config.getWidth()/2-yaoBai.yx, height/2 - config.getHeight()/2-yaoBai.yy, config.getWidth()/2, config.getHeight()/2);	
		invalidate();
		super.onDraw(canvas);
	}

	
	public boolean onTouchEvent(MotionEvent event) {
		float touchx = event.getX();
		float touchy = event.getY();
		if(!start){
			start=true;
			yaoBai.startxz = true;
		}
		if (configCenterRect.contains(touchx, touchy)) {
			if(!start){
				start=true;
				yaoBai.startxz = true;
			}
		}
		if (exit.contains(touchx, touchy)) {
			dialog.dismiss();
		}
		return super.onTouchEvent(event);
	}


}
