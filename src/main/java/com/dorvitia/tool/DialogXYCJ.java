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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.PaySuccessInterface;

import java.util.Random;

/**
 * Full-screen pick-a-card dialog. kpstate is the stage: 0 waits for a tap, 1 shrinks the chosen
 * back, 2 grows its face, 3 shrinks the other backs, 4 grows their faces, 5 shows everything with
 * the buttons live.
 */
public class DialogXYCJ extends Dialog implements PaySuccessInterface {
	public View payWidowView;
	public int width, height;
	public int payBitIndex;
	Window dialogWindow;
	RectF exit;

	Bitmap payBG, back;
	int fpindex, kpstate = 0;
	String paycode;
	boolean mymmpa;
	int coinNum;
	int[] permutation;
	Bitmap fullScreenOverlay,slotBackground,slotFrame,slotHighlight;
	Bitmap button1,button2;
	RectF item[],button1Rect,button2Rect;
	Bitmap[] itemImg,itembg;
	PaySuccessInterface paySuccessListener;

	/**
	 * The display size is read through an Activity cast, so the context must be an Activity.
	 */
	public DialogXYCJ(Context context) {
		super(context);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	@Override
	public void doPayFalse(int payCodeIndex) {
	}

	@Override
	public void doPaySuccess(int payCodeIndex) {
		MymmPay.getInstance().pcfmi.xycj(payCodeIndex);
	}

	@Override
	public void doPayCancel(int payCodeIndex) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built first because its constructor loads payBG, which the window background
		// below uses.
		payWidowView view = new payWidowView(getContext());
		dialogWindow = this.getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must come before setContentView, or the framework throws.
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

	class payWidowView extends View {

		public payWidowView(Context context) {
			super(context);
			float fzk = 1;
			float fzg = 1;
			// The layout is authored for 480x800 portrait or 800x480 landscape. On 720x1280
			// portrait, fzk is 1.5 and fzg is 1.6.
			if (width < height) {
				fzk = width / 480f;
				fzg = height / 800f;
			} else {
				fzk = width / 800f;
				fzg = height / 480f;
			}

			// The card tapped at position i shows face permutation[i], so which face appears is
			// random for each dialog.
			permutation =  getSequence(4);
			
			back = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/close.png");
			back = ImageUtil.imgMatix(back, width / 30, width / 30);
			exit = new RectF(width - back.getWidth(), 0, width, back.getHeight());
			// The close icon sits 20/480 of the width in from the right and 180/800 of the height
			// down. At 720x1280 with a 24-pixel icon, left is 666 and top is 288.
			exit = new RectF(width - back.getWidth() - (width * 20 / 480), height * 180 / 800, width - (width * 20 / 480), back.getHeight() + height * 180 / 800);
			
			button1 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/button1.png");
			button1 = ImageUtil.imgMatix(button1, button1.getWidth()*width/480, button1.getHeight()*height/800);
			button2 = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/button2.png");
			button2 = ImageUtil.imgMatix(button2, button2.getWidth()*width/480, button2.getHeight()*height/800);
			button1Rect = new RectF(90*fzk,600*fzg, button1.getWidth()+90*fzk, button1.getHeight()+600*fzg);
			button2Rect = new RectF(280*fzk,600*fzg, button2.getWidth()+280*fzk, button2.getHeight()+600*fzg);
			
			slotBackground = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b1.png");
			slotBackground = ImageUtil.imgMatix(slotBackground, slotBackground.getWidth()*width/480, slotBackground.getHeight()*height/800);
			slotFrame = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b2.png");
			slotFrame = ImageUtil.imgMatix(slotFrame, slotFrame.getWidth()*width/480, slotFrame.getHeight()*height/800);
			slotHighlight = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b3.png");
			slotHighlight = ImageUtil.imgMatix(slotHighlight, slotHighlight.getWidth()*width/480, slotHighlight.getHeight()*height/800);
			fullScreenOverlay = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b4.png");
			fullScreenOverlay = ImageUtil.imgMatix(fullScreenOverlay, width, height);
			payBG = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/b0.png");
			payBG = ImageUtil.imgMatix(payBG, width, height);
			
			
			item = new RectF[4];
			itemImg = new Bitmap[4];
			itembg = new Bitmap[4];
			for (int i = 0; i < itemImg.length; i++) {
				itembg[i] = slotBackground;
				itemImg[i] = ImageUtil.getImageFromAssetsFile(context,
						"extendsImage/"+(i+1)+".png");
				itemImg[i] = ImageUtil.imgMatix(itemImg[i], itemImg[i].getWidth()*width/480, itemImg[i].getHeight()*height/800);
				
				// Columns start at 10 + 112*i in 480-wide units (10, 122, 234 and 346 at width
				// 480). The rect takes its size from the face before it is combined with
				// slotFrame.
				item[i] = new RectF((i * 112 + 10)*width/480, height*335/800, (i * 112 + 10)*width/480+itemImg[i].getWidth(), height*335/800+itemImg[i].getHeight());
				itemImg[i] = ImageUtil.createBitmap(slotFrame, itemImg[i]);
			}
			System.out.println("--------------");
			
		}

		int fzsize = 4;// 图的收缩大小
		/**
		 * Advances the flip by one step per frame. A flip shrinks the back to fzsize or less, then
		 * grows the face from zero to full width, both centred on the card.
		 */
		public void drawFP(final Canvas canvas, final Paint paint) {
			// This is the step in pixels per frame; a width of 720 gives 7.
			fzsize=width/100;
			boolean full = false;
			for (int i = 0; i < item.length; i++) {
				
				if (kpstate == 0) {
					canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2, item[i].top, paint);
				} else if (kpstate == 1) {
					if(i==fpindex ){
						if(itembg[i].getWidth()>fzsize)
						{
							itembg[i]=ImageUtil.imgMatix(itembg[i], itembg[i].getWidth()-fzsize, itembg[i].getHeight());
							
						}else{
							kpstate=2;
						}
					}
					System.out.println("++++++++++++++"+(item[i].centerX()-itembg[i].getWidth()/2));
					canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2, item[i].top, paint);
				} else if (kpstate == 2) {
					if(i==fpindex){
						
						// addsize is one counter shared by all cards. It is reset to 0 when the
						// chosen card finishes, so the others grow from zero.
						if(addsize<itemImg[i].getWidth()){
							addsize+=fzsize;
							if(addsize>=itemImg[i].getWidth()){
								addsize=itemImg[i].getWidth();
								
								Bitmap img = 
										ImageUtil.imgMatix(itemImg[permutation[i]], itemImg[i].getWidth(), itemImg[i].getHeight());
								
								
								canvas.drawBitmap(img, item[i].centerX()-img.getWidth()/2, item[i].top, paint);
								kpstate=3;
								addsize=0;
								
							}else{
								Bitmap img = ImageUtil.imgMatix(itemImg[permutation[i]], addsize+1, itemImg[i].getHeight());
								canvas.drawBitmap(img, item[i].centerX()-img.getWidth()/2, item[i].top, paint);
								
							}
						}
					}else{
						canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2, item[i].top, paint);
						System.out.println("--------------"+(item[i].centerX()-itembg[i].getWidth()/2));
					}
					
				} else if (kpstate == 3) {
					
					if(i==fpindex){
						canvas.drawBitmap(itemImg[permutation[i]], item[i].centerX()-itemImg[i].getWidth()/2, item[i].top, paint);
					}else{
						if(itembg[i].getWidth()>fzsize)
						{
							itembg[i]=ImageUtil.imgMatix(itembg[i], itembg[i].getWidth()-fzsize, itembg[i].getHeight());
							
						}else{
							// The other backs start at the same width and shrink in step, so the
							// first one to reach fzsize ends the phase for all of them.
							kpstate=4;
						}
						canvas.drawBitmap(itembg[i], item[i].centerX()-itembg[i].getWidth()/2, item[i].top, paint);
					}
				} else if (kpstate == 4||kpstate == 5) {
					if(i==fpindex){
						canvas.drawBitmap(itemImg[permutation[i]], item[i].centerX()-itemImg[i].getWidth()/2, item[i].top, paint);
					}else{
						// addsize advances once per unrevealed card in a frame, so the faces widen
						// by several steps each frame.
						if(addsize<itemImg[i].getWidth())
						{
							addsize+=fzsize;
							if(addsize>=itemImg[i].getWidth()){
								addsize=itemImg[i].getWidth();
								
								Bitmap img = ImageUtil.imgMatix(itemImg[permutation[i]], itemImg[i].getWidth(), itemImg[i].getHeight());
								
								canvas.drawBitmap(img, item[i].centerX()-img.getWidth()/2, item[i].top, paint);
								
								kpstate=5;
							}else{
								Bitmap img = ImageUtil.imgMatix(itemImg[permutation[i]], addsize+1, itemImg[i].getHeight());
								canvas.drawBitmap(img, item[i].centerX()-img.getWidth()/2, item[i].top, paint);
							}
						}else
						{
							// At full width, every frame redraws the final layout: faces and
							// highlight, then once, after all cards, the full-screen overlay with
							// the buttons on top.
							Bitmap img = ImageUtil.imgMatix(itemImg[permutation[i]], itemImg[i].getWidth(), itemImg[i].getHeight());
							canvas.drawBitmap(img, item[i].centerX()-itemImg[i].getWidth()/2, item[i].top, paint);
							canvas.drawBitmap(slotHighlight, item[i].centerX()-itemImg[i].getWidth()/2, item[i].top, paint);
							full = true;
						}
						
					}
				} 
			} 
			if (full) {
				canvas.drawBitmap(fullScreenOverlay, 0,0,paint);
				canvas.drawBitmap(button1, button1Rect.left, button1Rect.top, paint);
				canvas.drawBitmap(button2, button2Rect.left, button2Rect.top, paint);
			}

		}

		

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			canvas.drawBitmap(payBG, 0, 0, paint);

			drawFP(canvas, paint);

			canvas.drawBitmap(back, exit.left, exit.top, paint);
			// Invalidating here keeps onDraw running every frame, and that drives the animation.
			invalidate();
			super.onDraw(canvas);
		}
		int addsize=0;
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Only states 0 and 5 react to touch, so taps during the animation are ignored.
			if (kpstate == 0) {
				for (int i = 0; i < item.length; i++)
					if (item[i].contains(x, y)) {
						fpindex = i;
						kpstate = 1;
						break;
					}
			} else if (kpstate == 5) {
				if (exit.contains(x, y)) {
					dismiss();
				} else if(button1Rect.contains(x, y)){
					// getUmnumber must parse as an integer, or this throws NumberFormatException.
					// Payment starts only when it is above 2, and this dialog receives the result.
					if(Integer.valueOf(MessageUtil.getInstance().getUmnumber())>2){
						MymmPay.getInstance().payAll(DialogXYCJ.this, WinPayResult.getInstance().rmb20);
					}
				}
				else if(button2Rect.contains(x, y)){
					
				}
			}
			invalidate();
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 从一组数中获取随机数序列
	 */
	public static int[] getSequence(int count) {
		// Returns a permutation of 0..count-1 by swapping each slot with a random slot. A count of
		// 0 gives an empty array, and a negative count throws.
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is reported unhandled and never reaches Dialog's own handling, so it does not
			// dismiss the dialog.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void pay() {
		show();
	}
}
