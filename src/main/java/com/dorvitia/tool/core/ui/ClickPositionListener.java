package com.dorvitia.tool.core.ui;

public interface ClickPositionListener {

	void onClick(int x, int y);
}
