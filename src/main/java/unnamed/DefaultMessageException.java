/*
 * Command failure whose no-argument constructor supplies a fixed table message with no format
 * arguments.
 */
package unnamed;

public class DefaultMessageException extends CommandFailure
{
	public DefaultMessageException()
	{
		this(FallbackStrings.strings[0x4d7 & 0x5ae7]);
	}

	public DefaultMessageException(String message, Object... args)
	{
		super(message, args);
	}
}
