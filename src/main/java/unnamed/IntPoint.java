package unnamed;

/**
 * The constructor takes height first, then width, which is the reverse of the field order.
 */
public class IntPoint {

	//整数宽高
	public final int width;
	public final int height;

	/**
	 * Argument order is height then width.
	 */
	public IntPoint(int height, int width) {
		this.height = height;
		this.width = width;
	}

}
