/*
 * Sends an int array as a VarInt length followed by one VarInt per element.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class IntArrayPayload implements Packet
{
    private int[] values;

    /**
     * The varargs array is kept by reference, so later changes made by the caller show up in what
     * is written.
     */
    public IntArrayPayload(int... value) {
        this.values = value;
	}

    public IntArrayPayload() {

    }

    public int[] getValues() {
        return this.values;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.values.length);
		for (int i = 0; i < this.values.length; i++) {
            buf.writeVarInt(this.values[i]);
		}
    }

    @Override
    public void read(PacketBuffer buf) {
        int count = buf.readVarInt();
        // A negative length is rejected before any element is read, and a length of zero yields an
        // empty array.
        if (count < 0) {
            throw new IllegalArgumentException("Negative array length: " + count);
        }
        List<Integer> read = Lists.newArrayList();
		for (int i = 0; i < count; i++) {
            read.add(buf.readVarInt());
		}
        // Elements are collected in a list first and then copied into a primitive array of the
        // same size.
        this.values = new int[read.size()];
		for (int i = 0; i < this.values.length; i++) {
            this.values[i] = read.get(i);
		}
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((IntArrayPayload) this); }
}
