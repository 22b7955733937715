/*
 * Provides the shared base for commands: default command behaviour (no aliases, permission level 4
 * checked through the sender, ordering by name, no tab completions), plus static helpers that
 * subclasses call from execute and tabComplete. The helpers parse numbers, booleans, coordinates
 * and block positions from string arguments, and throw CommandUsageException or CommandFailure
 * with a string-table message when input is malformed or out of range. Other helpers resolve
 * players and entities by selector, name or UUID, join arguments into strings or text components,
 * and filter completions by prefix. Logging goes through one static MessageSender, and setLogger
 * must install it before logCommand does anything.
 */
package unnamed;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class CommandBase implements Command
{

	/**
	 * Shared by every command; it stays null until setLogger is called, and while it is null
	 * logCommand drops messages silently.
	 */
	private static MessageSender logger;

	public static void logCommand(CommandSender sender, Command command, int flags, String message, Object... args)
	{
		if (logger != null)
			logger.sendFormattedMessage(sender, command, flags, message, args);
	}

	/**
	 * Looks the value up in Block.registry as a resource location; an absent key and a key mapped
	 * to null are reported with two different table messages, each carrying the parsed location.
	 */
	public static Block resolveType(CommandSender sender, String value) throws CommandUsageException
	{
        ResourceLocation resourceLocation = new ResourceLocation(value);
		if (!Block.registry.containsKey(resourceLocation))
            throw new CommandUsageException(DefaultStrings.strings[0x1e2 & ~0x7e1d], resourceLocation);
        Block block = Block.registry.getObject(resourceLocation);
        if (block == null)
            throw new CommandUsageException(DefaultStrings.strings[~0x5a19 & 0x3ea], resourceLocation);
		return block;
	}

	/**
	 * Only the lower bound matters here, because the upper bound is Integer.MAX_VALUE and no int
	 * exceeds it.
	 */
	public static int parseIntMin(String value, int min) throws CommandUsageException
	{
		return parseIntInRange(value, min, Integer.MAX_VALUE);
	}

	/**
	 * Note the argument order: this returns true when b begins with a, ignoring case. If a is
	 * longer than b, regionMatches returns false.
	 */
	public static boolean startsWithIgnoreCase(String a, String b)
	{
		return b.regionMatches(true, 0, a, 0, a.length());
	}

	/**
	 * Checks against the fixed world range of -30000000 to 30000000, bounds included.
	 */
	public static CommandResult parseCoordinateResult(double value, String pos, boolean isBlock) throws CommandUsageException
	{
		return parseCoordinateInRange(value, pos, -30000000, 30000000, isBlock);
	}

	/**
	 * Both bounds are inclusive: with min 1 and max 10, "10" returns 10, while "11" fails with the
	 * value and max as message arguments.
	 */
	public static int parseIntInRange(String s, int min, int max) throws CommandUsageException
	{
		int i = parseInt(s);
		if (i < min)
			throw new CommandUsageException(DefaultStrings.strings[0x41d9 & 0x29ff], i, min);
		else if (i > max)
            throw new CommandUsageException(DefaultStrings.strings[0x19da & 0x41df], i, max);
		else
			return i;
	}

	/**
	 * Joins args from beginIndex onward with a StringTable2 separator; it returns an empty string
	 * when beginIndex is at or past the array length.
	 */
	public static String joinArgs(String[] args, int beginIndex)
	{
		StringBuilder message = new StringBuilder();
		for (int index = beginIndex; index < args.length; index++)
		{
			if (index > beginIndex)
                message.append(StringTable2.strings[0x644b & 0xd9]);
			message.append(args[index]);
		}
		return message.toString();
	}

	public static int parseInt(String value) throws CommandUsageException
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
		{
            throw new CommandUsageException(DefaultStrings.strings[0x9d8 & ~0x7804], value);
		}
	}

	/**
	 * Orders commands by name with String.compareTo, so the order is lexicographic and
	 * case-sensitive; compareTo delegates here.
	 */
	public int compareToCommand(Command other)
	{
		return this.getCommandName().compareTo(other.getCommandName());
	}

	/**
	 * Double.parseDouble also accepts NaN and infinity spellings, so the isFinite check is what
	 * rejects them. That case and unparseable text become CommandUsageException with different
	 * messages.
	 */
	public static double parseDouble(String value)
	{
		// the checked exception is rethrown without being declared
		try
		{
			try
			{
				double d = Double.parseDouble(value);
				if (!Doubles.isFinite(d))
	                throw new CommandUsageException(DefaultStrings.strings[0x29da & 0x41f8], value);
				else
					return d;
			}
			catch (NumberFormatException ex)
			{
	            throw new CommandUsageException(DefaultStrings.strings[0x1f9 & ~0xe27], value);
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public List<String> getAliases()
	{
		return Collections.emptyList();
	}

	/**
	 * The upper bound is Double.MAX_VALUE, and parseDouble already rejects infinities, so in
	 * effect only min is checked.
	 */
	public static double parseDoubleMin(String value, double min) throws CommandUsageException
	{
		return parseDoubleInRange(value, min, Double.MAX_VALUE);
	}

	public static Item parseSkill(CommandSender sender, String value) throws CommandUsageException
	{
        ResourceLocation resourceLocation = new ResourceLocation(value);
        Item item = Item.registryById.getObject(resourceLocation);
        if (item == null)
            throw new CommandUsageException(DefaultStrings.strings[0x1f1 & 0x17e1], resourceLocation);
		return item;
	}

	/**
	 * Suggests the look position's X for the argument at index and its Z for index + 1, choosing
	 * by which argument is last. For example, with index 0 and two args the suggestion is Z.
	 * Returns null when there is no position or for any other slot.
	 */
	public static List<String> completeCoordinate(String[] args, int index, GridVector lookPos)
	{
		if (lookPos == null)
			return null;

		String string;
		if (args.length - 1 == index)
			string = Integer.toString(lookPos.getX());
		else if (args.length - 1 == index + 1)
			string = Integer.toString(lookPos.getZ());
		else
			return null;

		return Lists.newArrayList(string);
	}

	@Override
	public boolean checkArgs(String[] args, int index)
	{
		return false;
	}

	/**
	 * Tries three lookups in order: selector resolution, then the player list by UUID if name
	 * parses as one, then by exact name. For a name that is not a UUID, UUID.fromString throws
	 * IllegalArgumentException; that is swallowed so the name lookup still runs. If all three
	 * fail, it throws CommandFailedException with no message.
	 */
	public static Player getPlayer(CommandSender sender, String name) throws CommandFailedException
	{
        Player player = SelectorUtil.selectPlayer(sender, name);
		if (player == null)
		{
			try
			{
				player = Clock.getInstance().getPlayerList().getPlayerByUuid(UUID.fromString(name));
			}
			catch (IllegalArgumentException ignored)
			{

			}
		}
		if (player == null)
            player = Clock.getInstance().getPlayerList().getPlayerByName(name);
		if (player == null)
			throw new CommandFailedException();
		else
			return player;
	}

    /**
     * Returns the final coordinate as a plain double, using the same world range as
     * parseCoordinateResult.
     */
    public static double parseCoordinateValue(double value, String s, boolean isBlock) throws CommandUsageException
    {
        return parseDoubleRange(value, s, -30000000, 30000000, isBlock);
    }

	/**
	 * A pos that starts with the marker string is relative to value, which must then not be NaN.
	 * The rest of pos (or all of it when absolute) is parsed as d1. Only d1 is range-checked, and
	 * the absolute result is d1 + value for relative input. Example: value 10 with 5 after the
	 * marker gives offset 5 and absolute 15; the marker alone gives offset 0 and absolute 10.
	 */
	public static CommandResult parseCoordinateInRange(double value, String pos, int min, int max, boolean isBlock) throws CommandUsageException
	{
		boolean isRelative = pos.startsWith(DefaultStrings.strings[0x51f7 & ~0x5e1f]);

        if (isRelative && Double.isNaN(value))
            throw new CommandUsageException(DefaultStrings.strings[~0x3e23 & 0x7fb], value);

        double d1 = 0.0D;
        if (!isRelative || pos.length() > 1)
        {
            boolean isInt = pos.contains(NameTable.strings[0x5fb & 0x4271]);
            if (isRelative)
                pos = pos.substring(1);

            d1 += parseDouble(pos);

            // Absolute block coordinates without the NameTable substring get +0.5, so "3" becomes
            // 3.5; relative input never gets it.
            if (!isInt && !isRelative && isBlock)
                d1 += 0.5D;
        }
		// When min and max are both zero, the range check is skipped.
		if (min != 0 || max != 0)
            if (d1 < min)
                throw new CommandUsageException(DefaultStrings.strings[0x1db & 0x1fb], d1, min);
			else if (d1 > max)
                throw new CommandUsageException(DefaultStrings.strings[0x11dc & 0x3df], d1, max);

        return new CommandResult(d1 + (isRelative ? value : 0.0D), d1, isRelative);
	}

	public static List<String> completeArgs(String[] args, String... startingList)
	{
		return completeFromCollection(args, Arrays.asList(startingList));
	}

	/**
	 * The cast to an inferred type variable makes Java treat the throw as unchecked. The cast is
	 * erased, so the original exception propagates unchanged, and the return type lets callers
	 * write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}

	public static String joinStrings(Collection<String> list)
	{
		return joinObjects(list.toArray(new String[0]));
	}

	/**
	 * Both bounds are inclusive, and parseDouble has already rejected NaN and infinities before
	 * the comparison.
	 */
	public static double parseDoubleInRange(String s, double min, double max) throws CommandUsageException
	{
		double d = parseDouble(s);
		if (d < min)
            throw new CommandUsageException(DefaultStrings.strings[0x61fb & 0x1db], d, min);
		else if (d > max)
            throw new CommandUsageException(DefaultStrings.strings[0x5fc & 0x2bdd], d, max);
		else
			return d;
	}

	/**
	 * Calls toString on each element, so a null element throws NullPointerException. For three
	 * values, the NameTable separator goes between the first two and the DefaultStrings separator
	 * goes before the last; two values get only the latter, and one value is returned alone.
	 */
	public static String joinObjects(Object[] values)
	{
		StringBuilder message = new StringBuilder();
		for (int index = 0; index < values.length; index++)
		{
			String s2 = values[index].toString();
			if (index > 0)
			{
				if (index == values.length - 1)
                    message.append(DefaultStrings.strings[~0x1a14 & 0x3f3]);
				else
                    message.append(NameTable.strings[0x20db & ~0x3629]);
			}
			message.append(s2);
		}
		return message.toString();
	}

	public static long parseLong(String value) throws CommandUsageException
	{
		try
		{
			return Long.parseLong(value);
		}
		catch (NumberFormatException ex)
		{
            throw new CommandUsageException(DefaultStrings.strings[~0x7e24 & 0x49dc], value);
		}
	}

	/**
	 * Same inclusive-bounds pattern as parseIntInRange, over the 64-bit range.
	 */
	public static long parseLongInRange(String s, long min, long max) throws CommandUsageException
	{
		long l = parseLong(s);
		if (l < min)
            throw new CommandUsageException(DefaultStrings.strings[~0x7e26 & 0x41db], l, min);
		else if (l > max)
            throw new CommandUsageException(DefaultStrings.strings[0x3da & 0x69da], l, max);
		else
			return l;
	}

	/**
	 * The last argument is used as a case-insensitive prefix, so args must be non-empty. Values
	 * are first matched by toString. Only if nothing matches does a second pass match
	 * ResourceLocation values by their path alone, still adding their full string form. Returns a
	 * new list, which may be empty.
	 */
	public static List<String> completeFromCollection(String[] args, Collection<?> collection)
	{
		String prefix = args[args.length - 1];
		List<String> completions = Lists.newArrayList();
		if (!collection.isEmpty())
		{
			for (String s1 : Iterables.transform(collection, Functions.toStringFunction()))
			{
				if (startsWithIgnoreCase(prefix, s1))
					completions.add(s1);
			}
			if (completions.isEmpty())
			{
				for (Object value : collection)
				{
                    if ((value instanceof ResourceLocation) && startsWithIgnoreCase(prefix, ((ResourceLocation) value).getPath()))
						completions.add(String.valueOf(value));
				}
			}
		}
		return completions;
	}

	/**
	 * Returns the resolved player's name, or name unchanged when no player matches; if name is a
	 * selector, the failure is rethrown instead.
	 */
	public static String getNameOrLiteral(CommandSender sender, String name) throws CommandFailedException
	{
		try
		{
			return getPlayer(sender, name).getName();
		}
		catch (CommandFailedException ex)
		{
			if (SelectorUtil.isSelector(name))
				throw ex;
		}
		return name;
	}

	public static void setLogger(MessageSender logger)
	{
		CommandBase.logger = logger;
	}

	/**
	 * Like completeCoordinate but with three slots: X, Y and Z for index, index + 1 and index + 2,
	 * chosen relative to the last argument. Example: index 0 with three args suggests pos's Z.
	 */
	public static List<String> completePosition(String[] args, int index, GridVector pos)
	{
		if (pos == null)
			return null;

		String string;
		if (args.length - 1 == index)
			string = Integer.toString(pos.getX());
		else if (args.length - 1 == index + 1)
			string = Integer.toString(pos.getY());
		else if (args.length - 1 == index + 2)
			string = Integer.toString(pos.getZ());
		else
			return null;

		return Lists.newArrayList(string);
	}

	/**
	 * Joins the arguments literally, without resolving selectors.
	 */
	public static TextComponent buildComponent(CommandSender sender, String[] args, int startIndex) throws CommandFailedException
	{
		return buildTextComponent(sender, args, startIndex, false);
	}

	/**
	 * Each boolean has two accepted spellings from the tables, matched case-sensitively with
	 * equals; anything else fails with the argument in the message.
	 */
	public static boolean parseBooleanArg(String arg) throws CommandFailure
	{
        if (arg.equals(StringTable.strings[0x10ea & 0x28ee]) || arg.equals(NbtKeysW.strings[0x2eb & 0x27f4]))
            return true;
        else if (arg.equals(StringTable.strings[0x6ff & 0x59e6]) || arg.equals(NameTable.strings[0x36eb & 0x404e]))
			return false;
		else
            throw new CommandFailure(DefaultStrings.strings[~0x7e20 & 0x15fd], arg);
	}

	public static Player asPlayer(CommandSender sender) throws CommandFailedException
	{
		if (sender instanceof Player)
			return (Player) sender;
		else
            throw new CommandFailedException(DefaultStrings.strings[0x63de & ~0x6a21]);
	}

	/**
	 * Resolution order: a selector limited to entityClass, then a player by exact name, then, if
	 * the text parses as a UUID, the server's UUID lookup followed by the player list's. Text that
	 * is not a UUID fails with a table message at that stage. Finding no entity, or one not
	 * assignable to entityClass, fails with a DefaultMessageException that has no message.
	 */
	public static <T extends Entity> T findTarget(CommandSender sender, String selector, Class<? extends T> entityClass)
	{
		// the checked exception is rethrown without being declared
		try
		{
	        Entity entity = SelectorUtil.selectSingle(sender, selector, entityClass);
			Clock server = Clock.getInstance();

			if (entity == null)
	            entity = server.getPlayerList().getPlayerByName(selector);

			if (entity == null)
			{
				try
				{
					UUID uniqueId = UUID.fromString(selector);
					entity = server.getPlayerByUuid(uniqueId);
					if (entity == null)
						entity = server.getPlayerList().getPlayerByUuid(uniqueId);
				}
				catch (IllegalArgumentException ex)
				{
	                throw new DefaultMessageException(DefaultStrings.strings[0x11df & 0xddf]);
				}
			}

			if (entity != null && entityClass.isAssignableFrom(entity.getClass()))
				return (T) entity;
			else
				throw new DefaultMessageException();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Uses the same separator scheme as joinObjects, appending each segment as a sibling of an
	 * initial text component.
	 */
	public static TextComponent joinComponents(List<TextComponent> segments)
	{
        TextComponent result = new TextComponentString(NameTable.strings[0x113b & 0x14]);
		for (int index = 0; index < segments.size(); index++)
		{
			if (index > 0)
				if (index == segments.size() - 1)
                    result.appendText(DefaultStrings.strings[0x71f7 & 0x1e3]);
				else if (index > 0)
                    result.appendText(NameTable.strings[~0x3b20 & 0x3d2]);
			result.appendSibling(segments.get(index));
		}
		return result;
	}

    /**
     * Resolves three arguments from startIndex against the sender's position. X and Z use the
     * world range and the optional block +0.5; Y uses 0 to 256 and never gets the offset. args
     * must reach startIndex + 2.
     */
    public static GridVector parsePosition(CommandSender sender, String[] args, int startIndex, boolean isBlock) throws CommandUsageException
    {
        GridVector blockpos = sender.getPosition();
        return new GridVector(
                parseDoubleRange(blockpos.getX(), args[startIndex], -30000000, 30000000, isBlock),
                parseDoubleRange(blockpos.getY(), args[startIndex + 1], 0, 256, false),
                parseDoubleRange(blockpos.getZ(), args[startIndex + 2], -30000000, 30000000, isBlock));
    }

	/**
	 * Returns a matching player's name, else the UUID string of any matching entity, else value
	 * unchanged; a failure on selector input is rethrown instead of falling back.
	 */
	public static String getEntityName(CommandSender sender, String value) throws DefaultMessageException
	{
		try
		{
			return getPlayer(sender, value).getName();
		}
		catch (CommandFailedException ex1)
		{
			try
			{
				// findTargetAny throws this exception without declaring it; this line lets it be caught
				if (false)
					throw (DefaultMessageException) null;
                return findTargetAny(sender, value).getUniqueId().toString();
			}
			catch (DefaultMessageException ex2)
			{
                if (SelectorUtil.isSelector(value))
					throw ex2;
			}
		}
		return value;
	}

	public static Entity findTargetAny(CommandSender sender, String value)
	{
		return findTarget(sender, value, Entity.class);
	}

	/**
	 * Non-selector input yields a one-element list, because findTargetAny either returns a
	 * non-null entity or throws.
	 */
	public static List<Entity> findTargets(CommandSender sender, String value)
	{
		return SelectorUtil.isSelector(value) ? SelectorUtil.selectEntities(sender, value, Entity.class) : Lists.newArrayList(new Entity[]{findTargetAny(sender, value)});
	}

	public static void logMessage(CommandSender sender, Command command, String message, Object... args)
	{
		logCommand(sender, command, 0, message, args);
	}

	/**
	 * This is the default level; both commands here lower it to 2.
	 */
	public int getPermissionLevel()
	{
		return 4;
	}

	/**
	 * Unlike parseCoordinateInRange, this adds the base value before the range check, so min and
	 * max limit the final coordinate. Example: value 100 with -5 after the marker gives 95, and an
	 * absolute "7" with isBlock and no NameTable substring gives 7.5.
	 */
	public static double parseDoubleRange(double value, String pos, int min, int max, boolean isBlock) throws CommandUsageException
	{
        boolean relative = pos.startsWith(DefaultStrings.strings[~0x6a17 & 0xbe6]);
        double result = 0.0;
        if ((relative && Double.isNaN(value)))
            throw new CommandUsageException(DefaultStrings.strings[0x1d8 & 0x1fc], value);
        else
        {
            if (relative)
                result = value;
            if ((!relative || pos.length() > 1))
            {
                boolean isInt = pos.contains(NameTable.strings[0x1f1 & ~0x2f84]);
                if (relative)
                    pos = pos.substring(1);
                result += parseDouble(pos);
                if ((!isInt && !relative && isBlock))
                    result += 0.5;
            }
            if ((min != 0 || max != 0))
                if (result < min)
                    throw new CommandUsageException(DefaultStrings.strings[0x1df & 0xddb], result, min);
                else if (result > max)
                    throw new CommandUsageException(DefaultStrings.strings[0x2bdc & 0x5dc], result, max);
            return result;
        }
	}
	/**
	 * Each argument becomes a sibling, separated by a NameTable string. With resolveEntity,
	 * SelectorUtil.selectText may replace the argument; a null result keeps the literal text,
	 * unless the argument is a selector, which fails the whole build.
	 */
	public static TextComponent buildTextComponent(CommandSender sender, String[] args, int startIndex, boolean resolveEntity) throws CommandFailedException
	{
        TextComponent result = new TextComponentString(NameTable.strings[0xe34 & ~0x3fe6]);
		for (int index = startIndex; index < args.length; index++)
		{
			if (index > startIndex)
                result.appendText(NameTable.strings[0x15b & 0x12c9]);
            TextComponent segment = new TextComponentString(args[index]);
			if (resolveEntity)
			{
                TextComponent resolved = SelectorUtil.selectText(sender, args[index]);
				if (resolved == null)
				{
                    if (SelectorUtil.isSelector(args[index]))
                        throw new CommandFailedException();
				}
                else
					segment = resolved;
			}
			result.appendSibling(segment);
		}
		return result;
	}

	@Override
	public boolean canExecute(CommandSender sender)
	{
		return sender.hasPermission(this.getPermissionLevel(), this.getCommandName());
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		return null;
	}

	@Override
	public int compareTo(Command other)
	{
		return this.compareToCommand(other);
	}
}
