/*
 * Coordinates in-game purchases through one shared instance that holds the application and
 * activity contexts, a set of billing adapters built by reflection or passed in, and optional ad
 * and analytics interfaces, and forwards Android lifecycle events to each of them. Setup runs
 * applicationConfig from the application, then an init overload from the activity, which reads
 * remote settings from MessageUtil, chooses a primary adapter by cardKind and sdkKind, and starts
 * ads. A purchase enters through payAll, pay or payStr and becomes a paycode string. It may be
 * confirmed in a dialog, is checked in doBilling against spending limits, free-use counters and
 * failure counts, and is then sent to one adapter. Adapters report back through payResultSuccess,
 * payResultFalse or payResultCancel, which update persisted totals and notify the caller's
 * PaySuccessInterface; other helpers post gift, lottery and sign-in dialogs to the UI thread.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dorvitia.mypay.CallBackMthod;
import com.dorvitia.mypay.GGADInterface;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.UUADSDKPayInterface;
import com.dorvitia.mypay.UmentSDKPayInterface;
import com.dorvitia.mypay.XmlTran;
import com.dorvitia.tool.core.BaseModelCla;
import com.dorvitia.tool.core.BaseSDKPayInterface;
import com.dorvitia.tool.core.GolablMthodUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every field below belongs to the single shared instance, so the payment in progress (payId,
 * mPaycode, psif) is whatever the most recent pay call stored, and a second purchase started
 * before the first reports back overwrites it.
 */
public class MymmPay extends BaseModelCla implements MymmPayInterFace {

	/**
	 * Prefix put in front of every two-digit paycode built below; with "0", the zero-based id 4
	 * becomes "0" + "0" + "5" = "005".
	 */
	private String APPID="0";
	/**
	 * Subtracted from parsed indexes above 1 in getBillingIndexStr1 and getBillingIndexStr2;
	 * nothing in this class assigns it, so it keeps whatever value other code gives it, 0 by
	 * default.
	 */
	int getBillingIndexStr2reduceNum = 0;

	public boolean homePause;
	boolean toastShow = false;

	//payid = 0开始
	
	public String payType = "1"; // 支付类型
	/**
	 * Set true by payResultSuccess and false by payResultFalse, so it reflects only the outcome of
	 * the most recent purchase.
	 */
	public  boolean paysuss = true;// 支付是否成功
	public  boolean initFlag=false;
	public String isLoading="0";
	boolean initOver=false;
	/**
	 * Stored by setPayT and returned by getPayT; nothing else in this class reads it.
	 */
	int payT=0;
	private boolean isFirstEnterGame;// 是否是第一次进入游戏
	/**
	 * Becomes true once falseTime reaches 2; while it is true, doBilling calls closeOnce and
	 * tanLibao refuses to show a gift, which makes the purchase fail.
	 */
	private boolean currentLimit;

	/**
	 * One of "0" to "3", copied from MessageUtil in initUmNew and mapped by pdSDKtype; the
	 * province check in initUmNew can rewrite it to "1".
	 */
	public  String sdkKind;
	/**
	 * Records which route the last dispatch used: 0 for a bspi adapter, 1 for otherbspi;
	 * payResultFalse counts failures and retries only while it is 0.
	 */
	private int SDKType=0;

	public Context aplicationContext;
	public Context context;
	public PayConfigMethodInterface pcfmi;
	/**
	 * One flag per entry of sdkClassNames; init(Context) instantiates the adapter for each true
	 * flag at the same index.
	 */
	public boolean isloadMiguSo[];
	public UUADSDKPayInterface adf;
	private UUADSDKPayInterface adif2;
	private BaseSDKPayInterface adbsip;
	public  BaseSDKPayInterface otherbspi;
	private BaseSDKPayInterface onlySingleSdk;
	/**
	 * Indexed by cardKind; slots 0 to 2 serve as fallbacks for one another, and slot 3 holds the
	 * adapter that the "3" sdkKind mode routes to.
	 */
	public BaseSDKPayInterface bspi[];

	public GGADInterface ggadif;
	public  UmentSDKPayInterface uspf;
	PaySuccessInterface psif;
	PaySuccessInterface gadpsif;

	boolean isCCsdk=false;
	boolean canCCPay = false;
	
	/**
	 * Paycodes that the slot-3 adapter may take when pdSDKtype returns 2; any other paycode goes
	 * to otherbspi.
	 */
	public String[] CCPayCodeArr;
	public String[] CCPayCodeArrc;
	/**
	 * Set once an adapter from bspi has been initialised in initUmNew; gameSdkTypePay2 falls back
	 * to otherbspi while it is false.
	 */
	boolean findyys=false;
	/**
	 * When true, otherbspi is initialised in initUmNew and sureExitGame sends exit to it.
	 */
	boolean obsif=false;
	ReceiverHandler receiverHandler;
	
	/**
	 * Zero-based id of the purchase in progress, static so that other classes can read it;
	 * payOrder derives it from the last two digits of the paycode minus one.
	 */
	public static int payId ; //当前支付的id
	public static int libaoTimeCount;
	public static int resultMethod;
	/**
	 * Volatile because getNetIp's background thread writes it while the calling thread polls it.
	 */
	static volatile String ipLine = "";

	Boolean haslogin=false;

	/**
	 * Static and created once in showProgressDialog, so it stays tied to the context that was
	 * current at its first use.
	 */
	public static ProgressDialog mProgressDialog;

	public static String orginOrder;
	public float screenWidth;
	public float screenHeight;
	public boolean hasPay = false;
	int migfalseTime;
	int hasbeforeInitFinishState;
	String onlineNumName;
	/**
	 * Price added to the persisted total on success; doBilling overwrites it from
	 * WinPayResult.Tmone when that table is present.
	 */
	float payCodeMoney;
	
	int slkind;
	
	/**
	 * Maps a paycode to its remaining free uses; it is created in initUmNew, so setCodeFreeTime
	 * works only after init.
	 */
	HashMap<String, Integer> freeCodeTime;
	/**
	 * Private so that instances come only from SingletonHolder.
	 */
	private MymmPay() {
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class-initialisation
	 * rules make that creation happen once even across threads.
	 */
	private static class SingletonHolder {
		private static MymmPay instance = new MymmPay();
	}

	public static MymmPay getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * Loads the class by name and calls its no-argument constructor; any failure, such as a
	 * missing class, no public constructor or a type that is not a BaseSDKPayInterface, is printed
	 * and null is returned, so callers keep a null slot.
	 */
	public static BaseSDKPayInterface callReflectConstructor(String cName) {
		BaseSDKPayInterface bsdkpi = null;
		try {
			Class<?> c = Class.forName(cName);
			bsdkpi = (BaseSDKPayInterface) c.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bsdkpi;
	}

	/**
	 * Checks for null first, so it can be called before showProgressDialog has ever created the
	 * dialog.
	 */
	public static void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 查询外网IP，最多等待约1秒
	 */
	public static String getNetIp() {
		// Once an address has been found it is returned at once, with no network access.
		if (ipLine != "") {
			return ipLine;
		}
		// Each call made while nothing is cached starts a new lookup thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream inStream = null;
				HttpURLConnection httpConnection = null;
				try {
					Context ac = getInstance().aplicationContext;
					// The lookup URL comes from the IP_SERVER meta-data entry in the app manifest,
					// with the literal as the default when the key is absent.
					URL infoUrl = new URL(ac.getPackageManager().getApplicationInfo(ac.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("IP_SERVER", "http://pv.sohu.com/cityjson?ie=utf-8"));
					httpConnection = (HttpURLConnection) infoUrl.openConnection();
					if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inStream = httpConnection.getInputStream();
						BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
						StringBuilder strber = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							strber.append(line + "\n");
						}
						Matcher matcher = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))")
								.matcher(strber.toString());
						if (matcher.find()) {
							ipLine = matcher.group();
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				} finally {
					// The generic catch also absorbs the NullPointerException from disconnect when
					// the connection was never opened, for example when building the URL failed.
					try {
						if (inStream != null) {
							inStream.close();
						}
						httpConnection.disconnect();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
		// The caller waits up to about 1000 ms, polling every 10 ms; on timeout it returns "", and
		// a result the thread stores later is returned by the next call.
		long startTime = System.currentTimeMillis();
		while (ipLine == "" && System.currentTimeMillis() - startTime < 1000) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.e("getNetIp", ipLine);
		return ipLine;
	}

	public static void initOther() {
	}

	public int falseTime=0;
	/**
	 * Must run before any init overload, because init(Context) reads isloadMiguSo and init()
	 * passes uspf on; otherbspi and ggadif also get their application-create hook here,
	 * immediately.
	 */
	public void applicationConfig(Context aplicationContext, boolean[] isloadMiguSo, BaseSDKPayInterface otherbspi,
			UUADSDKPayInterface ooadf, GGADInterface oggadif, BaseSDKPayInterface adbsip,
			UmentSDKPayInterface uPIface, PayConfigMethodInterface payConfigInterface) {
		this.aplicationContext = aplicationContext;
		this.isloadMiguSo = isloadMiguSo;
		this.otherbspi=otherbspi;
		this.uspf = uPIface;
		this.pcfmi = payConfigInterface;
		this.adf=ooadf;
		this.ggadif = oggadif;
		this.adbsip = adbsip;
		if (otherbspi != null) {
			otherbspi.mustInitOnApplicationCreate(aplicationContext);
		}
		if(ggadif!=null){
			ggadif.mustInitOnApplicationCreate(aplicationContext);
		}
		Printlog("uspf+++++++++11111111111111++++++++" + this.uspf);
	}

    /**
     * Replaces whatever adapter applicationConfig stored as otherbspi.
     */
    public void beforeInitInterface(BaseSDKPayInterface adptinterface) {		
		this.otherbspi=adptinterface;
	}
 	/**
 	 * Marks isActivity only when otherbspi exists and has received the hook.
 	 */
 	public void beforeLoadInit(Context context) {
		if (otherbspi != null) {
			otherbspi.beforeLoadInit(context, this);
			isActivity=true;
		}
	}
 	/**
 	 * Writes "0" under xcnswitch in the "xcngame" preferences with a synchronous commit; it uses
 	 * the activity context, so it needs one of the init overloads first.
 	 */
 	public void closeOnce(){
 		printkg();
 		SharedPreferences sp = context.getSharedPreferences("xcngame", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("xcnswitch","0");
		ed.commit();
 	}

	/**
	 * Runs only when RecordOpreate has no instance yet, initialising storage and XmlConfig with
	 * the activity context as a fallback.
	 */
	public void configInit() {
		if (RecordOpreate.instance == null) {
			Printlog("RecordOpreate没有初始化，无调用myBaseApplication");
			RecordOpreate.getInstance().init(context);
			XmlConfig.getInstance().init(context);
		}
	}

	/**
	 * Returns true if the stored sign date equals today's day of month; otherwise stores today and
	 * returns false. Only the day number is stored, so a record of 5 matches any month's 5th.
	 */
	public boolean dayGiftAward() {
		String issign = RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);
		Time t = new Time();
		t.setToNow();
		int date = t.monthDay;
		Printlog("-------------issign" + issign);
		Printlog("date" + date);

		if (!(issign.equals("" + date))) {
			RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, "" + date);
			Printlog("sign------------------" + RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate));
			return false;
		}
	return true;
	}

	/**
	 * Called from onDestroy; onRealse clears every bspi slot, so adapter callbacks must run before
	 * it.
	 */
	public void dedtoryClass() {
		Printlog("destoryclass----------");
		isActivity=false;
		hasbeforeInitFinishState=0;
		initFlag = false;
		HttpUtil.getInstance().onRealse();
		onRealse();
		
	}
	/**
	 * Runs on the thread that pay uses. It checks, in order, the EMPTY channel, the gift throttle
	 * in tanLibao, free mode, per-paycode free uses, and only then an adapter.
	 */
	public void doBilling() {		
		// The total is stored as text; a value that does not parse as a float throws
		// NumberFormatException here.
		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		Printlog("-------totalMoney--------" + totalMoey);
		Printlog("-------MessageUtil.getInstance().limitMoney--------" + MessageUtil.getInstance().limitMoney);
		if(WinPayResult.getInstance().Tmone!=null){
			// Prices are offset by addPayCode; for example, payId 5 with addPayCode 1 reads
			// Tmone[4] as the price.
			payCodeMoney=WinPayResult.getInstance().Tmone[payId - WinPayResult.addPayCode];//设置商品金额
			showDebug(
					"开始支付："+ ";\n"
					+ "已经消费：" + totalMoey + ";\n" 
					+ "支付上限：" + MessageUtil.getInstance().limitMoney+ ";\n"
					+ "商品金额：" + WinPayResult.Tmone[payId - WinPayResult.addPayCode] + ";\n"
					+ "支付代码：" + mPaycode+ ";\n"
					);
			Printlog("paysuss-----" + paysuss);
			Printlog("theymoney-----" + WinPayResult.Tmone[payId - WinPayResult.addPayCode]);
		}
		
			Printlog("0000000");
		Printlog("onlineNumName"+onlineNumName);
		// The "EMPTY" channel skips every SDK and reports success straight away; onlineNumName is
		// filled in init, so it must not be null here.
		if( onlineNumName.equals("EMPTY")){
			payResultSuccess();
		} else {
			
			Printlog("11111111111111111");
			if (!umOreume) {
	 			toastShow("注意友盟onResume有没有添加");
	 		}
			Printlog("2222222222");
			// Each of these three checks only writes the switch through closeOnce; billing still
			// continues below.
			if (currentLimit) {
				
		 		closeOnce();
		 	}
		 	if (Integer.valueOf(MessageUtil.getInstance().getUm_Number())<2) {
		 		
		 		closeOnce();
		 	}
		 	if (HttpUtil.getInstance().isIpControld()) {
		 		
		 		closeOnce();
		 	}
			Printlog("222222222222");
			Printlog("tianlibao"+tanLibao());
			// When tanLibao returns false, the purchase is reported as failed without contacting
			// any adapter.
			if( !(tanLibao())){
			    
				payResultFalse();
			
			
			} else {
				System.out.println("444444444444+free"+MessageUtil.getInstance().free);
				if (MessageUtil.getInstance().free.equals("1")) {
					payResultSuccess();
				} else {
					// For example, a count of 2 for mPaycode becomes 1 and the purchase succeeds
					// for free; a count of 0 stops the search and goes on to an adapter.
					for (Map.Entry<String, Integer> entry : freeCodeTime.entrySet()) {
						String key = entry.getKey();
						int val = entry.getValue();
						if (mPaycode.equals(key)) {
							if (val > 0) {
								freeCodeTime.put(key, val - 1);
								payResultSuccess();
								return;
							} else {
								break;
							}
						}
					}

					// When set, onlySingleSdk takes precedence over the sdkKind routing.
					if (onlySingleSdk != null) {
						onlySingleSdk.pay();
					} else {
						gameSdkTypePay2(pdSDKtype());
					}

				}
			}
		}
	}

    /**
     * Maps "0" and "2" to 0, "1" to 1, and "3" to 2; any other string gives 0, and a null sdkKind
     * throws.
     */
    public int pdSDKtype() {
		int sdkType = 0;
		if (sdkKind.equals("0")) {
			sdkType = 0;
		}
		if (sdkKind.equals("1")) {
			sdkType = 1;
		}
		if (sdkKind.equals("2")) {
			sdkType = 0;
		}
		if (sdkKind.equals("3")) {
			sdkType = 2;
		}
		return sdkType;
		
	}
	public void exit (){
		System.exit(0);
	}
	/**
	 * Sends exit to the adapter at cardKind; when that slot is empty, it uses the first non-null
	 * of slots 0 to 2, and falls back to otherbspi only when all three are empty.
	 */
	public void exit1 (){
		if(bspi[cardKind]==null){
			for (int i = 0; i < 3; i++) {
				if(bspi[i]!=null){
					bspi[i].exitGame();
					return;
				}
			}
			if (otherbspi != null) {
				otherbspi.exitGame();
			}
		}else{
			bspi[cardKind].exitGame();
		}
	}

	@Override
	public void exitGame() {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				if (onlineNumName.equals("EMPTY")){
					new AlertDialog.Builder(context).setMessage("确定要退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							((Activity)context).finish();
							System.exit(0);
						}
					}).setNegativeButton("否", null).show();
				}else {
					if( pcfmi!=null ){
						pcfmi.exitGame();

					}else{
						
						new AlertDialog.Builder(context).setMessage("确定要退出吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								System.exit(0);
							}
						}).setNegativeButton("否", null).show();
					}
				}
			}
		
		});
       
	}

	public void finalExitGame() {
		
		SysApplication.getInstance().exit();
	}

	@Override
	public void freePay(final int id, final int coi) {
		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		float limitMoney = MessageUtil.getInstance().limitMoney;
		Printlog("totalMoey:" + totalMoey + ",limitMoney" + limitMoney);
		if (!(totalMoey >= limitMoney)) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new DialogFreePay(context, id).Pay(coi);
				}
			});
		}
	}

    /**
     * Set by beforeLoadInit when an adapter exists and cleared by dedtoryClass.
     */
    boolean isActivity; 
    public boolean getActivity(){
    	return isActivity;
    }
	/**
	 * Resolves the label resource id; a label given as plain text has labelRes 0, getString
	 * throws, and the method returns null.
	 */
	public synchronized String getAppName(Context context){
	    String appName=null;
	    try {
	        PackageManager packManager=context.getPackageManager();
	        PackageInfo packInfo = packManager.getPackageInfo(context.getPackageName(), 0);
	        int LabelRes = packInfo.applicationInfo.labelRes;
	        appName=context.getResources().getString(LabelRes);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return appName;
	}
	/**
	 * Turns a zero-based id into APPID plus a two-digit one-based number: id 3 gives "004", id 9
	 * gives "010", and id 12 gives "013".
	 */
	public String getBillingIndex(int id) {
		String paycode = APPID + (id+1);
		if (id < 9) {
			paycode = APPID + "0" + (id+1);
		} 
		return paycode;
	
	}
	/**
	 * Reorders ids before formatting: 13 becomes 0, 12 becomes 10, 1 to 6 move up by 3, and 7 to
	 * 10 move down by 6; for example, id 2 becomes 5 and gives "006", while ids 0 and 11 are
	 * unchanged.
	 */
	public String getBillingIndex1(int id) {
		if (id==13) {
			id = 0;
		}else if (id==12) {
			id = 10;
		}else if (id>=1&&id<=6) {
			id = id + 3;
		}else if (id>=7&&id<=10) {
			id = id - 6;
		}

		String paycode = APPID + (id+1);
		if (id < 9) {
			paycode = APPID + "0" + (id+1);
		} 
		return paycode;
	}

	/**
	 * Reads the last two characters as a number, for example "30000123" gives 23 and then "023"
	 * with APPID "0"; inputs shorter than two characters or ending in non-digits throw.
	 */
	public String getBillingIndexStr1(String id) {	
		int index = Integer.valueOf(id.substring(id.length() - 2, id.length()));
		if (index > 1) {
			index = index - getBillingIndexStr2reduceNum ;
		}
		if (index < 10) {
			return APPID + "0" + index;
		} else {
			return APPID + index;
		}
	}

	/**
	 * Computes exactly what getBillingIndexStr1 computes.
	 */
	public String getBillingIndexStr2(String id) {	
		int index = Integer.valueOf(id.substring(id.length()-2, id.length()));
		if (index > 1) {
			index = index - getBillingIndexStr2reduceNum ;
		}
		if (index < 10) {
			return APPID + "0" + index;
		} else {
			return APPID + index;
		}
	}
	
	@Override
	public String[] getGoodItem (){
	    if(WinPayResult.goodItem!=null){
	        return WinPayResult.goodItem;
        }
        String[] goodItem = new String[100];
        return goodItem;
    }

	/**
	 * Returns characters 8 and 9 of the SIM serial; if reading the serial throws, for example for
	 * lack of phone-state permission, it returns "", and a serial shorter than 10 characters
	 * throws in substring.
	 */
	public String getIpSring() {
		String IMSI = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simSerial;
		try {
			simSerial = tm.getSimSerialNumber();
		} catch (Exception e) {
			return IMSI;
		}
		if (simSerial != null) {
			IMSI = simSerial.substring(8, 10);
			Printlog("------获取设备编号------" + IMSI);
		} else {
			Printlog("智能设备唯一编号为空,检查手机卡是否安装");
		}

		return IMSI;
	}


	@Override
	public int getLibKind() {
		return libKind;
	}

	@Override
	public int getPayId() {
		return payId;
	}
	
	/**
	 * For example, "...07" gives payId 6; non-digits in the last two characters throw
	 * NumberFormatException.
	 */
	public void getPayId(String storder) {
		payId=Integer.valueOf(storder.substring(storder.length() - 2, storder.length())) - 1;
		Printlog("getStringPayid"+payId);
	}

	@Override
	public int getPayT() {
		return payT;
	}

	/**
	 * Draws r from 0 to 99 and adds the truncated weights until the sum passes r. With {30,50,20}
	 * and r 40, the sum 30 does not pass, 80 does, so it returns 1; r equal to a boundary, such as
	 * 30, goes to the next bucket, and weights totalling no more than r return gailv.length.
	 */
	public int getRandomNum(float[] gailv) {
		int sum = 0;
		int r = (int) (Math.random() * 100);// 随机数范围一百以内 而且概率为整数
		
		Printlog("r"+r);
		int i = 0;
		for (; (i < gailv.length) && (sum < r); i++) {
			sum = (int) (sum + gailv[i]);
			if (r < sum) {
				break;
			}
		}
		return i;
	}
	
	@Override
	public float[] getTmoney (){		 
		if (WinPayResult.Tmone!=null) {
			return WinPayResult.Tmone;
		}
		float[] Tmone = new float[100];
		return Tmone;
	}
	
	@Override
	public String getUmNum() {
		return MessageUtil.getInstance().Um_Number;
	}
	
	/**
	 * Throws NumberFormatException when Um_Number is not an integer string.
	 */
	public int getUmNumber() {
		return Integer.valueOf(MessageUtil.getInstance().Um_Number);
	}
	
	/**
	 * 返回第一个非数字字符的位置，全部是数字时返回长度
	 */
	public int getUmNumeLen(String str) {
       int length=0;
       String[] labelnum = {"0","1","2","3","4","5","6","7","8","9"};
       a:for (int i = 0; i < str.length(); i++) {
    	  String fstr =  str.substring(i, i+1);
    	  length = i;
    	  for (int j = 0; j < labelnum.length; j++) {
			if (fstr.equals(labelnum[j])) {
				continue a;
			}
		}
    	  return length;
	}
       
	return str.length();
	}
	
	
	@Override
	public int getbeforeInitFinshState() {
		return hasbeforeInitFinishState;
	}

	@Override
	public String getisStartFailecl() {
		return MessageUtil.getInstance().isStartFailecl;
	}
	
	/**
	 * Expects context to be an Activity. Um_Number is normalised from HttpUtil's result before
	 * initUmNew starts the adapters and ads, and initFlag is set only after every step has
	 * completed.
	 */
	public void init() {
		Printlog("RecordOpreate.instance"+RecordOpreate.instance);
		configInit();
		WinPayResult.getInstance().init(context);
		screenWidth=((Activity) context).getWindowManager().getDefaultDisplay().getWidth() ;
		screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() ;
		Printlog("正在初始化");
		resultMethod = 0;
		// A fresh list on each init; payResultSuccess dismisses and empties whatever dialogs
		// others add here.
		dpv = new Vector<Dialog>();
		RecordOpreate.getInstance().init(context);
		if (uspf != null) {
			uspf.init(context,MymmPay.this);
		}
		receiverHandler = new ReceiverHandler();
		cardKind = MessageUtil.getInstance().getCardKind();
		onlineNumName = MessageUtil.getInstance().getOnlineNumName();
		canShuPkgName = MessageUtil.getInstance().getCanShuPkgName();
		umKey = MessageUtil.getInstance().getUmKey();
		libKind = MessageUtil.getInstance().getLibKind();
		gameTypeKind = MessageUtil.getInstance().getGameTypeKind();
		Printlog("libkind-------------" + libKind);
		// A take value of "-1" forces Um_Number "0" and "error" forces "1"; any other value keeps
		// what MessageUtil holds.
		if (HttpUtil.getInstance().getTakeNum().equals("-1")) {
			MessageUtil.getInstance().Um_Number = "0";
			Printlog("-----------网络出错用默认参数1------:" + MessageUtil.getInstance().Um_Number);
		} else if (HttpUtil.getInstance().getTakeNum().equals("error")) {
			MessageUtil.getInstance().Um_Number = "1";
			Printlog("----------参数不匹配，未取得数据用默认参数1------:" + MessageUtil.getInstance().Um_Number);
			showDebug("错误：取得数据error，查看是否是有设置渠道，包名是否有错");
		}
			
		initUmNew();
		
		// Placed after initUmNew so that the EMPTY channel ends with Um_Number "1" whatever was
		// set before.
		if (onlineNumName.equals("EMPTY") ) {
			MessageUtil.getInstance().Um_Number = "1";
		}

		
		/*----测试信息-----*/
		Printlog("---------------gameType------"+MessageUtil.getInstance().adDefenceOf);
		Printlog("---------------free------"+MessageUtil.getInstance().free);
		Printlog("---------------isStartFailecl------"+MessageUtil.getInstance().isStartFailecl);
		System.out.println("---------------onlineNumName------"+onlineNumName);
		System.out.println("---------------canShuPkgName------"+canShuPkgName);
		Printlog("---------------MessageUtil.getInstance().limitMoney------"+MessageUtil.getInstance().limitMoney);
		Printlog(",LiBaoGL20:"+WinPayResult.LiBaoGL[1]);
		WinPay.getinstance().init(context);
		Printlog("-----最终-----MessageUtil.getInstance().Um_Number------:"+MessageUtil.getInstance().Um_Number);
		initFlag=true;
	}
	int cardKind;
	int libKind;
	/**
	 * For example, flags {true,false,false,true} build slots 0 and 3 and leave 1 and 2 null; a
	 * true flag at index 4 or above has no class name and throws.
	 */
	public void init(Context context) {
		this.context = context;
		if (isloadMiguSo != null) {
			BaseSDKPayInterface[] bspia = new BaseSDKPayInterface[isloadMiguSo.length];
			for (int i = 0; i < bspia.length; i++) {
				if (isloadMiguSo[i]) {
					bspia[i] = callReflectConstructor(sdkClassNames[i]);
				}
			}
			bspi = bspia;
		}

		Printlog("+111111111111111");
		init();
	}
	 /**
	  * The position of each name fixes the bspi slot that cardKind selects; the fourth is slot 3.
	  */
	 String[] sdkClassNames = {"com.dorvitia.tool.MiGuSdkPay",
				"com.dorvitia.tool.LTSDKPay","com.dorvitia.tool.DXSDKPay","com.dorvitia.tool.CCSdkPay",};
	
	/**
	 * Sets the channel to "EMPTY" after init, so every later doBilling reports success without an
	 * adapter.
	 */
	public void init(Context context, boolean usedefenceg) {
		this.context = context;
		configInit();
		init();
		onlineNumName = "EMPTY";
	}
	
	/**
	 * Stores free "1" and the two interfaces before init, so doBilling grants purchases whenever
	 * tanLibao allows them.
	 */
	public void init(Context context,UUADSDKPayInterface oadh,UmentSDKPayInterface uspf) {
		this.context = context;
		MessageUtil.getInstance().free = "1";
		this.uspf = uspf;
		this.adf = oadh;
		init();
		
	}
	
	/**
	 * Forwards the application-level init to each interface that is present, always with the
	 * application context.
	 */
	public void initApplication() {
		if (otherbspi != null) {
			otherbspi.applicationInit(aplicationContext);
		}
		
		if (uspf != null) {
			uspf.applicationInit(aplicationContext);
		}
		
		if (adf != null) {
			adf.applicationInit(aplicationContext);
		}
		if (ggadif != null) {
			ggadif.applicationInit(aplicationContext);
		}
		if (adbsip != null) {
			adbsip.applicationInit(aplicationContext);
		}
	}
    long ggStat;
	/**
	 * 初始化广告
	 */
	public void initOtherAndShowDebug() {
		
		openAd();
		isRuning = true;
		initOver = true;
		initRecourdLimit();
		showDebug("取得的数据" + HttpUtil.getInstance().getTakeNum() + ";\n"
				+ "友盟key值" + umKey + ";\n"
				+ "当前渠道" + onlineNumName + ";\n"
				+ "传送策略包名" + canShuPkgName + ";\n"
				+ "游戏包名" + context.getPackageName() + ";\n"
				+ "消费上限" + MessageUtil.getInstance().limitMoney + ";\n"
				+ "广告开关" + MessageUtil.getInstance().ADOpen + ";\n"
				+ "电信渠道号" + MessageUtil.getInstance().getDXQD() + ";\n"
				+ "10,20,30元礼包的出现的概率为" + WinPayResult.LiBaoGL[0] + "," + WinPayResult.LiBaoGL[1] + "," + WinPayResult.LiBaoGL[2] + ","+ ";\n"
				+ "免费模式值:" + MessageUtil.getInstance().free+";\n"
				);

	}
	public int gameTypeKind;
	boolean isRuning;
	String umKey;
	public  String canShuPkgName;
	public Vector<Dialog> dpv;
	@Override
	public int addPayCode() {
		return WinPayResult.addPayCode;
	}
 
	/**
	 * Resets the persisted counters on first entry, keeps the stored date current, and restores
	 * falseTime so that two earlier failures keep currentLimit on across launches.
	 */
	public void initRecourdLimit() {
		isFirstEnterGame=MessageUtil.getInstance().getIsFirstTime();
		Time t = new Time();
		t.setToNow();
	    int date=t.monthDay;   
		if(isFirstEnterGame){
			RecordOpreate.getInstance().saveData("date", "0");
			RecordOpreate.getInstance().saveData("falseTime", "0");
		}
		
		String getStartData = RecordOpreate.getInstance().getData("date");
		// A missing entry counts as "0"; a stored value that is not an integer throws.
		int startData =Integer.valueOf(getStartData == null?"0":getStartData) ;
		if (startData!=date) {
			RecordOpreate.getInstance().saveData("date", "" +date);
		}
		
		String falseTimeData = RecordOpreate.getInstance().getData("falseTime");
		falseTime =Integer.valueOf(falseTimeData == null?"0":falseTimeData) ;
		if (falseTime>=2) {
			currentLimit=true;
		}
		Printlog("==============falseTime"+falseTime);
		
		 // Resets CLOSE_TIME to 0 the first time the day of month differs from cday; each value is
		 // written in its own committed edit.
		 SharedPreferences prefs = context.getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE);
		 int cday =prefs.getInt("cday",0);
		 
		 if (cday!=date) {
			 prefs.edit().putInt("cday", date).commit();
			 prefs.edit().putInt("CLOSE_TIME", 0).commit();
		}
		
		// With adDefenceOf "0", the first city name found in the province string triggers
		// closeOnce.
		if (MessageUtil.getInstance().getAdDefenceOf().equals("0")) {
			
			for (int i=0;i<HttpUtil.getInstance().getCloceOnceCity().length;i++) {
				
				if(HttpUtil.getInstance().getShenFen().indexOf(HttpUtil.getInstance().getCloceOnceCity()[i])!=-1){
					
					closeOnce();
					 Printlog("city defence"+HttpUtil.getInstance().getCloceOnceCity()[i]);
					break;
				}
			}
			
		}
	}
	
	/**
	 * Picks the primary adapter. With four slots and sdkKind "3", slot 3 is used in CC mode; with
	 * one slot or none, cardKind is 0; when the cardKind slot is empty, the first present slot of
	 * 0 to 2 is used; when no slot can be used, obsif routes work to otherbspi.
	 */
	public void initUmNew() {
		// System UI is hidden unless setCancelHideVer was called before init.
		if (!isHidVer) {
			GolablMthodUtil.hide(context);
			GolablMthodUtil.hideBottomUIMenu(context);
		}
		MessageUtil.getInstance().initUm();
		sdkKind = MessageUtil.getInstance().sdkKind;
		// Recreated on each call, so free counts set before a re-init are dropped.
		freeCodeTime = new HashMap<String, Integer>();
		Printlog("initUmNew====sdkKind====="+sdkKind);
		if (bspi != null) {
			obsif=false;
			Printlog("cardKind===="+cardKind);
			if (bspi.length==4 && sdkKind.equals("3")) {
				cardKind = 3;
				isCCsdk=true;
			}
			if (bspi.length<=1) {
				cardKind=0;
			}
			if (bspi.length==1&&bspi[0] ==null) {
				cardKind = 0;
			}else if(bspi.length>cardKind) {
				
				// In four-slot setups where slot 3 is not primary, slot 3 is still initialised
				// alongside the primary adapter.
				if(bspi.length==4&&cardKind!=3){
						if (bspi[3] != null) {
							bspi[3].init(context, MymmPay.this);
						}
				}
				
				// findyys is never reset here, so a value set by an earlier init carries over.
				if (bspi[cardKind] == null) {
					for (int i = 0; i < 3; i++) {
						if (bspi[i] != null) {
							
							bspi[i].init(context, MymmPay.this);
							findyys=true;
							Printlog("findyys====333333=====");
							break;
						}
					}
					if(!findyys){
						obsif = true;
					}
				} else {
					bspi[cardKind].init(context, MymmPay.this);
					findyys=true;
					Printlog("findyys====222222=====");
				}
			}
			Printlog("=="+"isccsdk"+"==" + isCCsdk + "");
			// CC mode allows slot-3 payments unless adDefenceOf is "0" and the province matches a
			// listed name; the first match switches sdkKind to "1" and turns CC off.
			if (isCCsdk) {			
				canCCPay=true;
				String[] shengCC = {"广东","北京","浙江","南京","厦门"};
				if(MessageUtil.getInstance().getAdDefenceOf().equals("0")){
					
					for (int i=0;i<shengCC.length;i++) {
						if(HttpUtil.getInstance().getShenFen().indexOf(shengCC[i])!=-1){
							sdkKind = "1";
							canCCPay = false;
							Printlog("city defence" + HttpUtil.getInstance().getCloceOnceCity()[i]);
							break;
						}
					}
				} 
			}else {
				canCCPay=false;
			}
		} else {
			obsif = true;
		}
		
		// Kinds "1", "2" and "3" all need otherbspi: as the main route, as the retry after a
		// failure, or as the route for paycodes outside CCPayCodeArr.
		if (sdkKind.equals("1")) {
			obsif = true;
		}
		if (sdkKind.equals("2")) {
			obsif = true;
		}
		if (sdkKind.equals("3")) {
			obsif = true;
		}
		
		// For kind "0", otherbspi is initialised only when no operator adapter could be set up.
		if (obsif&&otherbspi!=null) {
			otherbspi.init(context, MymmPay.this);
		}

		initOtherAndShowDebug();
	}
	
	/**
	 * Posts message 1 after 100 ms; receiverHandler is created in init, so this must run after
	 * init.
	 */
	public void initmiguSendMessage() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				receiverHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	public boolean isCurrentLimit() {
		return currentLimit;
	}

	public void setCurrentLimit(boolean currentLimit) {
		this.currentLimit = currentLimit;
	}

	@Override
	public boolean isDebug() {
		return MessageUtil.getInstance().isDebug;
	}

	/**
	 * True from 08:00 through 19:59 device time.
	 */
	public boolean isDefenceTime() {

		Time t = new Time();
		t.setToNow();
		int hou = t.hour;
		if (hou >= 8 && hou < 20) {
			return true;
		}
		return false;
	}

	/**
	 * Compares the persisted total, which must parse as a float, with the remote limit.
	 */
	public boolean isMoneyToLimit() {

		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));

		if(totalMoey>=MessageUtil.getInstance().limitMoney){
			return true;
		}
			
		return false;
	}

	public boolean isRuning() {
		return isRuning;
	}

	public void setRuning(boolean isRuning) {
		this.isRuning = isRuning;
	}

	@Override
	public void onDestroy() {
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onDestroy();
				}
			}
		}

		dedtoryClass(); 

		if (onlySingleSdk != null) {
			onlySingleSdk.onDestroy();
		}
		
		if (ggadif != null) {
			ggadif.onDestroy();
		}
	}

	public void onNewIntentInvoked(Intent intent) {
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onNewIntentInvoked(intent);
				}
			}
		}

		if (onlySingleSdk != null) {
			onlySingleSdk.onNewIntentInvoked(intent);
		}
	}

	@Override
	public void onPause() {
		// homePause stays true until onResume clears it.
		homePause = true;
		if (uspf != null) {
			uspf.onPause();
		} else {
			showDebug("错误：友盟onPause没有启动");
		}
		
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onPause();
				}
			}
		}
		if (otherbspi != null) {
			otherbspi.onPause();
		}

		if (onlySingleSdk != null) {
			onlySingleSdk.onPause();
		}
		
		if (adif2 != null) {
			adif2.onPause();
		}
		
		if (adbsip != null) {
			adbsip.onPause();
		}
		
		if (ggadif != null) {
			ggadif.onPause();
		}
	}

	@Override
	public void onRealse() {
		super.onRealse();
		
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i] = null;
				}
			}
		}
		isRuning = false;
	}

	@Override
	public void onResume() {
		Printlog("uspf+++++++++22222222222++++++++" + uspf);
		homePause = false;
		if (uspf != null) {
			uspf.onResume();
			// umOreume is set only when uspf exists; doBilling shows a reminder toast while it is
			// false.
			umOreume = true;
		} else {
			showDebug("错误：友盟onResume没有启动");
		}
		
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onResume();
				}
			}
		}

		if (otherbspi != null) {
			otherbspi.onResume();
		}

		if (onlySingleSdk != null) {
			onlySingleSdk.onResume();
		}
		if (adif2 != null) {
			adif2.onResume();
		}
		
		if (adbsip != null) {
			adbsip.onResume();
		}
		
		if (ggadif != null) {
			ggadif.onResume();
		}
	}

	public void onStart() {
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onStart();
				}
			}
		}

		if (onlySingleSdk != null) {
			onlySingleSdk.onStart();
		}
		
	}

	public void onStop() {
		if (bspi != null) {
			for (int i = 0; i < bspi.length; i++) {
				if (bspi[i] != null) {
					bspi[i].onStop();
				}
			}
		}

		if (onlySingleSdk != null) {
			onlySingleSdk.onStop();
		}
	}

	/**
	 * key is always true, so the ad branch always runs.
	 */
	public void openAd() {
		boolean key =true;
		Printlog("========ADOpen======="+key);
		if(key ){
			System.out.println("adfadfadfadfadfadfadfadfadfadfadf"+adf);
			if (adf != null) {
				adf.init(context,MymmPay.this);
			}
			
			if (adif2 != null) {
				adif2.init(context,MymmPay.this);
			}
			Printlog("===========MessageUtil.getInstance().getGDOpen()========"+MessageUtil.getInstance().getGDOpen());
			// When GDOpen is 0 and the province matches a defenceCity entry, GGOpen values of 3 or
			// more are lowered to 2.
			if (MessageUtil.getInstance().getGDOpen()==0) {
				for (int i=0;i<HttpUtil.getInstance().defenceCity.length;i++) {
					
					if(HttpUtil.getInstance().getShenFen().indexOf(HttpUtil.getInstance().defenceCity[i])!=-1){
						
						if (MessageUtil.getInstance().getGGOpen()>=3) {
							MessageUtil.getInstance().setGGOpen(2);
						}
						break;
					}
				}
			}
			
			Printlog("========MessageUtil.getInstance().getGGOpen()===2222===="+MessageUtil.getInstance().getGGOpen());
			if (ggadif != null) {
				ggadif.init(context,MymmPay.this);
				if (MessageUtil.getInstance().getGGOpen() >=1) {
					// Marks when ad start-up began; nothing in this class reads it.
					ggStat = System.currentTimeMillis();
					if (!initOver) {
						Printlog("==========initOver==========="+initOver);
						boolean bs = false;

						// Looks up GdConfig by name; its instance becomes gadpsif, which then
						// receives payment results, and startAD is invoked on it. Any failure
						// falls back to running GgAD on a new thread.
						try {
							Class<?> gdconfig = Class.forName("com.dorvitia.tool.newview.GdConfig");
							Method startADMethod = gdconfig.getMethod("startAD");
							Object gdInstance = gdconfig.newInstance();
							gadpsif = (PaySuccessInterface) gdInstance;
							startADMethod.invoke(gdInstance);
							bs = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(!bs){
							new Thread(new GgAD()).start();
						}
					}
			}
			}
			
		}
		
	}
	public void pauseGame() {
		if(ggadif!=null){
			ggadif.showAd();
		}
	}
	/**
	 * A null or "0" dialog text for the one-based id goes straight to billing; any other text is
	 * shown as a confirmation only when Um_Number is "1". Because of the dialog it must run on the
	 * UI thread.
	 */
	public void pay() {
		if (XmlTran.getInstance().getAddDialog(payId+1) == null) {
			doBilling();
		} else {
			if (XmlTran.getInstance().getAddDialog(payId+1).equals("0")) {
				System.out.println("----------------------strdialog0-----------------:" + XmlTran.getInstance().getAddDialog(payId+1));
				doBilling();
			} else {
				System.out.println("----------------------strdialog1-----------------:" + XmlTran.getInstance().getAddDialog(payId+1));
				if (MessageUtil.getInstance().Um_Number.equals("1")) {
					Printlog("--------------00000000000----------------");
			         new AlertDialog.Builder(context).setMessage(
			        		 ""+ XmlTran.getInstance().getAddDialog(payId+1))
			        		 .setPositiveButton("购买", new DialogInterface.OnClickListener() {
			                  @Override
			                  public void onClick(DialogInterface dialog, int which) {
			                	 doBilling();
			                  }
			              }).setOnKeyListener(new DialogInterface.OnKeyListener() {
							
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								// 返回键首次按下视为取消支付
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									if (event.getRepeatCount() == 0) {
										payResultFalse();
									}
								}
								return false;
							}
						})
			              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                  @Override
			                  public void onClick(DialogInterface dialog, int which) {
			                	payResultFalse();
			                  }
			              }).show();
				} else {
					doBilling();
				}
			}
		}

	}
	String mPaycode;
    /**
     * The parameter cardKind shadows the field; for example, payid 4 with 0 gives payId 4 and
     * paycode "005", and payOrder then derives payId 4 again from "05".
     */
    public void pay(int payid,int cardKind) {
    	mPaycode=getBillingIndex((payId=payid-cardKind));
    	payOrder(mPaycode);
	}
    /**
     * orginOrder is static, so the latest order is visible to every caller.
     */
    public void payStr(final String orginOrders) {
    	this.orginOrder=orginOrders;
		 mPaycode=getBillingIndexStr1(orginOrder);
		 payOrder(mPaycode);
	}
    /**
     * Recomputes payId and the paycode from the order. payType "0" runs pay on the calling thread,
     * "1" posts it to the UI thread, and any other value does nothing; the catch covers the
     * synchronous path and the posting itself.
     */
    public void payOrder(final  String storder){
    	getPayId(storder);		
		Printlog("----------------------payid-----------------:" + payId);
		mPaycode=getBillingIndexStr1(storder);
		Printlog("----------------------change-----------------:" + XmlTran.getInstance().isChange());
		System.out.println("----------------------paycodebefore-----------------:" + mPaycode);
		if (XmlTran.getInstance().isChange()) {
			// When translation is on, the translated id is formatted again; for example, getTranId
			// returning 7 gives "008".
			mPaycode=getBillingIndex(XmlTran.getInstance().getTranId(payId+1));
		}
		System.out.println("----------------------paycodeafter-----------------:0" + XmlTran.getInstance().getTranId(payId+1));
		Printlog("----------------------paycode-----------------:" + mPaycode);
		Printlog("----------------------MessageUtil.getInstance().Um_Number-----------------:" + MessageUtil.getInstance().Um_Number);
		try {
			if (payType.equals("0")) {
				pay();
			} else if (payType.equals("1")) {
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pay();
					}

				});
			}
        } catch (Exception e) {
        	e.printStackTrace();
            toastShow("抱歉支付出问题了，暂时无法支付");
            payResultFalse();
        } catch (Throwable e) {
        	e.printStackTrace();
            toastShow("抱歉支付出了问题，暂时无法支付");
            payResultFalse();
        }
	}

	@Override
	public void payAll(PaySuccessInterface psif,Object payCode) {
		int paytype = 0;
		if(payCode instanceof Integer){
			paytype = 0;
		}else if(payCode instanceof String){
			paytype = 2;
		}
		this.psif = psif;
		switch (paytype) {
		case 0:
			pay((Integer)payCode,0);
			break;
		case 1:
			payStr((String)payCode);
			break;
		case 2:
			payStr((String)payCode);
			break;
		case 3:
			payStr((String)payCode);
			break;

		default:
			break;
		}
	}
    /**
     * 
     * @param psif			支付成功回调
     * @param payCode		计费代码
     * @param payCodeMoney	商品金额
     */
	@Override
	public void payAll(PaySuccessInterface psif,Object payCode,float payCodeMoney) {
		this.payCodeMoney = payCodeMoney;
		int paytype = 0;
		if(payCode instanceof Integer){
			paytype = 0;
		}else if(payCode instanceof String){
			paytype = 2;
		}
		this.psif = psif;
		switch (paytype) {
		case 0:
			pay((Integer)payCode,0);
			break;
		case 1:
			payStr((String)payCode);
			break;
		case 2:
			payStr((String)payCode);
			break;
		case 3:
			payStr((String)payCode);
			break;

		default:
			break;
		}
	}
 

	@Override
	public void payResultCancel() {
		if (psif != null) {
			psif.doPayCancel(payId);
			showDebug("购买取消");
		}
		
		if (gadpsif!=null) {
			
			gadpsif.doPayCancel(0);
		}
	} 
	@Override
	public void payResultFalse() {
		
		psif.doPayFalse(payId);
		paysuss=false;
		Printlog("zhifu false");
		if(SDKType==0){
			
			falseTime++;
			if (falseTime>=2) {
				currentLimit = true;
			}
			RecordOpreate.getInstance().saveData("falseTime", ""+falseTime);
			if (sdkKind.equals("2") && otherbspi != null) {
				otherbspi.pay();
				SDKType=1;
			}
		}
		
		if (gadpsif!=null) {
			
			gadpsif.doPayFalse(0);
		}
	}

	@Override
	public void payResultSuccess() {
		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		totalMoey = totalMoey + payCodeMoney;

		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey,"" + totalMoey);

		psif.doPaySuccess(payId);
		paysuss=true;
		statPtime = System.currentTimeMillis();
		if(dpv!=null){
			
			// The i-- keeps the index on the element that shifts into the removed slot, so a list
			// of three is emptied by three removals at index 0.
			for (int i = 0; i < dpv.size(); i++) {
				Dialog dph=dpv.get(i);
				dph.dismiss();
				dpv.remove(dph);
				i--;
			}
		}
		
		libaoTimeCount = 0;
		falseTime = 0;
		RecordOpreate.getInstance().saveData("falseTime", ""+falseTime);
		hasPay=true;
		showDebug("购买成功");
	}
	/**
	 * Route 0 prefers the cardKind adapter, route 1 is otherbspi, and route 2 decides by paycode.
	 * SDKType is set to 0 only when the cardKind slot itself pays.
	 */
	public void gameSdkTypePay2(final int sdkType) {
		Printlog("===========pm===222==========="+sdkType);
		Printlog("findyys："+findyys);
		if (sdkType == 0) {
			if(!findyys){
				if (otherbspi != null) {
					otherbspi.pay();
					SDKType=1;
				}
			}else {

				// When the cardKind slot is empty, the first present slot of 0 to 2 pays and the
				// method returns without changing SDKType.
				if(bspi[cardKind]==null){
					for (int i = 0; i < 3; i++) {
						if(bspi[i]!=null){
							bspi[i].pay();
							return;
						}
					}
				}else{
					bspi[cardKind].pay();
					SDKType=0;
				}
			}
		} else if (sdkType == 1) {
			if (otherbspi != null) {
				otherbspi.pay();
				SDKType=1;
			}
		} else if (sdkType == 2) {
			Printlog("===========canCCPay===222==========="+canCCPay);
			if (canCCPay) {
				boolean hasCCPay = false;
				if (CCPayCodeArr != null) {
					for (int i = 0; i < CCPayCodeArr.length; i++) {
						if (mPaycode.equals(CCPayCodeArr[i])) {
							hasCCPay = true;
							break;
						}
					}
				}
				// Paycodes listed in CCPayCodeArr go to the cardKind slot, which is slot 3 in CC
				// mode; every other paycode goes to otherbspi.
				if(hasCCPay){
					bspi[cardKind].pay();
				}else{
					Printlog("===========没有璀璨代码，使用渠道=========");
					otherbspi.pay();
				}
			} else {
				otherbspi.pay();
			}
		}
	}
	
	public void setActivity(boolean isActivity) {
		this.isActivity = isActivity;
	}

	public void setCCPayCodeArr(String[] arr, String[] arrc) {
		CCPayCodeArr = arr;
		CCPayCodeArrc = arrc;
	}

	@Override
	public void setPayT(int payT) {
		this.payT=payT;
	}

	@Override
	public void setbeforeInitFinshState(int finishState) {
		hasbeforeInitFinishState = finishState;
	}

	/**
	 * Posted to the UI thread so that it can be called from any thread.
	 */
	public void showAdLibao( final int payid) {
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new ADDialog(context, payid).showAD();
			}
		});
	}
	
	public void showContentViewAdLibao( final int payid) {
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new ADAdcontentView(context, payid);
			}
		});
	}

	@Override
	public void showDebug(String debugStr) {
		if (MessageUtil.getInstance().isDebug) {
			new AlertDialog.Builder(context).setMessage(debugStr)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();	
			
		}
	}
	/**
	 * A gift paycode is drawn by the LiBaoGL weights, and Um_Number chooses the right and end
	 * flags: 2 and 3 give true/false, 4 gives false/false, 5 and 6 give false/true, and other
	 * values keep true/false; getUmNumber throws if Um_Number is not numeric.
	 */
	public void showLiBao() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int num = getRandomNum(WinPayResult.getInstance().LiBaoGL);
				String pc = WinPayResult.LiBao[num];
                boolean right=true;
                boolean end=false;
				switch (getUmNumber()) {
				case 2:
					right = true;end=false;
					break;
				case 3:
					right = true;end=false;
					break;
				case 4:
					right = false;end=false;
					break;
				case 5:
					right = false;end=true;
					break;
				case 6:
					right = false;end=true;
					break;
				default:
					break;
				}
				new DialogPay(context).Pay(pc, 0, right, end);
			}

		});
	}

	//不走充值保底
	public void showLiBao(final int payid) {		
		// Below limitMoney, the payid is kept in slkind for sl's dialog; at or above it, nothing
		// is shown.
		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		boolean goin= totalMoey>=MessageUtil.getInstance().limitMoney;
		boolean showli=true;
		 
		if(goin){
			showli=false;
		}
		
		
		if(showli){
			slkind = payid;
			sl();
		}
		
	}
	/**
	 * Shows the gift dialog with the caller's listener only while the total is below limitMoney.
	 */
	public void showLiBao(final int payid,final String paycode,final PaySuccessInterface pif) {		
		float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		boolean goin= totalMoey>=MessageUtil.getInstance().limitMoney;
		
		if(!goin){
			((Activity) context).runOnUiThread(new Runnable() {
 
				@Override
				public void run() {
					new DialogPay(context,payid).Pay(pif,paycode, 0);
				}
			});
			
		}
		
	}
	/**
	 * Same draw as showLiBao(), except Um_Number 3 sets end to true, and the dialog gets the
	 * slkind stored by showLiBao(int).
	 */
	public void sl() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int num = getRandomNum(WinPayResult.getInstance().LiBaoGL);
				String pc = WinPayResult.LiBao[num];
                boolean right=true;
                boolean end=false;
				switch (getUmNumber()) {
				case 2:
					right = true;end=false;
					break;
				case 3:
					right = true;end=true;
					break;
				case 4:
					right = false;end=false;
					break;
				case 5:
					right = false;end=true;
					break;
				case 6:
					right = false;end=true;
					break;
				default:
					break;
				}
				new DialogPay(context,slkind).Pay(pc, 0, right, end);
			}

		});
	}
	
	boolean isHidVer;
	
	public void setCancelHideVer() {
		isHidVer = true;
	}
	
	/**
	 * Creates the dialog on first use and reuses it afterwards; show is skipped while it is
	 * already visible.
	 */
	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Tries onlySingleSdk, then otherbspi when obsif is set, then exit1 for kind "0", then
	 * otherbspi, and finally ends the process. Any Throwable from these calls leads to a
	 * confirmation dialog instead.
	 */
	public void sureExitGame() {
		try {
			Printlog("exit111111111111");
			if (onlySingleSdk != null) {
				onlySingleSdk.exitGame();
			} else if(obsif){
				otherbspi.exitGame();
			}else {
				Printlog("exit22222222222222:"+sdkKind);
				if (sdkKind.equals("0")) {
					exit1();
				}else if(otherbspi!=null){
					otherbspi.exitGame();
				}else {
					System.exit(0);
				}
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
			Printlog("exit33333333333333:");
			new AlertDialog.Builder(context).setMessage("确定要退出吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			}).setNegativeButton("否", null).show();
		}
	}
	public void toPauseGame() {
		// pcfmi is not checked for null here.
		pcfmi.pauseGameShowAd();
	}
	/**
	 * When isStartFailecl is "1", a gift is allowed only after more than LBKeepTime seconds since
	 * the last success and while currentLimit is off; for example, with 30 s and a success 20 s
	 * ago it returns false. statPtime starts at 0, so the first check passes.
	 */
	public boolean tanLibao(){
		boolean isShowLibao=false;
		long now = System.currentTimeMillis();
		if(getisStartFailecl().equals("1")){
			if (now - statPtime > MessageUtil.getInstance().LBKeepTime * 1000) {
				isShowLibao=true;
			}
			
			if(currentLimit){
				isShowLibao=false;
			}
		}else {
			isShowLibao=true;
		}
		
		
		return isShowLibao;
	}

	long statPtime;
	@Override
	public  void toastShow(final String msg) {
		((Activity)context).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show(); 
			}
		});
		
	}
	
	@Override
	public void winLoading() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	
	public void winLoading(final int methodid) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
	@Override
	public void winSingDate() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new DialogSignDate(context).show();
			}
		});
	}

	@Override
	public void winZhuanPan() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String gameId = MessageUtil.getInstance().gameId;
				Printlog("gameId-----------"+gameId);
				if (gameId.equals("0")) {
					new DialogZhuanPan(context).show();
				}else if(gameId.equals("1")){
					 String issign = RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);
					 Time t = new Time();
					    t.setToNow();
					    int date = t.monthDay; 
					    Printlog("--------gameId3-----issign"+issign);
						Printlog("date"+date);
						if (!(issign.equals(""+date))  ) {
							if (MessageUtil.getInstance().isZPOf()) {
								new DialogZhuanPan(context).show();
								// Saving today's day of month makes later calls the same day take
								// the already-signed branch.
								RecordOpreate.getInstance().saveData(
										RecordOpreate.hasSignDate, ""+date);
								Printlog("sign------------------"
										+ RecordOpreate.getInstance()
												.getData(
														RecordOpreate.hasSignDate));
								
							}
							
						}
				}else if(gameId.equals("2")){

					new DialogZhuanPan(context).show();
				}else if(gameId.equals("3")){
					 String issign = RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);
					 Time t = new Time();
					    t.setToNow();
					    int date = t.monthDay; 
					    Printlog("--------gameId3-----issign"+issign);
						Printlog("date"+date);
						if (issign.equals(""+date)  ) {
							MymmPay.getInstance().pcfmi.startGameWinPay();
						} else {
							
							if (MessageUtil.getInstance().isZPOf()) {
								new DialogZhuanPan(context).show();
								RecordOpreate.getInstance().saveData(
										RecordOpreate.hasSignDate, ""+date);
								Printlog("sign------------------"
										+ RecordOpreate.getInstance()
												.getData(
														RecordOpreate.hasSignDate));
							}else{
								MymmPay.getInstance().pcfmi.startGameWinPay();
							}
						}
				}else if(gameId.equals("4")){

					new DialogZhuanPan(context).show();
				}else if(gameId.equals("5")){

					String issign = RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);

					Time t = new Time();
					t.setToNow();
					int date = t.monthDay;
					Printlog("-------------issign" + issign);
					Printlog("date" + date);

					if ((issign.equals("" + date))) {
						// Goes through showLiBao(int), so the gift appears only while the total is
						// below limitMoney.
						MymmPay.getInstance().showLiBao(1);
					} else {
						new DialogZhuanPan(context).show();
						RecordOpreate.getInstance().saveData(
								RecordOpreate.hasSignDate, ""+date);
						Printlog("sign------------------"
								+ RecordOpreate.getInstance().getData(
										RecordOpreate.hasSignDate));
					}
				}else{
					String issign = RecordOpreate.getInstance().getData(RecordOpreate.hasSignDate);
					 Time t = new Time();
					    t.setToNow();
					    int date = t.monthDay; 
					    Printlog("-------------issign"+issign);
						Printlog("date"+date);
						if (!(issign.equals(""+date))  ) {
							new DialogZhuanPan(context).show();
							RecordOpreate.getInstance().saveData(
									RecordOpreate.hasSignDate, ""+date);
							Printlog("sign------------------"
									+ RecordOpreate.getInstance()
											.getData(
													RecordOpreate.hasSignDate));
						}
				}	
			}
		});
	}
	
	/**
	 * 
	 * @param psif			回调接口
	 * @param paycode		计费代码    
	 * @param coi			金币数
	 */
	@Override
	public void windowPay(final PaySuccessInterface psif,final String paycode,final int coi){
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread; the caller's listener and coin count are passed to
				// DialogPay.
				new DialogPay(context).Pay(psif,paycode, coi);
			}
		});
	}
	
	/**
	 * 
	 * @param paycode		计费代码    
	 * @param coi			金币数
	 */
	@Override
	public void windowPay(final String paycode,final int coi){
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new DialogPay(context).Pay(paycode, coi);
			}
		});
	}

	public void windowPay(final String paycode,final boolean isclean,final boolean isFullScreen){
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Passes a coin count of 0 with the two flags to the four-argument DialogPay.Pay.
				new DialogPay(context).Pay(paycode, 0, isclean, isFullScreen);
			}
		});
	}

	@Override
	public void xingyunchoujiang() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread so that callers on other threads can open the draw
				// dialog.
				new DialogXYCJ(context).pay();
			}
		});
	}
	
	/**
	 * For example, ("005", 2) lets the next two doBilling calls for paycode "005" succeed without
	 * an adapter; a second call replaces the count rather than adding to it.
	 */
	public void setCodeFreeTime(String paycode, int cishu) {
		freeCodeTime.put(paycode, cishu);
	}
	
	public void runUiThread(final CallBackMthod cb) {
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Runs the callback on the activity's UI thread; context must be an Activity.
				cb.callBack();
			}
		});
	}
	
	/**
	 * Created in init with the no-argument Handler constructor, so it is bound to the Looper of
	 * the thread that ran init.
	 */
	class ReceiverHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				break;

			default:
				break;
			}
		}
		
	}
	
	boolean umOreume = false;

	public void printkg(){
	}

	/**
	 * Runs the blocking lookup, which waits up to about a second, off the calling thread; the
	 * address lands in the static cache, and the task itself returns null.
	 */
	class getNetIp extends AsyncTask<String, Integer, String> {
		String netIp;

		@Override
		protected String doInBackground(String... params) {
			MymmPay.getNetIp();
			return null;
		}
	}
	
}
