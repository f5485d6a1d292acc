/*
 * The start (the host's part): starts the strategy server stand-in and the app from its launcher
 * under Robolectric, plays its screens up to the game's activity and prints the strategy string
 * taken and the settings parsed from it. Run: see README.
 */
package host;

import static org.junit.Assert.assertTrue;

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.MessageUtil;
import com.dorvitia.tool.MymmPay;
import com.minezo.wpp.game.mwxxl.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHost {

	@Test
	public void start() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Phone.server();
		Phone phone = Phone.launch();
		assertTrue("the game's activity was not reached", phone.runUntil(GameActivity.class, 3000));
		MessageUtil m = MessageUtil.getInstance();
		System.out.println("[strategy] taken: " + HttpUtil.getInstance().getTakeNum());
		System.out.println("[settings] sdkKind=" + m.sdkKind + " Um_Number=" + m.Um_Number + " limitMoney="
				+ m.limitMoney + " province=" + HttpUtil.getInstance().getShenFen());
		System.out.println("[game] MymmPay initialised: " + MymmPay.getInstance().initFlag);
	}
}
