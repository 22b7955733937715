/*
 * Wraps an int so a report can show it only when call runs; getBinaryValue formats a negative
 * value one way and a non-negative value together with its binary digits.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BinaryIntSection implements Callable
{
	final int value;

	BinaryIntSection(int value)
	{
		this.value = value;
	}

	@Override
	public Object call()
	{
		return this.getBinaryValue();
	}

	public String getBinaryValue()
	{
		// Negative values take a separate path; Integer.toBinaryString would give them their
		// 32-bit two's-complement digits.
		if (this.value < 0)
			return StringTable2.strings[0x10d7 & 0x2846] + this.value + StringTable2.strings[0x2c7 & 0x216f];
		else
		{
			// The binary digits go through a table format string and then a character replacement;
			// for 5 the digits start as 101.
			String value = String.format(StringTable2.strings[0x1c8 & 0x5a7c], Integer.toBinaryString(this.value))
					.replace(StringTable2.strings[0xd59 & 0x249], StringTable2.strings[0x94a & 0x245b]);
			return String.format(StringTable2.strings[~0x7db4 & 0x604f], this.value, value);
		}
	}
}
