package com.dorvitia.tool.core;

import android.os.Message;

public interface Model {

	void dealHandleMesage(Message msg);

	void onRealse();
}
