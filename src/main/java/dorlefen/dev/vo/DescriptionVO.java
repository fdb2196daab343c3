/*
 * Holds one row of the description table: an id plus the description, antonyms, category,
 * hypernyms, hyponyms, example and synonyns texts. Every field has only a setter, so the class
 * takes values but gives none back through its own methods.
 */
package dorlefen.dev.vo;

/**
 * One row of the description table.
 */
public class DescriptionVO {
	private int id;
	private String description;
	private String antonyms;
	private String category;
	private String hypernyms;
	private String hyponyms;
	private String example;
	private String synonyns;

	public void setId(int id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAntonyms(String antonyms) {
		this.antonyms = antonyms;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setHypernyms(String hypernyms) {
		this.hypernyms = hypernyms;
	}

	public void setHyponyms(String hyponyms) {
		this.hyponyms = hyponyms;
	}

	public void setExample(String example) {
		this.example = example;
	}

	public void setSynonyns(String synonyns) {
		this.synonyns = synonyns;
	}
}
