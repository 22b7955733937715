package unnamed;

public class CustomName
{
    /**
     * Shared instance returned when no name tag is stored.
     */
    public static final CustomName EMPTY = new CustomName(StringTable2.strings[0x10]);
    
	private final String text;
	
	public static CustomName readFrom(CompoundTag compound)
	{
		// Type 8 is checked first so that a missing or wrongly typed tag gives EMPTY.
		if (compound.hasType(StringTable3.strings[0x9a], 8))
		{
			String name = compound.getString(StringTable3.strings[0x9a]);
			return new CustomName(name);
		}
		else
		{
			return EMPTY;
		}
	}

	public void writeTo(CompoundTag compound)
	{
		compound.putString(StringTable3.strings[0x9a], this.text);
	}

	public String getText()
	{
		return this.text;
	}

	public CustomName(String text)
	{
		this.text = text;
	}

	public boolean isEmpty()
	{
		// A null text counts as empty, and so does the text of EMPTY itself (a hidden text).
		return this.text == null || this.text.isEmpty() || this.text.equals(EMPTY.text);
	}
}
