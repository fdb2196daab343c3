package dorlefen.dev.vo;

/**
 * One practice lesson with its best score in percent.
 */
public class LestionVO {
	private int id;
	private double percent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}
}
