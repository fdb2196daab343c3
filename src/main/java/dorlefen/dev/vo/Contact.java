package dorlefen.dev.vo;

/**
 * One row of the word table as the word screens and widgets show it. intshow 0 hides the
 * meaning and 1 shows it.
 */
public class Contact {
	private int _id;
	private String sword;
	private String sphonetic;
	private String smeanings;
	private int sisoxfordlist;
	private int intshow;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getSword() {
		return sword;
	}

	public void setSword(String sword) {
		this.sword = sword;
	}

	public String getSphonetic() {
		return sphonetic;
	}

	public void setSphonetic(String sphonetic) {
		this.sphonetic = sphonetic;
	}

	public String getSmeanings() {
		return smeanings;
	}

	public void setSmeanings(String smeanings) {
		this.smeanings = smeanings;
	}

	public void setSisoxfordlist(int sisoxfordlist) {
		this.sisoxfordlist = sisoxfordlist;
	}

	public int getIntshow() {
		return intshow;
	}

	public void setIntshow(int intshow) {
		this.intshow = intshow;
	}
}
