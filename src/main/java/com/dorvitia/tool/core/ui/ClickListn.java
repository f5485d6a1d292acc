package com.dorvitia.tool.core.ui;

public interface ClickListn {

	void onclick();
}
