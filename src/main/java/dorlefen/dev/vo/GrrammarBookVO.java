/*
 * Holds one grammar book topic. id and title can be set and read back, while cate can only be set.
 */
package dorlefen.dev.vo;

/**
 * One grammar book topic.
 */
public class GrrammarBookVO {
	private int id;
	private int cate;
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
