package com.facebook;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.vo.Contact;

/**
 * Carries the row buttons' actions to the database and back to the screen that shows the row.
 */
public class IPresener {
	private IViewMain view;

	public IPresener(IViewMain view) {
		this.view = view;
	}

	/**
	 * Marks the word learned (type 0), then lets the screen drop its row.
	 */
	public void isFov(Contact contact, int position) {
		DBHelper db = new DBHelper(view.getAppContext());
		db.UpdateFavo(contact);
		db.close();
		view.requestupdate(position);
	}

	/**
	 * Marks the word not learned again (type 1), then lets the screen drop its row.
	 */
	public void isnotFov(Contact contact, int position) {
		DBHelper db = new DBHelper(view.getAppContext());
		db.notUpdateFavo(contact);
		db.close();
		view.requestupdate(position);
	}

	/**
	 * Option type (1 to 3) of the question at position was picked.
	 */
	public void refresh(int position, int type) {
		view.requestupdate(position, type);
	}
}
