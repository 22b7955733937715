/*
 * Performs one-time startup. initialize sets a flag, wraps the standard streams when debug logging
 * is on, then registers blocks, prepares fire, registers items and stats, and finally maps items
 * to dispenser behaviors. Blocks reads the flag through isInitialized to refuse use before
 * startup, and later calls to initialize do nothing.
 */
package unnamed;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Bootstrap2
{
	private static final Logger log;
	/**
	 * Captured when the class initializes, before redirectStreams replaces System.out, so
	 * printLine and the wrapped stdout keep writing to the stream that existed then.
	 */
	private static final PrintStream stdOut = System.out;
	private static boolean initialized = false;

	/**
	 * Must run after Block.registerBlocks and Item.registerItems, since it reads Items fields and
	 * Blocks.tnt and Blocks.pumpkin, which may trigger Blocks' own initialization.
	 */
	static void registerEventHandlers()
	{
		DispenserBlock.behaviorRegistry.put(Items.arrow, new PlaceholderFactory());
		DispenserBlock.behaviorRegistry.put(Items.EGG, new ThrowableProjectileBehavior());
		DispenserBlock.behaviorRegistry.put(Items.SNOWBALL, new ExpProjectileBehavior());
		DispenserBlock.behaviorRegistry.put(Items.EXPERIENCE_BOTTLE, new BowProjectileBehavior());
		DispenserBlock.behaviorRegistry.put(Items.potion, new ItemBehaviorSelector());
		DispenserBlock.behaviorRegistry.put(Items.spawnEgg, new EnderPearlLikeBehavior());
		DispenserBlock.behaviorRegistry.put(Items.FIREWORKS, new FireballBehavior());
		DispenserBlock.behaviorRegistry.put(Items.FIRE_CHARGE, new SmallFireballBehavior());
		DispenserBlock.behaviorRegistry.put(Items.BOAT, new BoatPlaceBehavior());
		ContainerCheckHandler eg = new ContainerCheckHandler();
		DispenserBlock.behaviorRegistry.put(Items.LAVA_BUCKET, eg);
		DispenserBlock.behaviorRegistry.put(Items.WATER_BUCKET, eg);
		DispenserBlock.behaviorRegistry.put(Items.BUCKET, new StackTransferHandler());
		DispenserBlock.behaviorRegistry.put(Items.FLINT_AND_STEEL, new ToggleHandler());
		DispenserBlock.behaviorRegistry.put(Items.DYE, new BoneMealBehavior());
		DispenserBlock.behaviorRegistry.put(Item.fromKey(Blocks.tnt), new SnowballBehavior());
		DispenserBlock.behaviorRegistry.put(Items.SKULL, new PlayerHeadBehavior());
		DispenserBlock.behaviorRegistry.put(Item.fromKey(Blocks.pumpkin), new PlaceBlockBehavior());
	}

	static
	{
		log = LogManager.getLogger();
	}

	public static void printLine(String s)
	{
		stdOut.println(s);
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static void initialize()
	{
		if (!initialized)
		{
			// Set before the registration calls, so a nested call to initialize during them
			// returns at once and isInitialized already reports true.
			initialized = true;
			if (log.isDebugEnabled())
				redirectStreams();
			Block.registerBlocks();
			BlockFire.init();
			Item.registerItems();
			StatRegistry.init();
			registerEventHandlers();
		}
	}

	private static void redirectStreams()
	{
		System.setErr(new TaggedPrintStream(ClientStringTable.strings[~0x5a58 & 0x532d], System.err));
		System.setOut(new TaggedPrintStream(ClientStringTable.strings[0x15a6 & ~0x3c89], stdOut));
	}
}
