/*
 * Holds one page of a grammar book topic. Title and url can be set and read back, while id and
 * cate can only be set.
 */
package dorlefen.dev.vo;

/**
 * One page of a grammar book topic.
 */
public class GrammarBookDetailsVO {
	private int id;
	private int cate;
	private String title;
	private String url;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
