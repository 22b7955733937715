/*
 * Potion item whose damage value selects its effects, colour and name, with bit 0x4000 turning a
 * drink into a throw. Using it either throws a ThrownPotion at once (splash), or starts a use
 * lasting getCooldown's 32, after which finishUsing applies the effects and gives back a glass
 * bottle. Effects come from a list in the stack's tag when present. Otherwise they come from
 * StyleMetrics.buildEntries on the damage value, memoised per instance in potionEffectCache. The
 * static potionVariantCache is filled once with the generated damage values whose effect list is
 * non-empty, and it feeds the creative tab.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

public class ItemPotion extends Item {

    /**
     * Per-instance memo from damage value to its derived effect list. Callers receive the cached
     * list object itself.
     */
    private final Map<Integer, List<PotionEffect>> potionEffectCache = Maps.newHashMap();
    /**
     * Static and insertion-ordered, so creative items appear in generation order. Because it is
     * keyed by effect list, a later damage value with an equal list replaces the stored value but
     * keeps the first position.
     */
    private static final Map<List<PotionEffect>, Integer> potionVariantCache = Maps.newLinkedHashMap();

    public ItemPotion() {
        setStackSize(1);
        setHidden(true);
        setVariantValue(0);
        setMaterial(CreativeTab.TOOL);
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
        // Splash path: consume one item unless creative, then play the throw sound. Its pitch is
        // 0.4/(r·0.4+0.8) with r in [0,1), so it lies between about 0.33 and 0.5. The entity is
        // spawned on the server only.
        if (ItemPotion.isSplash(stack.getRawDamage())) {
            if (!player.abilities.creativeMode) {
                --stack.count;
            }
            world.playSound(
                    player,
                    StringTable2.strings[470],
                    0.5F,
                    0.4F / (random.nextFloat() * 0.4F + 0.8F));

            if (!world.isRemote) {
                world.spawnEntity(new ThrownPotion(world, player, stack));
            }
            player.addStat(StatRegistry.itemStatsById[getRawId(this)]);
            return stack;
        }
        else {
            // A drinking potion only starts a timed use here; finishUsing does the rest.
            player.startUsingItem(stack, getCooldown(stack));
            return stack;
        }
    }

    @Override
    public int getCooldown(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAction getUseAction(ItemStack stack) {
        return UseAction.DRINK;
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer player) {
        // Consuming first means the count check below already sees the drunk potion gone.
        if (!player.abilities.creativeMode) {
            --stack.count;
        }
        if (!world.isRemote) {
            List<PotionEffect> list = getEffects(stack);

            if (list != null) {
                for (PotionEffect potioneffect : list) {
                    // Each effect is wrapped in a new PotionEffect built from the cached one, so
                    // the player does not hold the cached instance.
                    player.addPotionEffect(new PotionEffect(potioneffect));
                }
            }
        }
        player.addStat(StatRegistry.itemStatsById[getRawId(this)]);

        if (!player.abilities.creativeMode) {
            // When the last potion is drunk, a glass bottle is returned in its place. With potions
            // left, a bottle is inserted into the inventory instead. Creative players get neither.
            if (stack.count <= 0) {
                return new ItemStack(Items.glassBottle);
            }
            else {
                player.inventory.insertStack(new ItemStack(Items.glassBottle));
            }
        }
        return stack;
    }

    /**
     * The tag path expects a list (type 9) of compounds (type 10) and skips entries for which
     * PotionEffect.read returns null. It builds a new list on every call and is not cached.
     */
    public List<PotionEffect> getEffects(ItemStack stack) {
        // Effects stored in the stack's tag take precedence over the metadata-derived ones
        if (stack.hasTag() && stack.getTagValue().hasType(
                StringTable.strings[922],
                9)) {
            List<PotionEffect> list = Lists.newArrayList();
            ListTag nbttaglist = stack.getTagValue().getList(
                    StringTable.strings[922],
                    10);

            for (int i = 0; i < nbttaglist.size(); ++i) {
                PotionEffect potioneffect = PotionEffect.read(nbttaglist.getCompound(i));

                if (potioneffect != null) {
                    list.add(potioneffect);
                }
            }
            return list;
        }
        else {
            List<PotionEffect> list1 = potionEffectCache.get(stack.getRawDamage());

            if (list1 == null) {
                list1 = StyleMetrics.buildEntries(stack.getRawDamage(), false);
                potionEffectCache.put(stack.getRawDamage(), list1);
            }
            return list1;
        }
    }

    /**
     * Same memo as the damage-value path of getEffects, without looking at any tag.
     */
    public List<PotionEffect> getEffectsForMeta(int metadata) {
        List<PotionEffect> list = potionEffectCache.get(metadata);

        if (list == null) {
            list = StyleMetrics.buildEntries(metadata, false);
            potionEffectCache.put(metadata, list);
        }
        return list;
    }

    @Override
    public int getColor(ItemStack stack, int renderPass) {
        // Render passes above 0 use 16777215 (0xFFFFFF, white). Pass 0 is tinted from the damage
        // value.
        return renderPass > 0 ? 16777215 : getColorForMeta(stack.getRawDamage());
    }

    public int getColorForMeta(int metadata) {
        return StyleMetrics.getCachedWidth(metadata, false);
    }

    /**
     * True when any effect derived from the damage value has a type that reports isInstant. Tag
     * effects are not consulted, and an empty or null list gives false.
     */
    public boolean hasActiveEffect(int metadata) {
        List<PotionEffect> list = getEffectsForMeta(metadata);
        if (list == null || list.isEmpty()) {
            return false;
        }
        else {
            for (PotionEffect potioneffect : list) {
                if (KeyMapping.effectArray[potioneffect.getEffectTypeId()].isInstant()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean canUseItem(ItemStack stack) {
        List<PotionEffect> list = getEffects(stack);
        // Only stacks with at least one effect, from the tag or the damage value, count.
        return list != null && !list.isEmpty();
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // Damage value 0 adds no tooltip lines at all.
        if (stack.getRawDamage() != 0) {
            List<PotionEffect> list = Items.potion.getEffects(stack);
            // Gathers, per attribute name, the modifier each effect would apply, scaled by its
            // amplifier. These are listed after the effect lines.
            Multimap<String, AttributeModifier> multimap = HashMultimap.create();

            if (list != null && !list.isEmpty()) {
                for (PotionEffect potioneffect : list) {
                    String s1 = Translator.translate(potioneffect.getEffectName()).trim();
                    KeyMapping potion = KeyMapping.effectArray[potioneffect.getEffectTypeId()];
                    Map<AttributeDefinition, AttributeModifier> map = potion.getAttributeModifierMap();

                    if (map != null && map.size() > 0) {
                        for (Map.Entry<AttributeDefinition, AttributeModifier> entry : map.entrySet()) {
                            AttributeModifier attributemodifier = entry.getValue();
                            AttributeModifier attributemodifier1 = new AttributeModifier(
                                    attributemodifier.getName(),
                                    potion.calculateModifierAmount(potioneffect.getAmplifier(), attributemodifier),
                                    attributemodifier.getOperation());
                            multimap.put(entry.getKey().getName(), attributemodifier1);
                        }
                    }
                    // A positive amplifier appends a translated level key. For example, amplifier
                    // 1 looks up the key prefix plus "1", and amplifier 0 adds nothing.
                    if (potioneffect.getAmplifier() > 0) {
                        s1 = s1 + StringTable2.strings[73] + Translator.translate(
                                StringTable.strings[926] + potioneffect.getAmplifier()).trim();
                    }
                    // The formatted duration is shown only when it is longer than 20.
                    if (potioneffect.getDuration() > 20) {
                        s1 = s1 + StringTable2.strings[7] + KeyMapping.describeEffect(potioneffect) + StringTable2.strings[71];
                    }
                    if (potion.isBeneficial()) {
                        // Beneficial effects are shown in blue and harmful ones in red.
                        tooltip.add(Formats.BLUE + s1);
                    }
                    else {
                        tooltip.add(Formats.RED + s1);
                    }
                }
            }
            else {
                // A non-zero damage value with no effects shows a single red line.
                String s = Translator.translate(StringTable.strings[927]).trim();
                tooltip.add(Formats.RED + s);
            }
            // Attribute section: a separator line, a grey heading, then one line per modifier.
            if (!multimap.isEmpty()) {
                tooltip.add(StringTable2.strings[16]);
                tooltip.add(Formats.GRAY + Translator.translate(StringTable.strings[928]));
                for (Map.Entry<String, AttributeModifier> entry1 : multimap.entries()) {
                    AttributeModifier attributemodifier2 = entry1.getValue();
                    double d0 = attributemodifier2.getAmount();
                    double d1;
                    // Operations 1 and 2 are multipliers and are shown as percentages
                    if (attributemodifier2.getOperation() != 1 && attributemodifier2.getOperation() != 2) {
                        d1 = attributemodifier2.getAmount();
                    }
                    else {
                        // For example, an amount of 0.2 with operation 1 is shown as 20.
                        d1 = attributemodifier2.getAmount() * 100.0D;
                    }
                    // The sign selects the colour and the key. Negative amounts are negated so the
                    // magnitude is shown, and zero amounts produce no line.
                    if (d0 > 0.0D) {
                        tooltip.add(Formats.GREEN + Translator.format(
                                StringTable.strings[929] + attributemodifier2.getOperation(),
                                ItemStack.numberFormat.format(d1),
                                Translator.translate(
                                        StringTable.strings[930] + entry1.getKey())));
                    }
                    else if (d0 < 0.0D) {
                        d1 = d1 * -1.0D;
                        tooltip.add(Formats.BLUE + Translator.format(
                                StringTable.strings[931] + attributemodifier2.getOperation(),
                                ItemStack.numberFormat.format(d1),
                                Translator.translate(
                                        StringTable.strings[930] + entry1.getKey())));
                    }
                }
            }
        }
    }

    @Override
    public String getItemDescription(ItemStack stack) {
        // Damage value 0 has its own fixed name.
        if (stack.getRawDamage() == 0) {
            return Translator.translate(StringTable.strings[923]).trim();
        }
        String s = StringTable2.strings[16];
        // Splash potions get a translated prefix plus a separator in front of the effect name.
        if (isSplash(stack.getRawDamage())) {
            s = Translator.translate(StringTable.strings[924]).trim() + StringTable2.strings[73];
        }
        List<PotionEffect> list = Items.potion.getEffects(stack);

        if (list != null && !list.isEmpty()) {
            // Only the first effect names the potion, combined with a suffix key.
            String s2 = list.get(0).getEffectName();
            return s + Translator.translate(s2 + StringTable.strings[925]).trim();
        }
        else {
            // With no effects, the name comes from StyleMetrics.labelFor, followed by the parent
            // description.
            String s1 = StyleMetrics.labelFor(stack.getRawDamage());
            return Translator.translate(s1).trim() + StringTable2.strings[73] + super.getItemDescription(stack);
        }
    }

    // Bit 0x4000 of the metadata marks a splash potion
    public static boolean isSplash(int meta) {
        // For example, 16385 (0x4001) is splash and 8193 (0x2001) is not.
        return (meta & 0x4000) != 0;
    }

    @Override
    public void addCreativeItems(Item itemIn, CreativeTab tab, List<ItemStack> subItems) {
        super.addCreativeItems(itemIn, tab, subItems);
        // Built on the first request and reused for every later call.
        if (potionVariantCache.isEmpty()) {
            // Every base value combined with the drinkable/splash bit and the optional extra bits
            for (int i = 0; i <= 15; ++i) {
                for (int j = 0; j <= 1; ++j) {
                    int k;

                    if (j == 0) {
                        k = i | 0x2000;
                    }
                    else {
                        k = i | 0x4000;
                    }
                    // This makes 16 × 2 × 3 = 96 candidates. For example, base 5 as splash with
                    // 0x20 gives 0x4025, and only candidates with a non-empty effect list are
                    // kept.
                    for (int l = 0; l <= 2; ++l) {
                        int i1 = k;
                        if (l != 0) {
                            if (l == 1) {
                                i1 = k | 0x20;
                            }
                            else {
                                i1 = k | 0x40;
                            }
                        }
                        List<PotionEffect> list = StyleMetrics.buildEntries(i1, false);

                        if (list != null && !list.isEmpty()) {
                            potionVariantCache.put(list, i1);
                        }
                    }
                }
            }
        }
        // The parent's items come first, then one stack per cached damage value.
        for (int j1 : potionVariantCache.values()) {
            subItems.add(new ItemStack(itemIn, 1, j1));
        }
    }
}
