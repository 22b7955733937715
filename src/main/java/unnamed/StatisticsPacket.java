/*
 * Carries a map from statistics to integer values. On the wire each entry is its stat id string
 * and a var-int value. read rebuilds the map by looking each id up in StatRegistry.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class StatisticsPacket implements Packet
{
    private Map<ItemStackHolder, Integer> statistics;

    /**
     * The given map is stored as is, so changes made to it before writing show up in the output.
     */
    public StatisticsPacket(Map<ItemStackHolder, Integer> stats)
    {
        this.statistics = stats;
    }

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public Map<ItemStackHolder, Integer> getStatistics()
    {
        return this.statistics;
    }

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	/**
	 * A new HashMap replaces any earlier contents, so map order is not kept from the sender.
	 */
	@Override
	public void read(PacketBuffer input) {
        int age = input.readVarInt();
        this.statistics = Maps.<ItemStackHolder, Integer>newHashMap();

        for (int i = 0; i < age; ++i)
        {
            ItemStackHolder entry = StatRegistry.getByName(input.readString(Short.MAX_VALUE));
            int value = input.readVarInt();

            // Ids that StatRegistry does not know are read past and dropped, so the map can have
            // fewer entries than the count.
            if (entry != null)
            {
                this.statistics.put(entry, Integer.valueOf(value));
            }
        }
	}

	public StatisticsPacket()
    {
    }

	/**
	 * The count comes from the map size, and each entry is then sent as its stat id and value.
	 */
	@Override
	public void write(PacketBuffer output) {
		output.writeVarInt(this.statistics.size());
        Iterator<?> birth = this.statistics.entrySet().iterator();

        while (birth.hasNext())
        {
            Entry<?, ?> life = (Entry<?, ?>)birth.next();
            output.writeString(((ItemStackHolder) life.getKey()).statId);
            output.writeVarInt(((Integer)life.getValue()).intValue());
        }
	}
}
