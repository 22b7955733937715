package unnamed;

/**
 * Holds two longs, written and read as high then low.
 */
public class LongPair implements Packet {
	private long high;
	private long low;

	public LongPair(long high, long low, boolean intendedOrder) {
		this.high = high;
		this.low = low;

		// When the flag is false, low is negated and a zero result becomes -1, so it is never
		// zero: 5 becomes -5 and 0 becomes -1. Long.MIN_VALUE negates to itself.
		if (!intendedOrder) {
			this.low = -this.low;
			if (this.low == 0) {
				this.low = -1;
			}
		}
	}

	public LongPair() {
	}

	public long getHigh() {
		return high;
	}

	public long getLow() {
		return low;
	}

	public void visit(PacketHandler2 handler) {
		handler.visit(this);
	}

	@Override
	public void accept(PacketHandler handler) {
		visit((PacketHandler2) handler);
	}

	@Override
	public void read(PacketBuffer data) {
		this.high = data.readLong();
		this.low = data.readLong();
	}

	@Override
	public void write(PacketBuffer data) {
		data.writeLong(this.high);
		data.writeLong(this.low);
	}
}
