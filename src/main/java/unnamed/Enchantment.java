/*
 * Base enchantment type together with its registry. Each constructor call stores the new instance
 * by numeric id in a 256-slot array and by resource key in a map. The static block creates every
 * built-in enchantment this way, then copies the non-null slots into allEnchantments. Subclasses
 * change behaviour by overriding the cost curve, level range, applicability, compatibility, damage
 * bonus and the post-attack or post-hurt hooks, all of which default to neutral values here.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Enchantment {
	/**
	 * Declared before the static block, so the array and the key map already exist when the
	 * constructors in that block register into them.
	 */
	private static final Enchantment[] enchantmentsById = new Enchantment[256];
	public static final Enchantment[] allEnchantments;
	/**
	 * Duplicate keys are not checked; a later put replaces the earlier entry.
	 */
	private static final Map<ResourceLocation, Enchantment> enchantmentsByKey = Maps.<ResourceLocation, Enchantment>newHashMap();
	public static final Enchantment AQUA_AFFINITY;
	public static final Enchantment FEATHER_FALLING;
	public static final Enchantment BANE_OF_ARTHROPODS;
	public static final Enchantment DEPTH_STRIDER;
	public static final Enchantment PROTECTION;
	public static final Enchantment KNOCKBACK;
	public static final Enchantment LUCK_OF_THE_SEA;
	public static final Enchantment LOOTING;
	public static final Enchantment FIRE_PROTECTION;
	public static final Enchantment INFINITY;
	public static final Enchantment FLAME;
	public static final Enchantment BLAST_PROTECTION;
	public final int id;
	private final int weight;
	/**
	 * Category whose canEnchantItem decides applicability in the default canApply.
	 */
	public EnchantmentCategory target;
	/**
	 * Suffix appended to the translation prefix; it stays null unless a subclass calls setName.
	 */
	protected String name;
	public static final Enchantment SMITE;
	public static final Enchantment SHARPNESS;
	public static final Enchantment PUNCH;
	public static final Enchantment FORTUNE;
	public static final Enchantment EFFICIENCY;
	public static final Enchantment LURE;
	public static final Enchantment SILK_TOUCH;
	public static final Enchantment PROJECTILE_PROTECTION;
	public static final Enchantment UNBREAKING;
	public static final Enchantment RESPIRATION;
	public static final Enchantment THORNS;
	public static final Enchantment POWER;
	public static final Enchantment FIRE_ASPECT;

	public String getTranslationKey() {
		return ClientStringTable.strings[0x3a9 & 0x11a9] + this.name;
	}

	public static Set<ResourceLocation> getAllKeys() {
		return enchantmentsByKey.keySet();
	}

	public float getDamageBonus(int level, MobType type) {
		return 0.0F;
	}

	public int getMaxLevel() {
		return 1;
	}

	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + 5;
	}

	public boolean canApply(ItemStack stack) {
		return this.target.canEnchantItem(stack.getItem());
	}

	public static Enchantment getById(int id) {
		// Out-of-range ids and empty slots both return null instead of throwing.
		return id >= 0 && id < enchantmentsById.length ? enchantmentsById[id] : null;
	}

	public Enchantment setName(String name) {
		this.name = name;
		// Returns this so the call can be chained after construction.
		return this;
	}

	public void doPostAttack(LivingEntity user, Entity target, int level) {
	}

	public int calcProtection(int level, DamageSource source) {
		return 0;
	}

	public void doPostHurt(LivingEntity user, Entity attacker, int level) {
	}

	public static Enchantment getByName(String name) {
		// The name is parsed as a ResourceLocation, so it matches the key that was given to the
		// constructor.
		return enchantmentsByKey.get(new ResourceLocation(name));
	}

	protected Enchantment(int id, ResourceLocation key, int weight, EnchantmentCategory target) {
		this.id = id;
		this.weight = weight;
		this.target = target;

		// Ids must be unique and in 0..255: a reused id throws IllegalArgumentException, and an id
		// outside that range fails on the array access.
		if (enchantmentsById[id] != null) {
			throw new IllegalArgumentException(ClientStringTable.strings[0x31ea & 0x1a8]);
		} else {
			enchantmentsById[id] = this;
			enchantmentsByKey.put(key, this);
		}
	}

	public boolean isCompatible(Enchantment other) {
		return this != other;
	}

	public String getFullName(int level) {
		String s = I18n2.translate(this.getTranslationKey());
		// Joins the translated name, a separator, and the translation of a key prefix with the
		// level number appended.
		return s + StringTable2.strings[0xe9 & 0x2e4d]
				+ I18n2.translate(ClientStringTable.strings[0x1ab & 0x57ea] + level);
	}

	public int getWeight() {
		return this.weight;
	}

	public int getMinLevel() {
		return 1;
	}

	public int getMinEnchantability(int level) {
		// Example: level 1 gives 11, and with the default getMaxEnchantability the window is 11 to
		// 16.
		return 1 + level * 10;
	}

	static {
		// Ids are grouped in blocks (0..8, 16..21, 32..35, 48..51, 61..62); the gaps stay as null
		// slots.
		PROTECTION = new DamageEnchantment(0,
				new ResourceLocation(ClientStringTable.strings[0x11fb & ~0x5e54]), 10, 0);
		FIRE_PROTECTION = new DamageEnchantment(1,
				new ResourceLocation(ClientStringTable.strings[0x21bc & 0x13af]), 5, 1);
		FEATHER_FALLING = new DamageEnchantment(2,
				new ResourceLocation(ClientStringTable.strings[0x4dad & ~0x7e02]), 5, 2);
		BLAST_PROTECTION = new DamageEnchantment(3,
				new ResourceLocation(ClientStringTable.strings[~0x7c50 & 0x51ae]), 2, 3);
		PROJECTILE_PROTECTION = new DamageEnchantment(4,
				new ResourceLocation(ClientStringTable.strings[0x11ef & 0x27bf]), 5, 4);
		RESPIRATION = new BowEnchantment(5,
				new ResourceLocation(ClientStringTable.strings[~0x3a0f & 0x1b0]), 2);
		AQUA_AFFINITY = new KnockbackEnchantment(6,
				new ResourceLocation(ClientStringTable.strings[0x5db9 & 0x1b5]), 2);
		THORNS = new RandomDamageEnchantment(7,
				new ResourceLocation(StringTable3.strings[0x295d & 0x7f]), 1);
		DEPTH_STRIDER = new LootEnchantment(8,
				new ResourceLocation(ClientStringTable.strings[0xfba & 0x1f7]), 2);
		// The last argument selects the DamageEnchantment2 variant, which indexes its per-variant
		// tables.
		SHARPNESS = new DamageEnchantment2(16,
				new ResourceLocation(ClientStringTable.strings[0x9f3 & ~0x7e44]), 10, 0);
		SMITE = new DamageEnchantment2(17,
				new ResourceLocation(ClientStringTable.strings[0x31b4 & 0x43f4]), 5, 1);
		BANE_OF_ARTHROPODS = new DamageEnchantment2(18,
				new ResourceLocation(ClientStringTable.strings[0x43b5 & 0x2df5]), 5, 2);
		KNOCKBACK = new RareEnchantment(19,
				new ResourceLocation(ClientStringTable.strings[~0x7e49 & 0x5dbe]), 5);
		FIRE_ASPECT = new EnchantmentLowTier(20,
				new ResourceLocation(ClientStringTable.strings[0x21bf & ~0x3e48]), 2);
		LOOTING = new ArmorEnchantment(21,
				new ResourceLocation(ClientStringTable.strings[0x55bb & 0x3fc]), 2, EnchantmentCategory.WEAPON);
		EFFICIENCY = new SweepingEnchantment(32,
				new ResourceLocation(ClientStringTable.strings[0x49b9 & 0x37bf]), 10);
		SILK_TOUCH = new WeaponEnchantment(33,
				new ResourceLocation(ClientStringTable.strings[~0x2e05 & 0x2fba]), 1);
		UNBREAKING = new ArmorEnchantmentHighTier(34,
				new ResourceLocation(ClientStringTable.strings[~0x5e44 & 0x59ff]), 5);
		FORTUNE = new ArmorEnchantment(35, new ResourceLocation(ClientStringTable.strings[~0x5e43 & 0xffe]),
				2, EnchantmentCategory.DIGGER);
		POWER = new RarityEnchantment(48,
				new ResourceLocation(StringTable2.strings[0x4d7c & 0x237e]), 10);
		PUNCH = new ScaledCostEnchantment(49,
				new ResourceLocation(ClientStringTable.strings[~0x7400 & 0x1bd]), 2);
		FLAME = new SingleLevelEnchantment(50,
				new ResourceLocation(StringTable4.strings[0x3ae & 0x2ea]), 2);
		INFINITY = new SecondaryRarityEnchantment(51,
				new ResourceLocation(ClientStringTable.strings[0x3bf & 0x21be]), 1);
		LUCK_OF_THE_SEA = new ArmorEnchantment(61,
				new ResourceLocation(ClientStringTable.strings[0x51bf & ~0x7e40]), 2, EnchantmentCategory.FISHING_ROD);
		LURE = new EnchantmentMidTier(62,
				new ResourceLocation(ClientStringTable.strings[0x31c8 & ~0x362f]), 2, EnchantmentCategory.FISHING_ROD);
		// Scans the id array in index order, so allEnchantments is sorted by id and skips unused
		// slots.
		List<Enchantment> list = Lists.<Enchantment>newArrayList();

		for (Enchantment enchantment : enchantmentsById) {
			if (enchantment != null) {
				list.add(enchantment);
			}
		}

		allEnchantments = list.<Enchantment>toArray(new Enchantment[list.size()]);
	}
}
