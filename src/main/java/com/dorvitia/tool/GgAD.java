package com.dorvitia.tool;

public class GgAD implements Runnable {
	int ggjg,ggjgmin;
	long ggStat;
	public void run() {
		int ggopen=MessageUtil.getInstance().getGGOpen();
		// 第一个广告前的等待秒数
		int ms=(ggopen>=2?8:180);
		// The wait is 8 s when ggopen is 2 or more, otherwise 180 s.
		try {
			Thread.sleep(ms*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// With ggopen 2 or 3 no ads are shown. Otherwise one ad shows now, and ggjg then counts
		// unpaused seconds. At ggopen 5 or more the thread stops after 60 of them; below that an
		// ad shows every 60.
		if(ggopen==2||ggopen==3)
		{
			
		} else {
			MymmPay.getInstance().ggadif.showAd();
			ggStat = System.currentTimeMillis();
			while (MymmPay.getInstance().isRuning && !MymmPay.getInstance().hasPay) {
				if ((System.currentTimeMillis() - ggStat) < 1000)
					continue;
				if (!MymmPay.getInstance().homePause) {
					ggjg++;
				}
				ggStat = System.currentTimeMillis();
				System.out.println("ggjg+"+ggjg);
				if(ggopen>=5)
				{
					if(ggjg>=60)
					{
						return;
					}
				}else{
					if (ggjg == 60) {
						ggjg = 0;
						MymmPay.getInstance().ggadif.showAd();
					}
				}
				
				
			}
		}
	}
}
