/*
 * Sends an array of strings as a var-int count followed by each string. read rebuilds the array in
 * the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringArrayPacket implements Packet
{
    private String[] strings;
 
	@Override
	public void read(PacketBuffer input) {
        // Each string is read up to Short.MAX_VALUE characters, and a count of 0 or less gives an
        // empty array.
        int count = input.readVarInt();
        List<String> readStrings = new ArrayList<String>();

        for (int i = 0; i < count; ++i)
        {
            readStrings.add(input.readString(Short.MAX_VALUE));
        }

        this.strings = readStrings.toArray(new String[readStrings.size()]);
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public StringArrayPacket()
    {
    }

	@Override
	public void write(PacketBuffer output) {
		output.writeVarInt(this.strings.length);
        String[] i = this.strings;
        int j = i.length;

        for (int i1 = 0; i1 < j; ++i1)
        {
            String s = i[i1];
            output.writeString(s);
        }
	}

	public String[] getStrings()
    {
        return this.strings;
    }

	/**
	 * The array is stored as given, without a copy.
	 */
	public StringArrayPacket(String[] strings)
    {
        this.strings = strings;
    }

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }
}
