/*
 * Keeps stat counters in a JSON file and tracks which stats changed since they were last sent.
 * setCount records every changed stat in pending. It marks the store dirty when a hidden stat
 * moves between zero and non-zero, broadcasting a chat message when the clock's isSaveEnabled
 * allows. sendUpdate drains pending into a StatisticsPacket when the store is dirty or 300 ticks
 * have passed, while sendExpired sends every listed achievement the store holds. load and save
 * move the counters through parseJson and toJson.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PendingStatusStore extends Inventory2
{
	private boolean dirty;
	private final Clock world;
	private final Set<ItemStackHolder> pending=Sets.newHashSet();
	private static final Logger LOGGER=LogManager.getLogger();
	/**
	 * Starts at -300 so a sendUpdate call at tick 1 already passes the 300-tick gap (1 minus -300
	 * is 301); at tick 0 the check passes only if the store is dirty.
	 */
	private int lastCheckTick=-300;
	private final File file;

	public static String toJson(Map<ItemStackHolder,StatCounter> counters)
	{
		JsonObject jsonobject=new JsonObject();

		for(Map.Entry<ItemStackHolder,StatCounter> entry : counters.entrySet())
		{
			// A counter without a value is written as a bare number; any other counter is written
			// as an object holding the index and the value's JSON.
			if(((StatCounter)entry.getValue()).getValue()!=null)
			{
				JsonObject jsonobject1=new JsonObject();
				jsonobject1.addProperty(StringTable2.strings[0x35d&0x625f],Integer.valueOf(((StatCounter)entry.getValue()).getIndex()));

				try
				{
					jsonobject1.add(FallbackStrings.strings[0x60b9&0x10e9],((StatCounter)entry.getValue()).getValue().toJsonElement());
				}
				catch(Throwable throwable)
				{
					// A value that fails to serialize is logged, and the object is still written
					// with only the index.
					LOGGER.warn(FallbackStrings.strings[~0x5d45&0x6ba]+((ItemStackHolder)entry.getKey()).createTag()+FallbackStrings.strings[0x2fb&~0x3044],throwable);
				}

				jsonobject.add(((ItemStackHolder)entry.getKey()).statId,jsonobject1);
			}
			else
			{
				jsonobject.addProperty(((ItemStackHolder)entry.getKey()).statId,Integer.valueOf(((StatCounter)entry.getValue()).getIndex()));
			}
		}

		return jsonobject.toString();
	}

	public Set<ItemStackHolder> drainPending()
	{
		// Copies before clearing so the returned set is separate from pending; also clears dirty.
		HashSet<ItemStackHolder> set=Sets.newHashSet(this.pending);
		this.pending.clear();
		this.dirty=false;
		return set;
	}

	public boolean isDirty()
	{
		return this.dirty;
	}

	public void load()
	{
		if(this.file.isFile())
		{
			try
			{
				// Counters are cleared before the file is read, so a read or parse failure leaves
				// them empty.
				this.counters.clear();
				this.counters.putAll(this.parseJson(FileUtils.readFileToString(this.file)));
			}
			catch(IOException ioexception)
			{
				LOGGER.error(FallbackStrings.strings[0x3bb1&~0x794e]+this.file,ioexception);
			}
			catch(JsonParseException jsonparseexception)
			{
				LOGGER.error(FallbackStrings.strings[~0x6d4c&0x22b2]+this.file,jsonparseexception);
			}
		}
	}

	public void sendUpdate(Player player)
	{
		int i=this.world.getTickCount();
		Map<ItemStackHolder,Integer> map=Maps.newHashMap();
		// When neither condition holds, an empty map is still sent.
		if(this.dirty || i-this.lastCheckTick>300)
		{
			this.lastCheckTick=i;

			for(ItemStackHolder achievement : this.drainPending())
			{
				map.put(achievement,Integer.valueOf(this.getCount(achievement)));
			}
		}

		player.connection.sendPacket(new StatisticsPacket(map));
	}

	public void save()
	{
		try
		{
			FileUtils.writeStringToFile(this.file,toJson(this.counters));
		}
		catch(IOException ioexception)
		{
			LOGGER.error(FallbackStrings.strings[0x1ab7&0x23b3],(Throwable)ioexception);
		}
	}

	public PendingStatusStore(Clock player,File file)
	{
		this.world=player;
		this.file=file;
	}

	public void sendExpired(Player player)
	{
		Map<ItemStackHolder,Integer> map=Maps.newHashMap();

		for(ServerInfo achievement : Achievements.achievementList)
		{
			if(this.hasStat(achievement))
			{
				map.put(achievement,Integer.valueOf(this.getCount(achievement)));
				// Sent stats are dropped from pending so the next drain does not repeat them.
				this.pending.remove(achievement);
			}
		}

		player.connection.sendPacket(new StatisticsPacket(map));
	}

	@Override
	public void setCount(EntityPlayer entityPlayer,ItemStackHolder stat,int count)
	{
		// The old count is read only for hidden stats; other stats use 0.
		int oldCount=stat.isHidden()?this.getCount(stat):0;
		super.setCount(entityPlayer,stat,count);
		this.pending.add(stat);

		// Only a hidden stat crossing between zero and non-zero sets dirty, which lets the next
		// sendUpdate skip the 300-tick wait.
		if(stat.isHidden() && oldCount==0 && count>0)
		{
			this.dirty=true;

			if(this.world.isSaveEnabled())
			{
				this.world.getPlayerList().sendPacketToAll(new ChatComponent(FallbackStrings.strings[~0x544b&0x2f4],entityPlayer.getDisplayName(),stat.createDisplayTag()));
			}
		}

		if(stat.isHidden() && oldCount>0 && count==0)
		{
			this.dirty=true;

			if(this.world.isSaveEnabled())
			{
				this.world.getPlayerList().sendPacketToAll(new ChatComponent(FallbackStrings.strings[0x12b5&0x3bd],entityPlayer.getDisplayName(),stat.createDisplayTag()));
			}
		}
	}

	public void markAllPending()
	{
		// Queues every stat that has a counter so the next drain includes them all.
		for(ItemStackHolder achievement : this.counters.keySet())
		{
			this.pending.add(achievement);
		}
	}

	public Map<ItemStackHolder,StatCounter> parseJson(String json)
	{
		JsonElement jsonelement=new JsonParser().parse(json);

		// A top level that is not an object, such as a number or an array, yields an empty map.
		// Malformed text makes Gson throw JsonParseException, which load catches.
		if(!jsonelement.isJsonObject())
		{
			return Maps.newHashMap();
		}
		else
		{
			JsonObject jsonobject=jsonelement.getAsJsonObject();
			Map<ItemStackHolder,StatCounter> map=Maps.<ItemStackHolder,StatCounter>newHashMap();

			for(Map.Entry<String,JsonElement> entry : jsonobject.entrySet())
			{
				ItemStackHolder statbase=StatRegistry.getByName((String)entry.getKey());

				if(statbase!=null)
				{
					StatCounter updateeachstatandcharac=new StatCounter();
					// A bare number is the index; an object may carry both the index and a value.
					if(((JsonElement)entry.getValue()).isJsonPrimitive() && ((JsonElement)entry.getValue()).getAsJsonPrimitive().isNumber())
					{
						updateeachstatandcharac.setIndex(((JsonElement)entry.getValue()).getAsInt());
					}
					else if(((JsonElement)entry.getValue()).isJsonObject())
					{
						JsonObject jsonobject1=((JsonElement)entry.getValue()).getAsJsonObject();
						if(jsonobject1.has(StringTable2.strings[~0x7da2&0x12ff]) && jsonobject1.get(StringTable2.strings[0x2bdd&0x425d]).isJsonPrimitive() && jsonobject1.get(StringTable2.strings[0x22df&~0x7482]).getAsJsonPrimitive().isNumber())
						{
							updateeachstatandcharac.setIndex(jsonobject1.getAsJsonPrimitive(StringTable2.strings[0x65f&0x32dd]).getAsInt());
						}

						// The value is rebuilt by creating the stat's trigger class through its
						// no-argument constructor and feeding it the JSON. Any failure is logged,
						// and the counter is kept without a value.
						if(jsonobject1.has(FallbackStrings.strings[~0x6f46&0x27e9]) && statbase.getTriggerClass()!=null)
						{
							try
							{
								JsonConvertible ijsonserializable=(JsonConvertible)statbase.getTriggerClass().getConstructor().newInstance();
								ijsonserializable.fromJsonElement(jsonobject1.get(FallbackStrings.strings[0x1e9&0xa9]));
								updateeachstatandcharac.setValue(ijsonserializable);
							}
							catch(Throwable throwable)
							{
								LOGGER.warn(FallbackStrings.strings[0x57be&0xaf6]+this.file,throwable);
							}
						}
					}

					// Other shapes, such as strings, still store a counter with its default index.
					map.put(statbase,updateeachstatandcharac);
					continue;
				}

				// Keys not known to StatRegistry are logged and dropped.
				LOGGER.warn(FallbackStrings.strings[0x2bf&0x4eb7]+this.file+FallbackStrings.strings[0xbb9&0x16f8]+(String)entry.getKey()+FallbackStrings.strings[~0x7d46&0x7bbb]);
			}

			return map;
		}
	}
}
