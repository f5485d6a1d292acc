/*
 * Gates app start-up behind an update check, a network wait and an optional login, then plays a
 * progress animation before switching activity. The constructor reads configuration through
 * getMetaData, loads images by loadType, and switches activity at once for load type 3 or operator
 * names starting "DX" or "LT". onDraw runs every frame. It waits for
 * AppSecondEntryUpdate.update(), then for HttpUtil's hasTakeNum or ten seconds, then calls initUm
 * once, and for "HW" names with sdkKind of 1 or more it waits for login state 1. drawLoading then
 * advances loadNum toward co, decides at step 10 whether the "megjb" library is needed, loads it
 * on a thread at 30, holds near 90 until it is loaded, and calls changeAct at 99.
 */
package com.dorvitia.tool.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.dorvitia.mypay.AppSecondEntryUpdate;
import com.dorvitia.mypay.StringUtil;
import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.core.GolablMthodUtil;
import com.dorvitia.tool.logoAct;
import com.dorvitia.tool.logoActJkzg;

public class loadingView extends View {    
	Context context;

	Bitmap load0;
	Bitmap load1;
	Bitmap loadzg;
	Bitmap sign;
	int width, height;
	float textsize;
	int cardKind;
	Bitmap bar1;
	Bitmap bar2;
	Bitmap loadbg;
	int libKind;
    Bitmap loginBit;  
	float loadNum;
	long staTime = 0;
	int co = 100;
	int HwTimeControl;
	int hwLoginStep = 0;
	String onlineNumName = "";
	String sdkKind = "0";
	int loadType = 0;
	boolean isFirstTime;
	boolean initU = false;
	long jcwttime;
	boolean hasloadso;
	int waitTime;
	int waitTime1 = 0;
	boolean hasBG;
	RectF login;
	public loadingView(Context context) {
		super(context);

		this.context = context;

		isFirstTime = MessageUtil.getInstance().getIsFirstTime();
		
		staTime = System.currentTimeMillis();

		width = GolablMthodUtil.getWeidth(context);
		
		height = GolablMthodUtil.getHeight(context);

		AppSecondEntryUpdate.getInstance().init(context);

		MessageUtil.getInstance().dealApplicationHttpMesssage(context);
		
		// This must run before the loadType and onlineNumName checks below, otherwise they would
		// see their initial values 0 and "".
		getMetaData();
		
		cardKind = StringUtil.getOperatorType(context);

		int ho = 0;

		if (width < height) {

			ho = width;
		} else {

			ho = height;
		}

		float wnum = ho / 480.0f;

		load0 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load.jpg");

		load0 = ImageUtil.imgMatix(load0, width, height);
		
		// login is created only when login.png exists; it stays null otherwise, and onTouchEvent
		// checks for that.
		if(StringUtil.isFileAssetsExists(context, "login.png", "extendUiImage")){
		
		loginBit = ImageUtil.getImageFromAssetsFile(context,"extendUiImage/login.png");
		
		loginBit = ImageUtil.imgMatixBili(loginBit, wnum);

		int x = width/2;
		
		int y = height*2/3;
		
		login = new RectF(x-loginBit.getWidth()/2, y-loginBit.getHeight()/2, x+loginBit.getWidth()/2, y+loginBit.getHeight()/2);
		}

		if(loadType == 0){
			
			bar1 = ImageUtil.getImageFromAssetsFile(context,"extendUiImage/bar1.png");
	
			bar2 = ImageUtil.getImageFromAssetsFile(context,"extendUiImage/bar2.png");
			
			bar1 = ImageUtil.imgMatixBili(bar1, wnum);
			
			bar2 = ImageUtil.imgMatixBili(bar2, wnum);
		}

		if(loadType == 1){
			
			load1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load1.jpg");
			
			loadzg = ImageUtil.getImageFromAssetsFile(context,"extendUiImage/loadzg.png");
	
			sign = ImageUtil.getImageFromAssetsFile(context,"extendUiImage/sign.png");
			
			load1 = ImageUtil.imgMatixBili(load1, wnum);
			
			loadzg = ImageUtil.imgMatixBili(loadzg, wnum);
			
			sign = ImageUtil.imgMatixBili(sign, wnum);
		}
		
		if(StringUtil.isFileAssetsExists(context, "load.jpg", "extendUiImage")){
			
			hasBG = true;
		}
		
		textsize = ho / 20;

		// Load type 3 forces the MiGu flag and loads the native library synchronously before
		// switching; DX and LT names switch without it.
		if(loadType == 3){
			
			logoAct.setLoadMiGu(true);

			System.loadLibrary("megjb");
			
			changeAct();
			
		}else if(onlineNumName.startsWith("DX")){

			changeAct();
		}else if(onlineNumName.startsWith("LT")){

			changeAct();
			
		}else{

		if(onlineNumName.startsWith("AZ")){

		System.out.println("skdkind+++++++++++++++++" + sdkKind);

		if (!sdkKind.equals("0")) {

			HwTimeControl = 180;
		}
		
		}

		jcwttime = System.currentTimeMillis();
		
		System.out.println("DefineLoadingView=============create==");
		}
	}

	public void beInit(){
		
		System.out.println("=========beforeLoadInit=========");
		
		MymmPay.getInstance().beforeLoadInit(context);
	}

	public void changeAct(){

		boolean misgu = logoAct.isLoadMiGu();
		
		// The MiGu flag picks the target: the billing activity, looked up by name, or logoActJkzg.
		if (misgu) {

			new android.os.Handler().postDelayed(new Runnable() {
				public void run() {
					Class actClass = null;
					try {
						actClass = Class.forName("cn.cmgame.billing.api.GameOpenActivity");
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(context,actClass);
					context.startActivity(intent);
					// For "HW" names the current activity is kept alive instead of finished.
					if (!onlineNumName.startsWith("HW")) {
						((Activity) context).finish();
					}
				}
			}, 0);

		} else {

			new android.os.Handler().postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent(context,logoActJkzg.class);
					context.startActivity(intent);
					if (!onlineNumName.startsWith("HW")) {
						((Activity) context).finish();
					}
				}
			}, 0);
		}
	
		
	}
	public void drawLoading(Canvas canvas,Paint paint){
		
		// On the first call loadNum goes 0→1 here and then 1→2 just below, so the first frame
		// advances two steps.
		if (loadNum == 0) {

			System.out.println("sdkkind-----------" + sdkKind);

			loadNum++;
		}

		if (loadNum < co) {

			loadNum++;
		}
		if (loadNum == 10) {

			isloadMiGuso();
		}
		
		// The library load runs off the UI thread; hasloadso becomes true only after
		// System.loadLibrary returns.
		if(loadNum == 30){

			if(logoAct.isLoadMiGu()){

				new Thread(new Runnable() {

					@Override
					public void run() {

						System.loadLibrary("megjb");

						hasloadso = true;

					}
				}).start();
			}
			
		}
		// hold the progress until the library has finished loading
		if(loadNum == 90){

			if(logoAct.isLoadMiGu()){

				if(!hasloadso){

					// The next frame's increment brings it back to 90, so the bar stays at 89
					// between frames until hasloadso is set.
					loadNum--;
				}
			}

		}
		// loadNum passes 99 only once (98→99, then 100 and capped), so changeAct runs a single
		// time.
		if (loadNum == 99) {

			changeAct();
		}
		

		

		ImageUtil.DrawBitmap(load0, 0, 0, canvas, paint);

		if(loadType == 0){
	
			loadDraw(canvas, paint);
		}else if(loadType == 1){
			
			loadDraw1(canvas,paint);
		}else if(loadType == 2){
	
			loadDraw2(canvas,paint);
		}
}
	
//获取配置信息
public void getMetaData(){
	
	loadType = MessageUtil.getInstance().getLoadType();
	
	libKind = MessageUtil.getInstance().getLibKind();
	
	onlineNumName = MessageUtil.getInstance().getOnlineNumName();
}


	public void initUm(){

		MymmPay.getInstance().initApplication();
		sdkKind = MessageUtil.getInstance().sdkKind;
	}

	public void isloadMiGuso() {

		// An isQDMG() result overrides the operator and SDK checks below.
		if(MessageUtil.getInstance().isQDMG()){

			logoAct.setLoadMiGu(true);
			
			System.out.println("loadmigu");
			
		}else{

		// EMPTY, DX and LT names never set the MiGu flag here.
		if (onlineNumName.equals("EMPTY")||onlineNumName.startsWith("DX")||onlineNumName.startsWith("LT")) {

			
		} else {

			
			String yyskind = MessageUtil.getInstance().getSdkKind();

			// sdkKind "0" and "2" always try loadMiguSo; "1" does so only for names starting "SG"
			// or "BD".
			if (yyskind.equals("0")) {

				loadMiguSo();
			} else if (yyskind.equals("1")) {

			if (onlineNumName.startsWith("SG")) {

				loadMiguSo();
			}else if(onlineNumName.startsWith("BD")){
				
				loadMiguSo();
			} 
			
			System.out.println("onlineNumName==========="+onlineNumName);
				
			} else if (yyskind.equals("2")) {

				loadMiguSo();
			}

		}
		}
	}
	public void loadMiguSo(){

		// Charge20.xml must be among the assets. Card kind 0 always sets the flag; other kinds set
		// it only when MymmPay's per-kind entry is false.
		if (StringUtil.isFileAssetsExists(context, "Charge20.xml", "")) {

			if (cardKind == 0) {
				logoAct.setLoadMiGu(true);
			} else {

				System.out.println("MymmPay.getInstance().isloadMiguSo[cardKind]"+"==========="+MymmPay.getInstance().isloadMiguSo[cardKind]);

				if (!MymmPay.getInstance().isloadMiguSo[cardKind]) {

					logoAct.setLoadMiGu(true);
				}
			}

		}
	
	}
	public void loadDraw(Canvas canvas,Paint paint){
		
		ImageUtil.DrawBitmap(bar1, width/2-ImageUtil.getBitmapWidth(bar1)/2, getHeight() * 2 / 3, canvas, paint);
		
		// The slice grows with loadNum, e.g. a 300 px bar at loadNum 50 of 100 shows 150 px.
		Bitmap b = ImageUtil.createBitmap(bar2, 0, 0, (int) (ImageUtil.getBitmapWidth(bar2)*loadNum/co), ImageUtil.getBitmapHight(bar2));
		
		ImageUtil.DrawBitmap(b, width/2-ImageUtil.getBitmapWidth(bar2)/2, getHeight() * 2 / 3, canvas, paint);

		// The float division makes the text show decimals, e.g. "50.0%".
		String txt = "正在加载初始化资源..."+(loadNum*100/(float)co)+"%";
		
		if(loadNum >= co){
			
			txt = "资源加载完毕正在启动游戏...";
		}
		
		if(hasBG){

			int txtw = (int) paint.measureText(txt);

			canvas.drawText(txt, width/2-txtw/2, getHeight() * 2 / 3+ImageUtil.getBitmapHight(bar2)+textsize, paint);

		}

	}
	
	public void loadDraw1(Canvas canvas, Paint paint){
		
		ImageUtil.DrawBitmap(load1, width/2-load1.getWidth()/2, height*2/5-load1.getHeight()/2, canvas, paint);
		
		ImageUtil.DrawBitmap(sign, width/2-sign.getWidth()/2, height*2/5+load1.getHeight()/2+sign.getHeight(), canvas, paint);
		
		ImageUtil.DrawBitmap(loadzg, width-loadzg.getWidth(), height-loadzg.getHeight(), canvas, paint);
	}
	
    public void loadDraw2(Canvas canvas,Paint paint){
		
		paint.setTextSize(textsize);
		
		paint.setColor(Color.GRAY);
		
		// This draws a 10 px grey strip at 39/40 of the view height, with a yellow fill whose
		// width is proportional to loadNum/co.
		canvas.drawRect(0, getHeight()*39/40, width, getHeight() * 39 / 40+10, paint);
		
		paint.setColor(Color.YELLOW);
		
		canvas.drawRect(0, getHeight()*39/40, width*loadNum/co, getHeight() * 39 / 40+10, paint);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	  
		Paint paint = new Paint();
		
		paint.setTextSize(textsize);
		
		paint.setColor(Color.WHITE);
						
		// While the update check is pending, jcwttime keeps being reset, so the ten-second network
		// timeout counts from when the update finished.
		if(!AppSecondEntryUpdate.getInstance().update()){
			
			ImageUtil.DrawBitmap(load0, 0, 0, canvas, paint);
		
			String txt = "正在检测更新中，请稍后...";
			
			int txtw = (int) paint.measureText(txt);
			
			if(hasBG){
				
				canvas.drawText("正在检测更新中，请稍后...", width/2-txtw/2, getHeight() * 2 / 3+ImageUtil.getBitmapHight(bar2)+textsize, paint);
				
			}
			
			jcwttime = System.currentTimeMillis();
			
		}else
		if(HttpUtil.getInstance().hasTakeNum || System.currentTimeMillis()-jcwttime >= 10000){
			
			// initUm fills sdkKind, so the "HW" check right after it sees the configured value
			// instead of the default "0".
			if(!initU){
			
				initUm();
				
				initU = true;
			}
				if(onlineNumName.startsWith("HW")&&Integer.valueOf(sdkKind)>=1){
					
				// hwLoginStep makes connect and beforeLoadInit run only on the first frame of this
				// phase.
				if(hwLoginStep == 0){
				
					hwLoginStep = 1;
					
					MymmPay.getInstance().otherbspi.connect(context);
					
					if(onlineNumName.startsWith("HW")){
						
						System.out.println("ontouchenvent------login");
						
						System.out.println("ontouchenvent------sdkKind:"+sdkKind);
						
						if(!sdkKind.equals("0")){
								
							System.out.println("hw------login");
							
							MymmPay.getInstance().otherbspi.beforeLoadInit(context);
						}
					}
								
				}
				
				ImageUtil.DrawBitmap(load0, 0, 0, canvas, paint);
				
				// For "HW" logins, progress advances only while getLoginState() returns 1;
				// otherwise only the background is drawn.
				if(MymmPay.getInstance().otherbspi.getLoginState() == 1){
					
					drawLoading(canvas,paint);
					
				}
				
			}else{
				
				drawLoading(canvas,paint);
			}
			
			
		}else{
			
			ImageUtil.DrawBitmap(load0, 0, 0, canvas, paint);
			
			String txt = "正在检测网络，请稍后...";
			
			// Five seconds after the update check, the waiting text changes to a poor-network
			// message; at ten seconds the branch above takes over.
			if(System.currentTimeMillis()-jcwttime >= 5000){

				txt = "您的网络状态不好，请稍后...";
			}
			
			if(hasBG){
				
				int txtw = (int) paint.measureText(txt);

				canvas.drawText(txt, width/2-txtw/2, getHeight() * 2 / 3+ImageUtil.getBitmapHight(bar2)+textsize, paint);
				
			}
			
		}
		
		
		invalidate();

		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x = event.getX();
		float y = event.getY();
		
	
		
		// A tap inside the login rectangle on an "HW" build with non-"0" sdkKind runs the SDK's
		// beforeLoadInit again.
		if(onlineNumName.startsWith("HW")){
		
			System.out.println("ontouchenvent------login");
			
			if(login != null && login.contains(x, y)){
			
				System.out.println("ontouchenvent------sdkKind:"+sdkKind);
			
				if(!sdkKind.equals("0")){
					
					System.out.println("hw------login");

		MymmPay.getInstance().otherbspi.beforeLoadInit(context);
		}
			}
		}
		
		
		return super.onTouchEvent(event);
	}
	
	
}
