/*
 * Holds the app's runtime switches and payment tier in one shared MessageUtil. The values come
 * from the manifest meta-data and from a code string fetched through HttpUtil. init reads the
 * meta-data via medata and initializes the XML readers. It then either reuses the code saved in
 * the CitiGame.ini preferences, when its TIME stamp is under ten seconds old, or asks HttpUtil for
 * a new code through a callback. Both paths end in initUm, which narrows the code by its & and ##
 * segments, reads keyed values such as SX, JG, AD and GL, turns the leading digits into flags and
 * then sets limitMoney; the getters only return the stored fields.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.dorvitia.mypay.StringUtil;
import com.dorvitia.mypay.XmlTran;
import com.dorvitia.mypay.XmlTranShop;
import com.dorvitia.tool.core.BaseModelCla;

/**
 * 消息
 */
public class MessageUtil extends BaseModelCla {
	/**
	 * Shared instance, created lazily by getInstance; setInstance can replace it, and init, the
	 * HTTP callback and dealApplicationHttpMesssage all route work through whichever object it
	 * holds at that moment.
	 */
	public static MessageUtil instance = null;
	/**
	 * Upper bound on sdkKind from the LIMUTSX meta-data key; zero means no bound, otherwise initUm
	 * resets sdkKind to "0" and Um_Number to "1" when sdkKind is larger.
	 */
	public static int limitsx = 0;
	public Context context;
	
	private boolean logOpen = true;
	public boolean isDebug = false;
	public int ADOpen = 0;
	public int GDOpen = 0 ;
	public String sdkKind = "0";
	public String isStartFailecl = "0";
	public String free = "0";
	public String adDefenceOf = "0";
	/**
	 * Starts as the raw code string; after initUm it holds a one-digit tier from "1" to "9",
	 * falling back to "1" on a proxy, an out-of-range value or failed parsing.
	 */
	public String Um_Number = "1";
	public int LBKeepTime = 0;
	/**
	 * Stays 9999 unless initUm finds an SX value or a per-tier entry in the payment configuration;
	 * sdkKind "3" forces it back to 9999.
	 */
	public float limitMoney = 9999; // 获取限制的金额
	/**
	 * Set once an SX value has been parsed, which stops initUm from overwriting limitMoney with
	 * the per-tier table.
	 */
	public boolean xslimit = false;
	public String gameId = "0";
	public boolean ipControl = false;
	public int DXON = 0;

	public int djl = 0; // 点击领 层级
	public int zdj = 0; // 自动点击层级

	private int zsLevel;//钻石积分等级

	private boolean hdSwitch;
	private boolean isFirstTime;
	private int libKind;
	private int cardKind;
	private int loadType;
	private String channelCode;
	private boolean channelFlag;
	private String onlineNumName = "";
	private String umKey = "1";
	private int gameTypeKind;
	public String canShuPkgName = "";
	/**
	 * -1 until a QZ value is parsed in initUm; a parsed value also overrides cardKind from the
	 * operator lookup.
	 */
	private int QZCardKind = -1;
	private int GGOpen = 0;
	
	private boolean hasTakeN = false;// 是否已经请求过数据
	
	/**
	 * Creates the object on the first call and returns that same object afterwards, until
	 * setInstance replaces it.
	 */
	public static MessageUtil getInstance() {
		if (instance == null) {
			instance = new MessageUtil();
		}
		return instance;
	}

	/**
	 * Reports whether an HTTP proxy is configured. From Android 4.0 on it reads the http.proxyHost
	 * and http.proxyPort system properties, treating a missing port as -1; older releases ask
	 * android.net.Proxy. Only a non-empty host together with a port other than -1 returns true.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	private boolean isWifiProxy(Context context) {
		final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		String proxyAddress;
		int proxyPort;

		if (IS_ICS_OR_LATER) {
			proxyAddress = System.getProperty("http.proxyHost");
			String portStr = System.getProperty("http.proxyPort");
			proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
		} else {
			proxyAddress = Proxy.getHost(context);
			proxyPort = Proxy.getPort(context);
		}
		return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
	}

	public static void setInstance(MessageUtil instance) {
		MessageUtil.instance = instance;
	}

	/**
	 * Order matters: XmlConfig is initialized first, then init runs on the shared instance, which
	 * stores the context, and RecordOpreate is initialized last.
	 */
	public void dealApplicationHttpMesssage(Context mContext) {
		Printlog("-------------start__init0-----------");
		XmlConfig.getInstance().init(mContext);
		getInstance().init(mContext);
		
		RecordOpreate.getInstance().init(mContext);
		return;
	}
	/**
	 * 处理四个参数
	 */
	public String dealForthS(String umNumber)
	{
		// Finds the first &-separated part containing ipsf and passes it to HttpUtil.setShenFen.
		// With two parts in all it keeps the first; with three it keeps the first two joined by &.
		// Example: "12##34&1&ipsf5" gives "12##34&1". With one part, or more than three, the
		// result is empty; without ipsf the input is returned unchanged.
		String temp = "";
		boolean hasipsf = false;
		String nums[] = umNumber.split("&");
		for (int i = 0; i < nums.length; i++) {
			if (nums[i].indexOf("ipsf")!=-1) {
				hasipsf = true;
				HttpUtil.getInstance().setShenFen(nums[i]);
				break;
			}
		}
		if (hasipsf) {
			if (nums.length==2) {
				temp = nums[0];
			}
			else if (nums.length==3) {
				temp = nums[0] + "&" + nums[1];
			}
		}
		else {
			temp = umNumber;
		}
		return temp;
	}

	public int getADOpen() {
		return ADOpen;
	}

	public String getAdDefenceOf() {
		return adDefenceOf;
	}

	public String getCanShuPkgName() {
		return canShuPkgName;
	}

	public int getCardKind() {
		return cardKind;
	}

	public Context getContext() {
		return context;
	}

	public int getDXON() {
		return DXON;
	}

	public String getDXQD() {
		return channelCode;
	}

	public String getFree() {
		return free;
	}

	public int getGDOpen() {
		return GDOpen;
	}

	public int getGGOpen() {
		return GGOpen;
	}

	public String getGameId() {
		return gameId;
	}

	public int getGameTypeKind() {
		return gameTypeKind;
	}

	public boolean getIsFirstTime() {
		return isFirstTime;
	}


	public String getIsStartFailecl() {
		return isStartFailecl;
	}

	public int getLBKeepTime() {
		return LBKeepTime;
	}

	/**
	 * 获取广告库类型
	 */
	public int getLibKind() {
		return libKind;
	}


	public float getLimitMoney() {
		return limitMoney;
	}

	public int getLoadType() {
		return loadType;
	}

	public String getOnlineNumName() {
		return onlineNumName;
	}

	public int getQZKind() {
		return QZCardKind;
	}

	public String getSdkKind() {
		return sdkKind;
	}

	public String getUmKey() {
		return umKey;
	}

	// UmeNum长度取得 (开头数字的个数, 空字符串返回1)
	public int getUmNumeLen(String umNum) {
		// Example: "21100SX30" gives 5, "7" gives 1 and "x7" gives 0; initUm uses this count to
		// decide how many leading digits become flags.
		String umm[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		int umLen = 0;
		if (umNum.length() == 0) {
			return 1;
		}
		for (int i = 0; i < umNum.length(); i++) {
			String ucon = umNum.substring(i, i + 1);

			boolean isNum = false;

			for (int j = 0; j < umm.length; j++) {
				if (ucon.equals(umm[j])) {
					isNum = true;
					break;
				}
			}
			if (!isNum) {
				umLen = i;
				break;
			}
			umLen = i + 1;
		}
		return umLen;
	}

	public String getUm_Number() {
		return Um_Number;
	}
	public String getUmnumber() {
		return Um_Number;
	}

	/**
	 * 获取钻石积分等级
	 */
	public int getZS() {
		return zsLevel;
	}

	public void init(Context mContext) {
		Printlog("00000000000000000");
		// The context must be set before medata, which reads the package meta-data through it.
		this.context = mContext;
		medata();
		

		XmlTran.getInstance().init(context);
		XmlTranShop.getInstance().init(context);

		// isFirstTime and cardKind are read here, before initUm runs; a QZ value in the code can
		// later override cardKind.
		this.isFirstTime = RecordOpreate.getInstance().isFirstTime(context);
		
		cardKind = StringUtil.getOperatorType(context);
	    
		gameId = XmlTran.getInstance().getString("gameId");
		// 保存時間判斷 & 抓取上次資料
		SharedPreferences sp = context.getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE);
		// A missing TIME stamp reads as 0, so the network path is taken unless a stamp was saved
		// within the last ten seconds.
		long savedTime = sp.getLong("TIME", 0);
		
		// 10秒內使用上次資料
		if(System.currentTimeMillis() - savedTime < 10*1000){
			Printlog("时间未到，使用上次请求数据");
			// The saved takeNum defaults to "1"; marking HttpUtil.hasTakeNum and returning here
			// skips the network request.
			Um_Number = sp.getString("takeNum", "1");
			HttpUtil.getInstance().hasTakeNum = true;
			getInstance().initUm();
			return;
		}
		
		Printlog("重新请求数据");
		// The callback stores the delivered code in this object's Um_Number but runs initUm on the
		// shared instance, so the two must be the same object for the new code to be parsed.
		HttpUtil.getInstance().init(context,
		new takeNumCallbackListener() {			
			
			@Override
			public void dealNumer(String take) {
				// 拿到號碼
				Um_Number = take;
				
				Printlog( "请求数据成功" );
				
				MessageUtil.getInstance().initUm();			
			}

		});
	}
	/**
	 * All parsing sits in one try block. Any exception, such as a non-numeric value after a key or
	 * a substring past the end, resets sdkKind to "0" and Um_Number to "1". Fields already set
	 * earlier in the block keep their new values, and hasTakeN is set either way.
	 */
	public void initUm() {
		Printlog("数据处理");
			try {
				Printlog("======hasTakeNum=="+HttpUtil.getInstance().hasTakeNum);
				Printlog("======hasTakeN=="+hasTakeN);
				Printlog("======Um_Number=="+Um_Number);
				// HttpUtil may rewrite the code before dealForthS strips the ipsf part.
				Um_Number = HttpUtil.getInstance().getTakeUmenNum(Um_Number);
				Um_Number = dealForthS(Um_Number);
				Printlog("---takeNum-----转换------Um_Number------："+Um_Number);
				// 值處理
				
				
				// 空白
				Um_Number = Um_Number.replace(" ", "");
				// 分檔值
				int makeInt = Um_Number.indexOf("&");
				// The digit after & picks one of the ##-separated variants before it. Example:
				// "12##34&1" gives gt "1" and data ["12","34"], so Um_Number becomes "34". If the
				// chosen index is missing, the whole part before & is kept and cut at its first ##
				// below.
				if(makeInt != -1){
					// 取得值
					String gt = Um_Number.substring(makeInt + 1,Um_Number.length());
					Printlog("---------------zxSdkKind------"+gt);
					Um_Number = Um_Number.substring(0,makeInt);
					
					String data[] = Um_Number.split("##");
					if (gt.equals("2")) {
						if (data.length>2) {
							Um_Number = data[2];
						}
					}
					else if(gt.equals("1")){
						if (data.length>1) {
							Um_Number = data[1];
						}
					}
					else if(gt.equals("0")){
						Um_Number = data[0];
					}
				}
				
				// 如果没有&,而只有0##1##2,只取第一个
				int seplen = Um_Number.indexOf("##");
				if(seplen != -1){
					Um_Number = Um_Number.substring(0,seplen);
				}
				
				Printlog("---------------dealUm_Number------："+Um_Number);
				// Keys are only searched in codes longer than five characters, and indexOf finds
				// just the first occurrence of each key. Example: "21100SX30JG05" has SX at 5 with
				// six characters after it, so limitMoney becomes 30 from two digits. With three or
				// fewer characters after SX, all of them are read.
				if (Um_Number.length()>5) {
					int xsln = Um_Number.indexOf("SX");
					if (xsln!=-1) {
						if (Um_Number.length()-(xsln+2)>3) {
							limitMoney = Integer.valueOf(Um_Number.substring(xsln+2, xsln+4));
						}
						else {
							limitMoney = Integer.valueOf(Um_Number.substring(xsln+2, Um_Number.length()));
						}
						Printlog(xsln+",limitMoney:"+limitMoney);
						xslimit = true;
					}
					int jgTimeN = Um_Number.indexOf("JG");
					if (jgTimeN!=-1) {
						// JG reads two digits and multiplies them by ten, so JG05 gives LBKeepTime
						// 50.
						LBKeepTime = Integer.valueOf(Um_Number.substring(jgTimeN+2, jgTimeN+4))*10;
						Printlog(jgTimeN+",LBKeepTime:"+LBKeepTime);
					}
					int isDebugN = Um_Number.indexOf("DB");
					
					if (isDebugN!=-1) {
						
						// DB reads one digit: 0 clears isDebug, 1 sets it, and any other digit
						// leaves it unchanged.
						int dbg = Integer.valueOf(Um_Number.substring(isDebugN+2, isDebugN+3));
						Printlog(isDebugN+",isDebug:"+dbg);
						if (dbg==0) {
							isDebug = false;
						}
						else if(dbg==1)
						{
							isDebug = true;
						}
					}
					
					int dJLN = Um_Number.indexOf("DJL");
					
					if (dJLN!=-1) {
						// DJL and ZDJ each read the two digits after their three-letter key.
						int djl = Integer.valueOf(Um_Number.substring(dJLN+3, dJLN+5));
						Printlog(dJLN+",DJL:"+djl);
						this.djl = djl;
					}
					
					int zdJn = Um_Number.indexOf("ZDJ");
					if (zdJn!=-1) {
						int zdj  = Integer.valueOf(Um_Number.substring(zdJn+3, zdJn+5));
						Printlog(zdJn+",ZDJ:"+zdj);
						this.zdj = zdj;
					}
					
					int ADN = Um_Number.indexOf("AD");
					if (ADN!=-1) {
						ADOpen = Integer.valueOf(Um_Number.substring(ADN+2, ADN+3));
						Printlog(ADN+",ADOpen:"+ADOpen);
					}
					
					int GDN = Um_Number.indexOf("GD");
					if (GDN!=-1) {
						GDOpen = Integer.valueOf(Um_Number.substring(GDN+2, GDN+3));
						Printlog(GDN+",GDOpen:"+GDOpen);
					}
					
					int hdIndex = Um_Number.indexOf("HD");
					if (hdIndex!=-1) {
						// Any HD digit other than 0 turns hdSwitch on.
						int hdOF = Integer.valueOf(Um_Number.substring(hdIndex+2, hdIndex+3));
						if (hdOF==0) {
							hdSwitch = false;
						}
						else {
							hdSwitch = true;
						}
					}
					
					int GGN = Um_Number.indexOf("GG");
					if (GGN!=-1) {
						GGOpen = Integer.valueOf(Um_Number.substring(GGN+2, GGN+3));
						Printlog(GGN+",GGOpen:"+GGOpen);
					}

					int zsIndex = Um_Number.indexOf("ZS");//钻石积分等级
					if (zsIndex != -1) {
						// ZS reads two digits.
						zsLevel = Integer.valueOf(Um_Number.substring(zsIndex + 2, zsIndex + 4));
						Printlog(zsIndex + ",ZS:" + zsLevel);
					}

					int qz = Um_Number.indexOf("QZ");
					if (qz!= -1) {
						QZCardKind = Integer.valueOf(Um_Number.substring(qz + 2, qz + 3));
						cardKind = QZCardKind;
						Printlog(qz + ",QZCardKind:" + QZCardKind);
					}
					
					int dxx = Um_Number.indexOf("DX");
					
					if (dxx!=-1) {
						DXON = Integer.valueOf(Um_Number.substring(dxx+2, dxx+3));
						Printlog(dxx+",DX:"+DXON);
					}
					int libaogl = Um_Number.indexOf("GL");
					if (libaogl!= -1) {
						// GL sets LiBaoGL[2], and the remainder is split between slots 0 and 1,
						// halved in integer arithmetic before conversion to float. Example: GL31
						// gives (100-31)/2 = 34, so the slots are 34, 35 and 31, summing to 100.
						int maxgl = Integer.valueOf(Um_Number.substring(libaogl+2, libaogl+4));
						float zfbgl = (100-maxgl)/2;
						WinPayResult.LiBaoGL[0] = zfbgl;
						WinPayResult.LiBaoGL[2] = maxgl;
						WinPayResult.LiBaoGL[1] = 100-maxgl-zfbgl;
						Printlog(libaogl+",LiBaoGL30:"+WinPayResult.LiBaoGL[2]);
					}
				}
				
				// Leading digits become flags by position. Example: "21100SX30" has five, giving
				// sdkKind "2", Um_Number "1", isStartFailecl "1", free "0" and adDefenceOf "0".
				// With one leading digit or none, those fields keep their earlier values.
				int umlen = MessageUtil.getInstance().getUmNumeLen(Um_Number);
				
				Printlog("---------------umlen------"+umlen);
				String zxSdkKind = Um_Number;
				if (umlen>1) {
					sdkKind = zxSdkKind.substring(0, 1);
					Um_Number = zxSdkKind.substring(1, 2);
				}
				if (umlen>2) {
					isStartFailecl = zxSdkKind.substring(2, 3);
				}
				if (umlen>3) {
					free = zxSdkKind.substring(3, 4);
				}
				if (umlen>4) {
					adDefenceOf = zxSdkKind.substring(4, 5);
				}
				
				// A configured proxy forces tier "1", whatever the code says.
				if (isWifiProxy(context)) {
					Printlog("------------设置了代理--默认为1---");
					Um_Number = "1";
				}
				
				// Values outside 1 to 10, non-numeric values and empty values fall back to "1".
				// umNumber keeps the parsed number, and the limit lookup below uses that number.
				int umNumber = 1;
				boolean isNum = isNumeric(Um_Number);
				if (isNum) {
					umNumber = Integer.valueOf(Um_Number);
					if (umNumber>10) {
						Um_Number = "1";
					}
					else {
						if (umNumber<=0) {
							Um_Number = "1";
						}
					}
				}
				else {
					Um_Number = "1";
				}

				// Without an SX value, the tier indexes the payment configuration's limit table
				// from 1, so tier 3 reads entry 2. A tier past the end of the table gives 9999.
				// With no configuration or no table, limitMoney keeps its current value.
				if (!xslimit&&umNumber>0) {
					float limitAllowMoneys[] = null;
					if (MymmPay.getInstance().pcfmi==null) {
						limitAllowMoneys = null;
					}
					else {
						limitAllowMoneys = MymmPay.getInstance().pcfmi.getlimitMoney();
					}
					if (limitAllowMoneys!=null) {
						if (umNumber-1<limitAllowMoneys.length) {
							limitMoney = limitAllowMoneys[umNumber-1];
						}
						else {
							limitMoney = 9999f;
						}
					}
				}
				
				// sdkKind "3" lifts the limit even when an SX value was parsed.
				if(sdkKind.equals("3")){
					limitMoney = 9999f;	
				} 
				
				
				Printlog("====freee======"+free);
				
				Printlog("limitsx========="+limitsx);
				// A non-numeric sdkKind makes Integer.valueOf throw here, which ends in the catch
				// below.
				if (limitsx!=0) {
					if (Integer.valueOf(sdkKind)>limitsx) {
						sdkKind = "0";
						Um_Number = "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				sdkKind = "0";
				Um_Number = "1";
			}
			
			hasTakeN = true;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public boolean isIpControl() {
		return ipControl;
	}
	public boolean isLogOpen() {
		return logOpen;
	}
	

	
	/**
	 * Character.isDigit also accepts non-ASCII Unicode digits, which Integer.valueOf in initUm can
	 * parse as well; the empty string returns false.
	 */
	public boolean isNumeric(String str) {
		boolean istrue = true;
		if (!str.equals("")) {
			for (int i = 0; i < str.length(); i++) {
				if (!Character.isDigit(str.charAt(i))) {
					istrue = false;
					break;
				}
			}
		} else {
			istrue = false;
		}
		return istrue;
	}

	public boolean isQDMG() {
		return channelFlag;
	}

	public boolean isXslimit() {
		return xslimit;
	}

	public boolean isZPOf() {
		return hdSwitch;
	}


	/**
	 * Bundle getters return 0 or false for missing keys, so a missing LOG key turns logOpen from
	 * its default true to false. The string keys fall back to "" or "1" when absent. channelCode
	 * is set only for a non-zero EGAME_CHANNEL, so getDXQD returns null until then or until
	 * setDXQD is called. A missing package only prints the stack trace and leaves the fields
	 * unchanged.
	 */
	public void medata() {
		try {
			int cmgeIdN = 0;
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			loadType = appInfo.metaData.getInt("LOADTYPE");
			logOpen = appInfo.metaData.getBoolean("LOG");
			
			cmgeIdN = appInfo.metaData.getInt("EGAME_CHANNEL");
			if (cmgeIdN!=0) {
				channelCode = String.valueOf(cmgeIdN);
			}
			channelFlag = appInfo.metaData.getBoolean("QDMG");	
			
			limitsx = appInfo.metaData.getInt("LIMUTSX");
			onlineNumName = appInfo.metaData.getString("UMENG_CHANNEL");
			canShuPkgName = appInfo.metaData.getString("PKGNAME");
			umKey = appInfo.metaData.getString("UMENG_APPKEY");
			
			if (onlineNumName==null) {
				onlineNumName = "";
			}
			
			if (canShuPkgName==null) {
				canShuPkgName = "";
			}
			
			if (umKey==null) {
				umKey = "1";
			}
			/**
			 * 广告库类型
			 */
			libKind = appInfo.metaData.getInt("LIB_KIND");
			/**
			 * 游戏类型
			 */
			gameTypeKind = appInfo.metaData.getInt("GAME_TYPE");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	

	@Override
	public void onRealse() {
		super.onRealse();
	}

	public void setADOpen(int aDOpen) {
		ADOpen = aDOpen;
	}

	public void setAdDefenceOf(String adDefenceOf) {
		this.adDefenceOf = adDefenceOf;
	}

	public void setCanShuPkgName(String canShuPkgName) {
		this.canShuPkgName = canShuPkgName;
	}

	public void setCardKind(int cardKind) {
		this.cardKind = cardKind;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDXON(int dXON) {
		DXON = dXON;
	}

	public void setDXQD(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public void setFirstTime(boolean isFirstTime) {
		this.isFirstTime = isFirstTime;
	}


	public void setFree(String free) {
		this.free = free;
	}
	public void setGDOpen(int gDOpen) {
		GDOpen = gDOpen;
	}

	public void setGGOpen(int gGOpen) {
		GGOpen = gGOpen;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameTypeKind(int gameTypeKind) {
		this.gameTypeKind = gameTypeKind;
	}

	public void setIpControl(boolean ipControl) {
		this.ipControl = ipControl;
	}

	public void setIsFirstTime(boolean isFirstTime) {
		this.isFirstTime = isFirstTime;
	}

	public void setIsStartFailecl(String isStartFailecl) {
		this.isStartFailecl = isStartFailecl;
	}
	public void setLBKeepTime(int lBKeepTime) {
		LBKeepTime = lBKeepTime;
	}

	public void setLibKind(int libKind) {
		this.libKind = libKind;
	}

	public void setLimitMoney(float limitMoney) {
		this.limitMoney = limitMoney;
	}

	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}

	public void setLogOpen(boolean logOpen) {
		this.logOpen = logOpen;
	}

	public void setOnlineNumName(String onlineNumName) {
		this.onlineNumName = onlineNumName;
	}

	public void setQDMG(boolean channelFlag) {
		this.channelFlag = channelFlag;
	}


	/**
	 * Setting QZCardKind here does not change cardKind, unlike a QZ value parsed in initUm.
	 */
	public void setQZKind(int qZKind) {
		QZCardKind = qZKind;
	}
	public void setSdkKind(String sdkKind) {
		this.sdkKind = sdkKind;
	}


	public void setUmKey(String umKey) {
		this.umKey = umKey;
	}

	/**
	 * A value set here is only turned into flags and a tier by a later call to initUm.
	 */
	public void setUm_Number(String um_Number) {
		Um_Number = um_Number;
	}


	public void setXslimit(boolean xslimit) {
		this.xslimit = xslimit;
	}

	public void setZPOf(boolean zpOf) {
		hdSwitch = zpOf;
	}

	/**
	 * 设置钻石积分等级
	 */
	public void setZS(int zsLevel) {
		this.zsLevel = zsLevel;
	}

}
