/*
 * Shows a full-screen loading animation that redraws itself on every frame and then hands off to
 * the activity class passed in. When MessageUtil's load type is 7, onDraw shows the background
 * with a centred logo for the first two seconds. After that it shows either a filling progress bar
 * (loadDraw) or bouncing "加载中" characters (loadDraw1), chosen by gameHorial from
 * logoActJkzg.gameid. Each path sets HttpUtil's hasTakeNum flag, starts actClass and finishes the
 * hosting Activity, which must be the context because it is cast.
 */
package com.dorvitia.tool.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.ImageUtil;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.logoActJkzg;

public class JKZGloadingView extends View{

	Context context;
	
	Bitmap load0;
	
	Bitmap load1;
	
	Bitmap loadbg;
	
	Bitmap bar1;
	
	Bitmap bar2;
	
	int width,height;
	
	/**
	 * count is the number of frames the bar has advanced; co is how many frames it takes to fill
	 * the bar.
	 */
	int count,co = 60;
	
	boolean go,gameHorial;
	
	float textsize;
	
	long start;
    
	float add,addnum,adf;
	
	int zhen = 60;
	
	boolean zhengfan = true;
	
	int i = 0;
	
	String[] dian = {".",". .",". . ."};
	
	float x1,x2,x3,x4,y1,y2,y3,y4,addy1,addy2,addy3;
	
	Class actClass;
			
	@SuppressWarnings("deprecation")
	public JKZGloadingView(Context context,final Class actClass){
		super(context);
	
		this.actClass = actClass;
		
		this.context = context;
		
		start = System.currentTimeMillis();
		
		width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		 
		height = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		
		int ho = 0;
	
		if(width < height){
			
			ho = width;
		}else{
			
			ho = height;
		}
		
		// The scale factor uses the shorter screen side against a 480 px base, e.g. a 720x1280
		// screen gives 1.5.
		float wnum = ho / 480.0f;
				
		load0 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load.jpg");

		load1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load1.jpg");
		
		loadbg = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/loadbg.jpg");
		
		load0 = ImageUtil.imgMatix(load0, width, height);
		
		load1 = ImageUtil.imgMatixBili(load1, wnum);
		
		loadbg = ImageUtil.imgMatix(loadbg, width, height);
				
		if(logoActJkzg.gameid.equals("0")||logoActJkzg.gameid.equals("3")){
		
			gameHorial = false;
		}else{
			
			gameHorial = true;
		}
		
		// The bar images are loaded only here, which matches onDraw calling loadDraw only when
		// gameHorial is true.
		if(gameHorial){
						
			bar1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/bar1.png");
			
			bar2 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/bar2.png"); 
			
			bar1 = ImageUtil.imgMatixBili(bar1, wnum);
			
			bar2 = ImageUtil.imgMatixBili(bar2, wnum);
		}
		
		
		// ho/10 uses integer division, so with width 720 and ho 720 the glyphs start at x = 216,
		// 288, 360 and 432, each 72 px apart.
		x1 = width/2-ho/10*2; 
		x2 = width/2-ho/10*1;
		x3 = width/2+ho/10*0;
		x4 = width/2+ho/10*1;
		
		y1 = height/2;
		y2 = height/2;
		y3 = height/2;
		y4 = height/2;
		
		// This is the per-frame bounce step, using integer division, e.g. 1280/150 gives 8 px.
		add = height/150;
				
		textsize = ho/15;
	}
	
	public void loadDraw(Canvas canvas,Paint paint){
		
		if(count < co){
			
			count++;
		}
		
		canvas.drawBitmap(loadbg, 0, 0, paint);
		
		canvas.drawBitmap(bar1,width/2-bar1.getWidth()/2, getHeight() * 2 / 3, paint);
		
		System.out.println(count);
		
		// The filled slice grows with count, e.g. count 30 of 60 on a 400 px bar shows 200 px;
		// count is raised above, so it is at least 1 here.
		Bitmap b = Bitmap.createBitmap(bar2, 0, 0, count*bar2.getWidth()/co, bar2.getHeight());
		
		canvas.drawBitmap(b,width/2-bar2.getWidth()/2, getHeight() * 2 / 3, paint);
		
		String txt = count*100/co+"%";
		
		int txtw = (int) paint.measureText(txt);
		
		canvas.drawText(txt, width/2-txtw/2, getHeight() * 2 / 3-bar2.getHeight(), paint);
	
		String text = "加载中...";
				
		int ww = (int) paint.measureText(text);
		
		canvas.drawText(text, width/2-ww/2, getHeight() * 4 / 5, paint);
		
		if(count == co){
			
			HttpUtil.getInstance().hasTakeNum = true;
			
			// onDraw keeps firing after count reaches co, so go lets the activity switch be posted
			// only once.
			if(!go){
				
				go = true;
				new android.os.Handler().postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent(context,actClass);
					context.startActivity(intent);
					((Activity)context).finish();
				}
				}, 0);
			}
			
		}
	}
	
	public void zhongGaoDraw(Canvas canvas,Paint paint){
		
		canvas.drawBitmap(load0, 0, 0,paint);
		
		canvas.drawBitmap(load1, width/2-load1.getWidth()/2, height/2-load1.getHeight()/2,paint);
	}
	
	
	public void loadDraw1(Canvas canvas,Paint paint){
		
		canvas.drawBitmap(loadbg, 0, 0, paint);
	
		paint.setTextSize(50);
		
		canvas.drawText("加", x1, y1+addy1,paint);
		
		canvas.drawText("载", x2, y2+addy2,paint);
		
		canvas.drawText("中", x3, y3+addy3,paint);
		
		canvas.drawText(dian[i], x4, y4,paint);
		
		// 60-frame cycle: every 10 frames the bounce direction flips and the dots advance
		if(zhen >= 60){
			
			zhen = 0;
		}
		
		zhen++;
		
		// zhen runs 1..60, so the toggle happens on frames 10, 20, … 60, and the dot index cycles
		// 0, 1, 2.
		if(zhen%10 == 0){
			
			zhengfan = !zhengfan;
			
			i++;
			
			if(i>2){
				
				i = 0;
			}
		}
		
		if(zhengfan){
			
			adf = -1;
		}else{
			
			adf = 1;
		}
		
		// addnum moves by add in one direction for ten frames and then in the other, giving an
		// up-and-down offset.
		addnum += add*adf;
		
		// Frames 1–20 move 加, 21–40 move 载 and 41–60 move 中; each glyph keeps its last offset
		// outside its window.
		if(zhen <= 20){
			
			addy1 = addnum;
		}else if(zhen <= 40){
			
			addy2 = addnum;
		}else if(zhen <= 60){
			
			addy3 = addnum;
		}
		
		// start is set in the constructor, so this fires six seconds after creation, which
		// includes the two-second logo phase.
		if(System.currentTimeMillis()-start > 6000){
			
		HttpUtil.getInstance().hasTakeNum = true;
		
		if(!go){
			
			go = true; 
			  new android.os.Handler().postDelayed(new Runnable() {
			      public void run() {
			    	  Intent intent = new Intent(context,actClass);
			  		context.startActivity(intent);
			  		((Activity)context).finish();
			      }
			      }, 0);
			}
		}
		}
	
		@Override
		protected void onDraw(Canvas canvas) {

			Paint paint = new Paint();

			paint.setTextSize(textsize);

			// With any other load type nothing is drawn, but invalidate still runs.
			if(MessageUtil.getInstance().getLoadType() == 7){

				if(System.currentTimeMillis()-start < 2000){

					zhongGaoDraw(canvas, paint);

				}else {

					if (gameHorial) {

						loadDraw(canvas, paint);

					}else{

						loadDraw1(canvas,paint);
					}

				}

			}

			// Requesting another frame from inside onDraw keeps the animation and timers advancing
			// continuously.
			invalidate();
			
			super.onDraw(canvas);
		}

}
