package com.dorvitia.tool.core.ui;

import android.view.View;

public interface ObjectInterface {

	void setPosition(int x, int y);

	void setPositionX(int x);

	void setPositionY(int y);

	void addTo(View view);

	void setOnClickListen(ClickListn listen);
}
