/*
 * Converts settings to and from Gson JSON. readFromJson picks the setter from the setting's type.
 * writeSetting stores a PAIR as a nested object holding the color and, when cycling is on, the
 * speed; any other type is written as the given value. putValue maps each supported Java type to a
 * JSON property.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SettingJsonHelper
{
	public static void readFromJson(SettingBuilder setting, JsonElement data)
	{
		switch (setting.getType())
		{
			case TOGGLE:
				// Each new Toggle also joins Toggle.ALL_TOGGLES, so every load adds another
				// instance.
				setting.setToggle(new Toggle(data.getAsInt()));
				break;
			case BOOLEAN:
				setting.setBoolean(data.getAsBoolean());
				break;
			case COLOR:
				// A COLOR entry is read as a single float that replaces only the first slot.
				setting.setNumber(data.getAsFloat());
				break;
			case MODES:
			case RGB:
				setting.setNumber(data.getAsInt());
				break;
			case PAIR:
				JsonObject dObject = data.getAsJsonObject();
				// writeSetting leaves out the speed when cycling is off, so such a pair loads with
				// speed 0, and setIntPair keeps it disabled.
				int objectSpeed = ~0x7f9a & 0x1010;
				if (dObject.get(StringTable3.strings[~0x6640 & 0x43bd & (0x11fd & 0x21ff)]) != null)
				{
					objectSpeed = dObject.get(StringTable3.strings[~0x1802 & ~0x3e02 & (0x3bd & 0x4bbf)]).getAsInt();
				}
				setting.setIntPair(dObject.get(StringTable2.strings[~0x4c82 & 0x32fd & (~0x71a0 & ~0x20)]).getAsInt(), objectSpeed);
				break;
			default:
				// Any type without a case throws, with the type appended to the message.
				throw new IllegalStateException(StringTable3.strings[0x4bbf & 0x43bf & (0x9fe & 0x1be)] + setting.getType());
		}
	}

	public static void writeJson(JsonObject object, String name, Object value)
	{
		putValue(object, name, value);
	}

	public static void writeSetting(JsonObject object, SettingBuilder setting, Object value)
	{
		if (setting.getType() == SettingType.PAIR)
		{
			JsonObject next = new JsonObject();
			HueCycler rb = setting.getPair();
			next.addProperty(StringTable2.strings[~0x1d82 & ~0x3da2 & (0x5bff & ~0x74a0)], rb.getColor());
			if (rb.isEnabled())
			{
				next.addProperty(StringTable3.strings[0x7fd & 0x7ff & (~0x3442 & 0x4dbd)], rb.getSpeed());
			}
			putValue(object, setting.getUpperName(), next);
		}
		else
		{
			putValue(object, setting.getUpperName(), value);
		}
	}

	/**
	 * Values of any other type, including null, add nothing.
	 */
	private static void putValue(JsonObject object, String name, Object value)
	{
		if (value instanceof String)
		{
			object.addProperty(name, (String) value);
		}
		else if (value instanceof Number)
		{
			object.addProperty(name, (Number) value);
		}
		else if (value instanceof Boolean)
		{
			object.addProperty(name, (Boolean) value);
		}
		else if (value instanceof Toggle)
		{
			object.addProperty(name, ((Toggle) value).getId());
		}
		else if (value instanceof JsonObject)
		{
			object.add(name, (JsonObject) value);
		}
	}
}
