package com.facebook;

import android.content.Context;

/**
 * A screen that IPresener updates: a word list that drops a row, or a test that checks an option.
 */
public interface IViewMain {
	void requestupdate(int position);

	void requestupdate(int position, int type);

	Context getAppContext();
}
