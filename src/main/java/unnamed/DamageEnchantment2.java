/*
 * Weapon enchantment with three variants, chosen by an index. The index picks entries from
 * parallel tables for the translation suffix and the cost curve, and it drives the branches in
 * getDamageBonus and doPostAttack. Variant 0 adds damage against every mob type, variant 1 only
 * against UNDEAD, and variant 2 only against ARTHROPOD, where it also applies a potion effect
 * after a hit.
 */
package unnamed;

public class DamageEnchantment2 extends Enchantment {
	private static final String[] damageNames = new String[]
			{ StringTable.strings[~0x4ea1 & 0x7bd], StringTable.strings[0x19d & ~0x8a2], StringTable.strings[0x13f & 0x351e] };
	private static final int[] baseCosts = new int[]
			{ 1, 5, 5 };
	private static final int[] levelCostMultipliers = new int[]
			{ 11, 8, 8 };
	private static final int[] levelCostFactors = new int[]
			{ 20, 20, 20 };
	/**
	 * Index into the three tables above, so only 0, 1 and 2 work; any other value makes the table
	 * lookups throw ArrayIndexOutOfBoundsException.
	 */
	public final int variant;

	@Override
	public String getTranslationKey() {
		return StringTable.strings[~0x7a84 & 0x111b] + damageNames[this.variant];
	}

	@Override
	public boolean isCompatible(Enchantment other) {
		// Rejects every DamageEnchantment2, itself included, so no two variants can share an item.
		return !(other instanceof DamageEnchantment2);
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + levelCostFactors[this.variant];
	}

	@Override
	public int getMaxLevel() {
		return 5;
	}

	@Override
	public float getDamageBonus(int level, MobType type) {
		// Example: variant 0 at level 3 gives 3.75, variant 1 at level 2 against UNDEAD gives 5.0,
		// and any unmatched pairing gives 0.
		return this.variant == 0 ? level * 1.25F
				: this.variant == 1 && type == MobType.UNDEAD ? level * 2.5F
						: this.variant == 2 && type == MobType.ARTHROPOD ? level * 2.5F : 0.0F;
	}

	public DamageEnchantment2(int id, ResourceLocation key, int weight, int variant) {
		super(id, key, weight, EnchantmentCategory.WEAPON);
		this.variant = variant;
	}

	@Override
	public int getMinEnchantability(int level) {
		// Example: variant 0 at level 3 costs 1 + 2 * 11 = 23, and getMaxEnchantability adds 20 to
		// reach 43.
		return baseCosts[this.variant] + (level - 1) * levelCostMultipliers[this.variant];
	}

	@Override
	public void doPostAttack(LivingEntity user, Entity target, int level) {
		if (target instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity) target;

			if (this.variant == 2 && livingentity.getMobType() == MobType.ARTHROPOD) {
				// Duration is 20 plus a random value from 0 to 10*level-1, for example 20..29 at
				// level 1; level must be at least 1 because nextInt needs a positive bound.
				int i = 20 + user.getRandom().nextInt(10 * level);
				livingentity.addPotionEffect(new PotionEffect(KeyMapping.slownessEffect.effectId, i, 3));
			}
		}
	}

	@Override
	public boolean canApply(ItemStack stack) {
		// SoftBlockToolItem items qualify even where the WEAPON category would reject them.
		return stack.getItem() instanceof SoftBlockToolItem ? true : super.canApply(stack);
	}
}
