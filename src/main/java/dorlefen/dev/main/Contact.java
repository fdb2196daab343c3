/*
 * Mutable bean with a getter and setter for each field. DatabaseHandler.getAllContacts fills every
 * field except isnext from one table row, so after loading, isnext stays 0 until something sets
 * it.
 */
package dorlefen.dev.main;

public class Contact {
	/**
	 * Until a setter runs, the int fields hold 0 and the String fields hold null.
	 */
	private int _id, alpha, isread, isnext;
	private String name, category, read, vicontent, isuse;

	public int getIsnext() {
		return isnext;
	}

	public void setIsnext(int isnext) {
		this.isnext = isnext;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public String getVicontent() {
		return vicontent;
	}

	public void setVicontent(String vicontent) {
		this.vicontent = vicontent;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getIsread() {
		return isread;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public String getIsuse() {
		return isuse;
	}

	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}

}
