/*
 * Bridges a game's native code to a payment helper and related settings: native code calls the
 * static methods, and results go back through the native doPayResult. startSMSPayActivity turns a
 * ChargeType ordinal into an index in paycode, passes that index to MymmPay.payAll, and reports
 * the outcome with the requested ordinal on success or a mapped failure ordinal otherwise. The
 * static fields o_payCode and n_payCode hold the most recent request. Limit checks compare a
 * stored running total with MessageUtil's limitMoney.
 */
package com.zenvoria.pay.smspay;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;

/**
 * Also serves as a PaySuccessInterface whose callbacks take an index into paycode, so pos must be
 * 0 to 7.
 */
public class SMSPayJNI  implements PaySuccessInterface{
	
	public static SMSPayJNI instance = null;
	public static SMSPayJNI getInstance(){
		if (instance == null) {
			instance = new SMSPayJNI();
		}
		return instance;
	}
	public static int n_payCode;
    public static int o_payCode;
    /**
     * Each entry is a ChargeType ordinal, and its position is the code handed to payAll; for
     * example, index 5 holds 15, CHARGE_Revive.
     */
    public static  int[] paycode = {14,0,1,2,3,15,8,9};
    
    
    /**
     * After this call getCountTime returns 60.
     */
    public static void sethasLimit(){
    	MessageUtil.getInstance().setUm_Number("2");
    }
	public static enum ChargeType {
		CHARGE_DIAMOND_200, CHARGE_DIAMOND_660, CHARGE_DIAMOND_2000, 
		CHARGE_DIAMOND_5000, CHARGE_GOLD_10000, CHARGE_GOLD_27500, 
		CHARGE_GOLD_60000, CHARGE_GOLD_150000, CHARGE_ITEM_SET, 
		CHARGE_CHARACTER_SET, CHARGE_ONE_BUTTON_MAX_05, 
		CHARGE_ONE_BUTTON_MAX_08,CHARGE_ONE_BUTTON_MAX_10, 
		CHARGE_CHARACTER_SET_2, CHARGE_DIAMOND_100,CHARGE_Revive,CHARGE_FailRevive,CHARGE_Revive04,CHARGE_FailRevive04,CHARGE_OtherFaile
	}
    public static int getLimit() {
    	// Float.valueOf throws if the stored total is null or not numeric.
    	float n = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
    	if (n >= MessageUtil.getInstance().limitMoney) {
			return 1;
		}
		return 0;
	}
    public static int getZGTime()
    {
        return 5;

    }
    public static int getCloseTime()
    {
    	return 99999;
    }
    public static int getFalseTime()
    {
        return MymmPay.getInstance().falseTime;
    }
    public static int getCountTime()
    {
    	// "2" gives 60, "3" gives 40, "4" gives 30, and any other value gives 10.
    	if (MessageUtil.getInstance().getUm_Number().equals("2")) {
			return 60;
		}else if(MessageUtil.getInstance().getUm_Number().equals("3")) {
			return 40;
		}else if(MessageUtil.getInstance().getUm_Number().equals("4")) {
			return 30;
		}else {
			return 10;
		}
    }
    public static int getGGAD()
    {
    	return MessageUtil.getInstance().getGGOpen();
    }
    public static void freeCJ(int a)
    {
        System.out.println("freeCJ" + a);
    }

    public static void showToast(int a) {
        // Only codes 1 to 3 show a purchase prompt; other values do nothing.
        if (a == 1) {
        	MymmPay.getInstance().toastShow("心不足，请先购买");
        }else if (a == 2) {
        	MymmPay.getInstance().toastShow("金币不足，请先购买");
        }else if (a == 3) {
        	MymmPay.getInstance().toastShow("钻石不足，请先购买");
		}
    }
    
    public static int getRandom(int n)
	 {
		// Returns a value from 0 to n inclusive; with n = 3, random() * 4 lies in [0, 4) and
		// truncates to 0 through 3.
		return (int) (Math.random()*(n+1));
	 }
    
    public static int getUmNumber() {
    	// Integer.valueOf throws NumberFormatException if the stored number is not numeric.
    	return Integer.valueOf(MymmPay.getInstance().getUmNum());
	}
    public static int getCloseDay() {
    	return 1;
	}
    public static int getVerShowStr() {
       return 1; 
	}
    public static void startSMSPayActivity(final int id) {
        System.out.println(id + ".........");
        // The callbacks below read this static field when they fire, so they report whichever id
        // was requested last.
        o_payCode = id;
        // For example, id 8 (CHARGE_ITEM_SET) is found at index 6; when no entry matches,
        // n_payCode keeps its value from the previous call.
        for (int i = 0; i < paycode.length; i++) {
            if (paycode[i] == id) {
                n_payCode = i;
                break;
            }
        }
        // CHARGE_Revive04 (ordinal 17) has no entry in paycode, so it reuses index 5, the same pay
        // code as CHARGE_Revive.
        if (id == ChargeType.CHARGE_Revive04.ordinal()) {
        	n_payCode = 5;
        }
        MymmPay.getInstance().payAll(new PaySuccessInterface() {
            @Override
            public void doPaySuccess(int pos) {
                SMSPayJNI.doPaySuccess(o_payCode, true, "");
            }
            
			@Override
			public void doPayFalse(int pos) {
				// Failed revive purchases report their own failure ordinals; every other failure
				// reports CHARGE_OtherFaile, with isSuccess false in all three cases.
				if (o_payCode == ChargeType.CHARGE_Revive.ordinal()) {
                	SMSPayJNI.doPaySuccess(ChargeType.CHARGE_FailRevive.ordinal(), false, "");
				}else if (o_payCode == ChargeType.CHARGE_Revive04.ordinal()) {
					SMSPayJNI.doPaySuccess(ChargeType.CHARGE_FailRevive04.ordinal(), false, "");
				}else {
					SMSPayJNI.doPaySuccess(ChargeType.CHARGE_OtherFaile.ordinal(), false, "");
				}
			}

			@Override
			public void doPayCancel(int pos) {
				System.out.println("falseid=========CHARGE_OtherFaile=="+ChargeType.CHARGE_OtherFaile.ordinal());
				if (o_payCode == ChargeType.CHARGE_Revive.ordinal()) {
                	SMSPayJNI.doPaySuccess(ChargeType.CHARGE_FailRevive.ordinal(), false, "");
				}else if (o_payCode == ChargeType.CHARGE_Revive04.ordinal()) {
					SMSPayJNI.doPaySuccess(ChargeType.CHARGE_FailRevive04.ordinal(), false, "");
				}else {
					SMSPayJNI.doPaySuccess(ChargeType.CHARGE_OtherFaile.ordinal(), false, "");
				}
				
			}
        }, n_payCode);
    }
    
    public static void exitGame() {
    	MymmPay.getInstance().exitGame();
	}
    
    //开屏插屏广告
    public static void showAD(int type){}
    //天天礼包
    public static boolean tianlibao(){
    	// Returns false once the total reaches the limit; below it, the result comes from
    	// MymmPay.tanLibao.
    	boolean b=true;
    	float n = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
    	if (n >= MessageUtil.getInstance().limitMoney) {
			b = false;
		}else {
    		b=MymmPay.getInstance().tanLibao();
    	}
		return b;
	}
    
    public native static void doPayResult(int payCode, boolean isSuccess, String payInfo);

    /**
     * Used for both success and failure reports; the payCode argument is always a ChargeType
     * ordinal.
     */
    public static void doPaySuccess(int payCode, boolean isSuccess, String payInfo) {
        doPayResult(payCode, isSuccess, payInfo);
    }


	@Override
	public void doPayCancel(int pos) {
        if (paycode[pos] == ChargeType.CHARGE_Revive.ordinal()) {
        	doPaySuccess(ChargeType.CHARGE_FailRevive.ordinal(), false, "");
		}else if (paycode[pos] == ChargeType.CHARGE_Revive04.ordinal()) {
			doPaySuccess(ChargeType.CHARGE_FailRevive04.ordinal(), false, "");
		}else {
			doPaySuccess(ChargeType.CHARGE_OtherFaile.ordinal(), false, "");
		}
	}
	@Override
	public void doPayFalse(int pos) {
        if (paycode[pos] == ChargeType.CHARGE_Revive.ordinal()) {
        	doPaySuccess(ChargeType.CHARGE_FailRevive.ordinal(), false, "");
		}else if (paycode[pos] == ChargeType.CHARGE_Revive04.ordinal()) {
			doPaySuccess(ChargeType.CHARGE_FailRevive04.ordinal(), false, "");
		}else {
			doPaySuccess(ChargeType.CHARGE_OtherFaile.ordinal(), false, "");
		}
	}
	@Override
	public void doPaySuccess(int pos) {
        // Converts the index back to its ChargeType ordinal before reporting success.
        doPaySuccess(paycode[pos], true, "");
	}

	public native static void onShowAd();
        
    public static native void clickAd();
    
    public native static void cjcallback();
}
