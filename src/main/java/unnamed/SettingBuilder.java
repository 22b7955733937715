/*
 * Holds one setting of a Structure: a name, an upper-case id, a type and a value list whose layout
 * depends on the type. Fluent setters fill the list, and several of them register the builder in
 * the module's observers list. setValue replaces the first slot and notifies changeListener. Typed
 * getters cast the slot they read, so each must match what the setter stored, or a
 * ClassCastException follows.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class SettingBuilder
{

	private final Structure module;
	/**
	 * One slot for single values; MODES appends every choice, and COLOR or RGB append three
	 * components.
	 */
	private final List<Object> values;
	private final String key, id;
	private SettingType type;
	private Consumer<Object> changeListener;

	public SettingBuilder(Structure module, String name, String upperName)
	{
		this.values = Lists.newArrayList();
		this.module = module;
		this.key = name;
		this.id = upperName;
	}

	public SettingBuilder setString(String value)
	{
		setValueAt(0x5000 & 0xb40, value);
		module.observers.add(this);
		return this;
	}

	public SettingBuilder setBoolean(boolean value)
	{
		type = SettingType.BOOLEAN;
		setValueAt(0x88 & 0x264, value);
		module.observers.add(this);
		return this;
	}

	/**
	 * Leaves type unchanged; JSON loading uses it to replace the first slot of COLOR, MODES and
	 * RGB settings.
	 */
	public SettingBuilder setNumber(Number value)
	{
		setValueAt(~0x6fd9 & 0x2611, value);
		module.observers.add(this);
		return this;
	}

	public SettingBuilder setChangeListener(Consumer<Object> changeListener)
	{
		this.changeListener = changeListener;
		return this;
	}

	public boolean hasValues()
	{
		return values.size() > 0 ? (0x41c1 & 0x421) != 0 : (~0x339a & 0x2280) != 0;
	}

	public SettingBuilder setValue(Object value)
	{
		setValueAt(~0x777e & 0x261c, value);
		// The listener receives this builder, not the new value.
		if (changeListener != null) { changeListener.accept(this); }
		return this;
	}

	public List<Object> getValues()
	{
		return values;
	}

	public int getIndex()
	{
		// Returns the animated color when cycling is on with a nonzero speed, otherwise the fixed
		// color.
		HueCycler hue = getPair();
		if (hue.isEnabled() && hue.getSpeed() != 0)
		{
			return hue.getCurrentColor();
		}
		else
		{
			return hue.getColor();
		}
	}

	public float getFloat(int index)
	{
		// Reads the slot one past index. String.valueOf lets both Integer and Float entries parse.
		return Float.parseFloat(String.valueOf(values.get(index + (0x2001 & 0x811))));
	}

	public SettingBuilder setToggle(Toggle toggle)
	{
		type = SettingType.TOGGLE;

		setValueAt(0x231 & ~0x5731, toggle);
		module.observers.add(this);
		return this;
	}

	public SettingBuilder setModes(String... possibleValues)
	{
		// An empty list throws. Values are appended, not replaced, so calling this twice
		// accumulates choices.
		if (possibleValues.length == 0)
		{
			throw new InvalidParameterException(BlockStrings.strings[~0x5c89 & ~0x5089 & (~0x3012 & 0x5fff)]);
		}
		type = SettingType.MODES;
		Collections.addAll(values, possibleValues);
		return this;
	}

	public String getName()
	{
		return key;
	}

	public SettingBuilder setColor(float r, float g, float b)
	{
		type = SettingType.COLOR;
		values.add(r);
		values.add(g);
		values.add(b);
		return this;
	}

	public String getUpperName()
	{
		return id;
	}

	public SettingBuilder setRgb(int r, int g, int b)
	{
		type = SettingType.RGB;
		values.add(r);
		values.add(g);
		values.add(b);
		return this;
	}

	private void setValueAt(int index, Object value)
	{
		// Replaces the slot when the list has entries and inserts otherwise; [a, b] with index 0
		// and x gives [x, b]. On an empty list the index must be 0.
		if (values.size() > 0)
		{
			values.remove(index);
		}

		values.add(index, value);
	}

	public HueCycler getPair()
	{
		return (HueCycler) values.get(0xb & 0x18a0);
	}

	/**
	 * The key toggle that setToggle stored.
	 */
	public Toggle getToggle()
	{
		return (Toggle) values.get(0);
	}

	public SettingBuilder setIntPair(int defaultColor, int speed)
	{
		type = SettingType.PAIR;

		// Cycling is enabled exactly when speed is nonzero. Unlike the value setters, this does
		// not add to observers.
		setValueAt(0x1028 & 0x4054, new HueCycler(defaultColor, speed != 0 ? (0x204b & 0x1431) != 0 : (~0x57df & 0x1197) != 0, speed));

		return this;
	}

	public SettingBuilder(Structure module, String name)
	{
		// The upper name is the name with one table string replaced by another, then upper-cased.
		this(module, name, name.replace(StringTable2.strings[0x33ef & 0x136b & (~0x5e22 & 0x204f)], StringTable2.strings[0x25be & 0x1dd1 & (~0xf03 & ~0xfaf)]).toUpperCase());
		this.module.observers.add(this);
	}

	public SettingType getType()
	{
		return type;
	}

	public Object getObject()
	{
		return values.get(0x5365 & ~0x7f7f);
	}

	public int getInt()
	{
		return (Integer) values.get(0x184 & 0x6471);
	}

	public float getFloatValue()
	{
		return (Float) values.get(0x7050 & 0x724);
	}

	public boolean getBoolean()
	{
		// While the module is active and not flagged, a fixed result is returned instead of the
		// stored Boolean.
		return module.active && !module.isFlagged() ? (0x4008 & 0x2d24) != 0 : (Boolean) values.get(~0x67fe & 0x52e);
	}
}
