/* Stand-in for a carrier billing SDK's adapter (see BillingSdk): answers unpaid unless a test says otherwise. */
package com.dorvitia.tool;

public class LTSDKPay extends com.minezo.wpp.game.mwxxl.sdk.BillingSdk {
}
