/*
 * A CommandFailure built from a format string and arguments, or from a fixed default message.
 */
package unnamed;

public class CommandUsageException extends CommandFailure {
	public CommandUsageException(final String s, final Object... args) {
		super(s, args);
	}

	public CommandUsageException() {
		this(DefaultStrings.strings[0x5d9 & 0x21da]);
	}
}
