/*
 * Holds one dictionary entry: its id, word, phonetic text, meanings and summary, each with a
 * getter and a setter. isoxford and issound can only be set, because the class has no getters for
 * them. The class checks nothing, so any of its strings may be null and its ints zero.
 */
package dorlefen.dev.vo;

/**
 * One dictionary entry.
 */
public class ContentVO {
	private int _id;
	private String sword;
	private String sphonetic;
	private String smeanings;
	private String ssummary;
	private int isoxford;
	private int issound;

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

	public String getSsummary() {
		return ssummary;
	}

	public void setSsummary(String ssummary) {
		this.ssummary = ssummary;
	}

	public void setIsoxford(int isoxford) {
		this.isoxford = isoxford;
	}

	public void setIssound(int issound) {
		this.issound = issound;
	}
}
