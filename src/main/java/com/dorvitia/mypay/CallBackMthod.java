package com.dorvitia.mypay;

public interface CallBackMthod {

	void callBack();
}
