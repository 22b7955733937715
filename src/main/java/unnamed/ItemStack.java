/*
 * Represents a counted stack of one Item with a damage value, an optional CompoundTag of extra
 * data and a holder link. Most behaviour is delegated to the Item. This class keeps durability
 * bookkeeping (applyDamage, then shrinkCount), NBT round-tripping (saveTo against readNbt and
 * fromNbt), and tag-backed features such as enchantments, a custom name, block-name lists and
 * attribute modifiers. Two one-entry caches speed up repeated block checks, and cachedHoverName
 * holds the last computed name until setHoverName or clearRepairCost resets it. getTooltipLines
 * and toNetwork assemble the display form from these parts.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ItemStack {
    /**
     * Shared formatter that getTooltipLines uses for modifier amounts.
     */
    public static final DecimalFormat numberFormat = new DecimalFormat(StringTable1.strings[0x35b & 0x6d4a]);
    public int count;
    /**
     * Counted down by one in each inventoryTick until it reaches zero.
     */
    public int popTime;
    private Item item;
    /**
     * Last block passed to canPlaceOn and the answer given for it, forming a one-entry cache.
     */
    private Block lastItem;
    private boolean lastItemResult;
    /**
     * The same kind of one-entry cache, kept separately for canDestroy.
     */
    private Block lastCheckedItem = null;
    private boolean lastCheckedResult = false;
    private int damage;
    private CompoundTag tag;
    /**
     * Result of the last getHoverName call; null means the name must be recomputed.
     */
    private String cachedHoverName;
    private FlowerPot holder;

    public static boolean isSameItem(ItemStack first, ItemStack second) {
        // Both null counts as equal and one null as different; otherwise only item and damage are
        // compared, so counts and tags may differ.
        return first == null && second == null || first != null && second != null && first.sameItemAndDamage(second);
    }

    public static boolean isSameStack(ItemStack first, ItemStack second) {
        // Like isSameItem, but counts and tags must also match.
        return first == null && second == null || first != null && second != null && first.sameStackAs(second);
    }

    public static boolean tagsEqual(ItemStack first, ItemStack second) {
        // A null tag on first matches only a null tag on second, and a present tag must equal the
        // other one; item, count and damage are not checked.
        return first == null && second == null || first != null && second != null && (first.tag != null || second.tag == null) && (first.tag == null || first.tag.equals(second.tag));
    }

    /**
     * Leaves item unset so that readNbt can fill every field.
     */
    private ItemStack() {
        this.lastItem = null;
        this.lastItemResult = false;
    }

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int damage) {
        // The block is converted to its item through Item.fromKey.
        this(Item.fromKey(block), count, damage);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int damage) {
        this.lastItem = null;
        this.lastItemResult = false;
        this.item = item;
        this.count = count;
        this.damage = damage;
        // Negative damage is clamped to 0 here, in setDamage and in readNbt, so a stack never
        // starts with damage below zero.
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public static ItemStack fromNbt(CompoundTag t) {
        ItemStack itemstack = new ItemStack();
        itemstack.readNbt(t);
        // Returns null instead of an item-less stack when the id in the tag cannot be resolved.
        return itemstack.getItem() != null ? itemstack : null;
    }

    public static ItemStack copyOf(ItemStack stack) {
        return stack == null ? null : stack.copy();
    }

    /**
     * Adds i to damage and reports whether the stack has just worn out. Each positive point gets
     * one roll through ArmorEnchantmentHighTier.shouldEnchant at the stack's UNBREAKING level, and
     * every successful roll cancels a point. For example i = 3 with two successful rolls adds only
     * 1. At level 0 no rolls happen, and a negative i skips the rolls and is added as is.
     */
    public boolean applyDamage(int i, Random random) {
        if (!isUsable()) {
            return false;
        } else {
            if (i > 0) {
                int j = EnchantmentHelper.getItemEnchantmentLevel(Enchantment.UNBREAKING.id, this);
                int k = 0;

                for (int l = 0; j > 0 && l < i; ++l) {
                    if (ArmorEnchantmentHighTier.shouldEnchant(this, j, random)) {
                        ++k;
                    }
                }

                i -= k;
                // Every point was absorbed, so damage is unchanged and the stack cannot break.
                if (i <= 0) {
                    return false;
                }
            }

            damage += i;
            // Breaking needs damage past the maximum: with a maximum of 250, damage 250 still
            // holds and 251 returns true.
            return damage > getMaxDamage();
        }
    }

    public boolean useOn(EntityPlayer player, World w, GridVector blockpos, Direction enumfacing, float f, float f1, float f2) {
        boolean used = getItem().onHit(this, player, w, blockpos, enumfacing, f, f1, f2);
        if (used) {
            // The use stat is recorded only when the item reports the use as successful.
            player.addStat(StatRegistry.itemStatsById[Item.getRawId(item)]);
        }
        return used;
    }

    public float getDestroySpeed(Block block) {
        return getItem().getSpeed(this, block);
    }

    public boolean isValidFor(Block block) {
        return item.isValidFor(block);
    }

    public ItemStack use(World w, EntityPlayer playerIn) {
        return getItem().updateStack(this, w, playerIn);
    }

    public ItemStack finishUsing(World w, EntityPlayer playerIn) {
        return getItem().finishUsing(this, w, playerIn);
    }

    public CompoundTag saveTo(CompoundTag t) {
        ResourceLocation resourcelocation = Item.registryById.getNameForObject(item);
        // Writes the item's registry name, or a fixed table string when the item has no registered
        // name.
        t.putString(StringTable2.strings[0x8cd & ~0x5d22], resourcelocation == null ? StringTable1.strings[0x335 & 0x2db4] : resourcelocation.toString());
        // Count is narrowed to a byte and damage to a short, so values outside those ranges wrap
        // when saved; for example a count of 200 is written as -56.
        t.putByte(StringTable1.strings[0x13d & 0x1f7], (byte) count);
        t.putShort(StringTable1.strings[0x2136 & 0x1936], (short) damage);
        // The tag is omitted when absent, and readNbt then leaves tag null.
        if (tag != null) {
            t.put(StringTable1.strings[0x53f & 0x23b7], tag);
        }

        return t;
    }

    public CompoundTag getTagValue() {
        return tag;
    }

    public CompoundTag getSubTag(String s, boolean flag) {
        // Type 10 is a compound. When flag is set, a missing child is created and attached through
        // putTagChild, so writes to the returned compound land in this stack's tag.
        if (tag != null && tag.hasType(s, 10)) {
            return tag.getCompound(s);
        } else if (flag) {
            CompoundTag nbttagcompound = new CompoundTag();
            putTagChild(s, nbttagcompound);
            return nbttagcompound;
        } else {
            return null;
        }
    }

    public boolean isEnchantable() {
        // Needs the item's own check to pass and no enchantment list to be present yet.
        return item.isSingleUse(this) && !hasEnchantmentTag();
    }

    public void setRepairCost(int cost) {
        if (!hasTag()) {
            tag = new CompoundTag();
        }

        tag.putInt(StringTable1.strings[0x654f & 0x177], cost);
    }

    public int getRepairCost() {
        // Only an int entry (type 3) counts; any other type, or no tag at all, reads as 0.
        return hasTag() && tag.hasType(StringTable1.strings[~0x22b8 & 0x23d7], 3) ? tag.getInt(StringTable1.strings[~0x6ea8 & 0x614f]) : 0;
    }

    public boolean canPlaceOn(Block blockin) {
        // Asking again about the previous block returns the stored answer without rereading the
        // tag, so the list is scanned only when the block changes.
        if (blockin == lastItem) {
            return lastItemResult;
        } else {
            lastItem = blockin;
            // Reads a type-9 list of type-8 strings; each name is resolved with
            // Block.getBlockByName and compared by identity.
            if (hasTag() && tag.hasType(StringTable1.strings[~0x5cad & 0x143], 9)) {
                ListTag nbttaglist = tag.getList(StringTable1.strings[~0x7eb1 & 0x59c2], 8);

                for (int i = 0; i < nbttaglist.size(); ++i) {
                    Block block = Block.getBlockByName(nbttaglist.getString(i));
                    if (block == blockin) {
                        lastItemResult = true;
                        return true;
                    }
                }
            }

            // A stored false covers no tag, no list and no matching name.
            lastItemResult = false;
            return false;
        }
    }

    public boolean canDestroy(Block blockin) {
        // Uses the same one-entry cache scheme as canPlaceOn, in separate fields so the two checks
        // don't overwrite each other.
        if (blockin == lastCheckedItem) {
            return lastCheckedResult;
        } else {
            lastCheckedItem = blockin;
            if (hasTag() && tag.hasType(StringTable1.strings[0x175 & 0x1c8], 9)) {
                ListTag nbttaglist = tag.getList(StringTable1.strings[0xbc6 & 0x7150], 8);

                for (int i = 0; i < nbttaglist.size(); ++i) {
                    Block block = Block.getBlockByName(nbttaglist.getString(i));
                    if (block == blockin) {
                        lastCheckedResult = true;
                        return true;
                    }
                }
            }

            lastCheckedResult = false;
            return false;
        }
    }

    public int getDamageValue() {
        return damage;
    }

    public int getRawDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
        if (this.damage < 0) {
            this.damage = 0;
        }
    }

    public int getMaxDamage() {
        return item.getVariant();
    }

    public int getMaxStackSize() {
        return getItem().getStackSize();
    }

    public boolean hasSubtypes() {
        return item.hasSubtypes();
    }

    public boolean isUsable() {
        // Durability applies only to items with a positive maximum, and a true boolean flag in the
        // tag switches it off; applyDamage and shrinkCount then change nothing.
        return item != null && item.getVariant() > 0 && (!hasTag() || !getTagValue().getBoolean(StringTable1.strings[0x213a & 0x538]));
    }

    public boolean hasHolderSet() {
        return holder != null;
    }

    public boolean isStackable() {
        // A damaged stack of a damageable item never stacks, even when the item allows more than
        // one.
        return getMaxStackSize() > 1 && (!isUsable() || !isDamaged());
    }

    public boolean isDamaged() {
        return isUsable() && damage > 0;
    }

    public boolean sameItemAndDamage(ItemStack other) {
        return other != null && item == other.item && damage == other.damage;
    }

    public boolean matches(ItemStack other) {
        return sameStackAs(other);
    }

    private boolean sameStackAs(ItemStack other) {
        // Compares count, item, damage and then tag, where a null tag equals only a null tag.
        return count != other.count ? false : (item != other.item ? false : (damage != other.damage ? false : (tag == null && other.tag != null ? false : tag == null || tag.equals(other.tag))));
    }

    public int getUseDuration() {
        return getItem().getCooldown(this);
    }

    public UseAction getUseAnimation() {
        return getItem().getUseAction(this);
    }

    public void onUseTick(World w, EntityPlayer player, int count) {
        getItem().onUsing(this, w, player, count);
    }

    public boolean isFullyCharged() {
        return getItem().canUseItem(this);
    }

    public String getTranslationKey() {
        return item.getDescriptionIdFor(this);
    }

    public ItemStack copy() {
        ItemStack itemstack = new ItemStack(item, count, damage);
        if (tag != null) {
            // The tag is duplicated through tag.copy() rather than shared between the two stacks.
            itemstack.tag = (CompoundTag) tag.copy();
        }

        return itemstack;
    }

    public ItemStack split(int amount) {
        // Moves amount from this stack into a new one with the same damage and a copied tag. No
        // bound is checked, so splitting 5 from a stack of 3 leaves this count at -2.
        ItemStack itemstack = new ItemStack(item, amount, damage);
        if (tag != null) {
            itemstack.tag = (CompoundTag) tag.copy();
        }

        count -= amount;
        return itemstack;
    }

    public void readNbt(CompoundTag c) {
        // Type 8 means the id was saved as a name string; otherwise a numeric short id is read.
        if (c.hasType(StringTable2.strings[0xcd & 0x42cd], 8)) {
            item = Item.fromNameOrId(c.getString(StringTable2.strings[0x43ed & ~0x5f22]));
        } else {
            item = Item.byId(c.getShort(StringTable2.strings[0x4ed & 0x8cf]));
        }

        count = c.getByte(StringTable1.strings[~0x6eca & 0x375]);
        damage = c.getShort(StringTable1.strings[0x133e & 0xd36]);
        if (damage < 0) {
            damage = 0;
        }

        // item.canInteract receives the loaded tag only when the item resolved.
        if (c.hasType(StringTable1.strings[~0x2ec8 & 0x53f], 10)) {
            tag = c.getCompound(StringTable1.strings[0x1537 & 0x9f7]);
            if (item != null) {
                item.canInteract(tag);
            }
        }

    }

    public boolean hasEffect() {
        return getItem().isCombinable();
    }

    public Rarity getRarity() {
        return getItem().getRarity(this);
    }

    public void addEnchantment(Enchantment ench, int i) {
        if (tag == null) {
            setTag(new CompoundTag());
        }

        if (!tag.hasType(StringTable1.strings[0x32d & ~0x4ef2], 9)) {
            tag.put(StringTable1.strings[0x3f8d & 0x10d], new ListTag());
        }

        // The list is fetched as a list of compounds, and the new entry is appended to it in
        // place.
        ListTag nbttaglist = tag.getList(StringTable1.strings[0x15ad & 0x290d], 10);
        CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.putShort(StringTable2.strings[~0x1a32 & 0x12ed], (short) ench.id);
        // The level passes through a byte cast, so levels above 127 wrap; for example 200 is
        // stored as -56.
        nbttagcompound.putShort(StringTable5.strings[0x1f77 & 0x4355], (short) ((byte) i));
        nbttaglist.add(nbttagcompound);
    }

    public boolean hasEnchantmentTag() {
        return tag != null && tag.hasType(StringTable1.strings[0x14f & 0x412d], 9);
    }

    public ListTag getEnchantments() {
        // Returns null only when the stack has no tag at all.
        return tag == null ? null : tag.getList(StringTable1.strings[0x571d & 0x10f], 10);
    }

    public boolean hasTag() {
        return tag != null;
    }

    public void setTag(CompoundTag t) {
        tag = t;
    }

    public void putTagChild(String key, Tag value) {
        if (tag == null) {
            setTag(new CompoundTag());
        }

        tag.put(key, value);
    }

    public void clearRepairCost() {
        // Removes one key from the nested compound and clears the cached name. It then prunes: an
        // emptied compound is removed, and if nothing else is left the tag becomes null, so hasTag
        // turns false.
        if (tag != null && tag.hasType(StringTable2.strings[0x1f7 & 0x397a], 10)) {
            CompoundTag nbttagcompound = tag.getCompound(StringTable2.strings[0x976 & ~0x2e84]);
            nbttagcompound.remove(StringTable2.strings[0x2be1 & 0x5d3]);
            cachedHoverName = null;
            if (nbttagcompound.isEmpty()) {
                tag.remove(StringTable2.strings[0x21f3 & ~0x7689]);
                if (tag.isEmpty()) {
                    setTag(null);
                }
            }
        }

    }

    public ItemStack setHoverName(String name) {
        // The cache is cleared first so the next getHoverName rereads the tag; the tag and the
        // nested compound are created when missing.
        if (cachedHoverName != null) {
            cachedHoverName = null;
        }

        if (tag == null) {
            tag = new CompoundTag();
        }

        if (!tag.hasType(StringTable2.strings[0x3172 & ~0x7e8d], 10)) {
            tag.put(StringTable2.strings[0x1373 & 0x2d76], new CompoundTag());
        }

        tag.getCompound(StringTable2.strings[0x172 & 0x497e]).putString(StringTable2.strings[~0x303c & 0x21d1], name);
        return this;
    }

    public String getHoverName() {
        // The cache is reset only by setHoverName and clearRepairCost, so a name changed through
        // setTag or putTagChild is not seen until one of them runs.
        if (cachedHoverName != null) {
            return cachedHoverName;
        }

        String s = getItem().getNameForStack(this);
        if (tag != null && tag.hasType(StringTable2.strings[0x4572 & 0x21f2], 10)) {
            CompoundTag nbttagcompound = tag.getCompound(StringTable2.strings[0x6176 & ~0x7a8c]);
            // A string entry in the nested compound replaces the item's default name.
            if (nbttagcompound.hasType(StringTable2.strings[0x1e1 & 0x3cb], 8)) {
                s = nbttagcompound.getString(StringTable2.strings[0x33f7 & ~0x323e]);
            }
        }

        cachedHoverName = s;
        return s;
    }

    public boolean hasGlint() {
        // True when the nested compound holds a string entry; toNetwork and getTooltipLines
        // italicize the name in that case.
        return tag != null && tag.hasType(StringTable2.strings[0x5572 & ~0x7689], 10) && tag.getCompound(StringTable2.strings[0x1ff & ~0x7e8d]).hasType(StringTable2.strings[0x19ed & 0x21c3], 8);
    }

    public boolean interactWithEntity(EntityPlayer playerIn, LivingEntity entityIn) {
        return item.canUseOn(this, playerIn, entityIn);
    }

    public void hitEntity(LivingEntity target, EntityPlayer attacker) {
        if (item.canBeUsedWith(this, target, attacker)) {
            attacker.addStat(StatRegistry.itemStatsById[Item.getRawId(item)]);
        }
    }

    public void inventoryTick(World w, Entity entityIn, int itemSlot, boolean isSelected) {
        if (this.popTime > 0) {
            --this.popTime;
        }

        this.item.onInventoryTick(this, w, entityIn, itemSlot, isSelected);
    }

    public void onCraftedBy(World w, EntityPlayer player, int amount) {
        player.incrementStat(StatRegistry.blockStatsSlots[Item.getRawId(item)], amount);
        item.onStackUsed(this, w, player);
    }

    public void shrinkCount(int amount, LivingEntity entityIn) {
        // Creative-mode players never lose durability here, while other entities and non-creative
        // players go on to applyDamage.
        if (!(entityIn instanceof EntityPlayer) || !((EntityPlayer)entityIn).abilities.creativeMode) {
            if (this.isUsable()) {
                // When applyDamage reports the stack worn out, one item is removed and the count
                // is kept at zero or above. Damage restarts at 0 so the next item in the stack
                // begins fresh.
                if (this.applyDamage(amount, entityIn.getRandom())) {
                    entityIn.breakItemStack(this);
                    --this.count;
                    if (entityIn instanceof EntityPlayer) {
                        EntityPlayer entityplayer = (EntityPlayer)entityIn;
                        entityplayer.addStat(StatRegistry.itemStatsByName[Item.getRawId(this.item)]);
                        // When the last item of a PotionItem2 stack breaks, the player's
                        // removeItemFromInventory is called.
                        if (this.count == 0 && this.getItem() instanceof PotionItem2) {
                            entityplayer.removeItemFromInventory();
                        }
                    }

                    if (this.count < 0) {
                        this.count = 0;
                    }

                    this.damage = 0;
                }

            }
        }
    }

    public void attackBlock(World w, Block blockIn, GridVector pos, EntityPlayer playerIn) {
        if (this.item.onItemUse(this, w, blockIn, pos, playerIn)) {
            playerIn.addStat(StatRegistry.itemStatsById[Item.getRawId(this.item)]);
        }

    }

    public void setHolder(FlowerPot holderIn) {
        this.holder = holderIn;
    }

    public FlowerPot getHolder() {
        return this.holder;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        Multimap<String, AttributeModifier> multimap;
        // A type-9 list in the tag replaces the item's default modifiers entirely instead of
        // adding to them.
        if (this.hasTag() && this.tag.hasType(StringTable1.strings[~0x7a86 & 0x33c8], 9)) {
            multimap = HashMultimap.create();
            ListTag nbttaglist = this.tag.getList(StringTable1.strings[0x16d & 0x25ca], 10);

            for (int i = 0; i < nbttaglist.size(); ++i) {
                CompoundTag nbttagcompound = nbttaglist.getCompound(i);
                AttributeModifier attributemodifier = WorldSaveHelper.readEntry(nbttagcompound);
                // Entries that fail to read, or whose UUID has a zero half, are dropped.
                if (attributemodifier != null && attributemodifier.getId().getLeastSignificantBits() != 0L && attributemodifier.getId().getMostSignificantBits() != 0L) {
                    // Each modifier is filed under a name string read from its own entry.
                    multimap.put(nbttagcompound.getString(StringTable1.strings[~0x6e32 & 0x4349]), attributemodifier);
                }
            }
        } else {
            multimap = this.getItem().getAttributeModifiers();
        }

        return multimap;
    }

    public TextComponent toNetwork() {
        TextComponentString textcomponentstring = new TextComponentString(this.getHoverName());
        if (this.hasGlint()) {
            textcomponentstring.getStyle().setItalic(Boolean.TRUE);
        }

        // The name is wrapped between two fixed strings. The hover event and rarity colour are
        // added only for a non-null item, and the hover carries the stack's full saved NBT as
        // text.
        TextComponent iChatComponent = new TextComponentString(StringTable2.strings[0x1d6 & 0x41d2]).appendSibling(textcomponentstring).appendText(StringTable2.strings[0x120b & ~0x33fc]);
        if (this.item != null) {
            CompoundTag nbttagcompound = new CompoundTag();
            this.saveTo(nbttagcompound);
            iChatComponent.getStyle().setHoverEvent(new PairKey(HoverAction.SHOW_ITEM, new TextComponentString(nbttagcompound.toString())));
            iChatComponent.getStyle().setColor(this.getRarity().color);
        }

        return iChatComponent;
    }

    public List<String> getTooltipLines(EntityPlayer player, boolean advanced) {
        List<String> list = Lists.newArrayList();
        String s = getHoverName();
        if (hasGlint()) {
            s = Formats.ITALIC + s;
        }

        String s1 = s + Formats.RESET;
        // Advanced mode appends the raw item id, plus the damage for items with subtypes.
        if (advanced) {
            String s2 = StringTable2.strings[0xe14 & ~0x3fcf];
            if (s1.length() > 0) {
                s1 = s1 + StringTable2.strings[0x1087 & ~0x36f8];
                s2 = StringTable2.strings[0x394f & 0x277];
            }

            int id = Item.getRawId(item);
            if (hasSubtypes()) {
                s1 = s1 + String.format(StringTable1.strings[0x29bb & ~0x6a86], Integer.valueOf(id), Integer.valueOf(damage), s2);
            } else {
                s1 = s1 + String.format(StringTable1.strings[0x33b & ~0x5285], Integer.valueOf(id), s2);
            }
        } else if (!hasGlint() && item == Items.filledMap) {
            s1 = s1 + StringTable3.strings[0x13a & 0x31b6] + damage;
        }

        list.add(s1);
        // bit flags that hide single sections of the tooltip
        int hiddenSections = 0;
        // Type 99 accepts any numeric tag. Each bit hides one section: 0x20 the item's own
        // information, 1 enchantments, 2 attribute modifiers, 4 the flagged line, and 8 and 0x10
        // the two block lists. For example a value of 3 hides only enchantments and modifiers.
        if (hasTag() && tag.hasType(StringTable1.strings[0x213b & 0x473b], 99)) {
            hiddenSections = tag.getInt(StringTable1.strings[0x1bf & 0x13b]);
        }

        if ((hiddenSections & 0x20) == 0) {
            item.addInformation(this, player, list, advanced);
        }

        if (hasTag()) {
            if ((hiddenSections & 1) == 0) {
                ListTag enchantments = getEnchantments();
                if (enchantments != null) {
                    for (int i = 0; i < enchantments.size(); ++i) {
                        short enchantmentId = enchantments.getCompound(i).getShort(StringTable2.strings[~0x7230 & 0x60fd]);
                        short level = enchantments.getCompound(i).getShort(StringTable5.strings[~0x4caa & 0x3dd]);
                        // Unknown enchantment ids are skipped instead of adding a line.
                        if (Enchantment.getById(enchantmentId) != null) {
                            list.add(Enchantment.getById(enchantmentId).getFullName(level));
                        }
                    }
                }
            }

            if (tag.hasType(StringTable2.strings[0x4372 & 0x1f6], 10)) {
                CompoundTag subTag = tag.getCompound(StringTable2.strings[0x1572 & ~0x5e8d]);
                // An int entry is shown as upper-case hex in advanced mode, so 16711680 becomes
                // FF0000, and as a translated italic line otherwise.
                if (subTag.hasType(StringTable2.strings[0xba5 & 0x1e7], 3)) {
                    if (advanced) {
                        list.add(StringTable1.strings[~0x1603 & 0x53c] + Integer.toHexString(subTag.getInt(StringTable2.strings[0xba7 & ~0x2e4a])).toUpperCase());
                    } else {
                        list.add(Formats.ITALIC + I18n.translate(StringTable1.strings[~0x6842 & 0x17d]));
                    }
                }

                // Each string of the list in the nested compound becomes its own dark purple
                // italic line.
                if (subTag.getTypeId(StringTable1.strings[0x513e & 0x3ff]) == 9) {
                    ListTag lines = subTag.getList(StringTable1.strings[0x4b3e & 0x113f], 8);
                    if (lines.size() > 0) {
                        for (int i = 0; i < lines.size(); ++i) {
                            list.add(Formats.DARK_PURPLE + StringTable2.strings[0x68d2 & 0x15] + Formats.ITALIC + lines.getString(i));
                        }
                    }
                }
            }
        }

        Multimap<String, AttributeModifier> multimap = getAttributeModifiers();
        if (!multimap.isEmpty() && (hiddenSections & 2) == 0) {
            list.add(StringTable2.strings[0x4055 & ~0x6ae7]);
            for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                AttributeModifier modifier = entry.getValue();
                double d = modifier.getAmount();
                // Compared by reference: only modifiers carrying the shared Item.uuid, as the
                // DiggerItem and SwordItem attack modifiers do, get the enchantment bonus against
                // MobType.UNDEFINED added.
                if (modifier.getId() == Item.uuid) {
                    d += EnchantmentHelper.getModifierForCreature(this, MobType.UNDEFINED);
                }

                double d1;
                // Operations 1 and 2 are multiplied by 100 for display, so 0.15 shows as 15;
                // operation 0 stays as it is.
                if (modifier.getOperation() != 1 && modifier.getOperation() != 2) {
                    d1 = d;
                } else {
                    d1 = d * 100.0;
                }

                // Positive amounts give a blue line; negative ones give a red line with the sign
                // flipped, so -2 shows as 2; zero amounts give no line.
                if (d > 0.0) {
                    list.add(Formats.BLUE + I18n.translate(StringTable.strings[~0x645e & 0x43e3] + modifier.getOperation(), numberFormat.format(d1),
                            I18n.translate(StringTable.strings[0x2fa2 & 0x53a2] + entry.getKey())));
                    continue;
                }

                if (d < 0.0) {
                    list.add(Formats.RED + I18n.translate(StringTable.strings[~0x7c5c & 0x33a3] + modifier.getOperation(), numberFormat.format(d1 * -1.0),
                            I18n.translate(StringTable.strings[~0x6c0d & 0x7aa] + entry.getKey())));
                }
            }
        }

        if (hasTag() && getTagValue().getBoolean(StringTable1.strings[~0x7ec7 & 0x41b8]) && (hiddenSections & 4) == 0) {
            list.add(Formats.BLUE + I18n.translate(StringTable1.strings[0x713f & 0x13f]));
        }

        // Each block name gets its own line, and names that don't resolve still get a line from a
        // fixed fallback string.
        if (hasTag() && tag.hasType(StringTable1.strings[0x5960 & 0x546], 9) && (hiddenSections & 8) == 0) {
            ListTag blocks = tag.getList(StringTable1.strings[0x178 & ~0x6e3e], 8);
            if (blocks.size() > 0) {
                list.add(StringTable2.strings[0x270 & 0x2011]);
                list.add(Formats.GRAY + I18n.translate(StringTable1.strings[~0x56b4 & 0x541]));
                for (int i = 0; i < blocks.size(); ++i) {
                    Block block = Block.getBlockByName(blocks.getString(i));
                    if (block != null) {
                        list.add(Formats.DARK_GRAY + block.getLocalizedName());
                    } else {
                        list.add(Formats.DARK_GRAY + StringTable2.strings[~0x5043 & 0x43ac]);
                    }
                }
            }
        }

        if (hasTag() && tag.hasType(StringTable1.strings[~0x6eb0 & 0x352], 9) && (hiddenSections & 0x10) == 0) {
            ListTag blocks = tag.getList(StringTable1.strings[~0x6e91 & 0x27c2], 8);
            if (blocks.size() > 0) {
                list.add(StringTable2.strings[0xc10 & 0x109b]);
                list.add(Formats.GRAY + I18n.translate(StringTable1.strings[~0x1688 & 0x5c3]));
                for (int i = 0; i < blocks.size(); ++i) {
                    Block block = Block.getBlockByName(blocks.getString(i));
                    if (block != null) {
                        list.add(Formats.DARK_GRAY + block.getLocalizedName());
                    } else {
                        list.add(Formats.DARK_GRAY + StringTable2.strings[~0x3c52 & 0x3ae]);
                    }
                }
            }
        }

        if (advanced) {
            if (isDamaged()) {
                // Remaining durability is maximum minus damage: a maximum of 250 with damage 40
                // shows 210 against 250.
                list.add(StringTable1.strings[0x2546 & 0x14d] + (getMaxDamage() - getDamageValue()) + StringTable5.strings[0x1bc6 & ~0x3838] + getMaxDamage());
            }

            list.add(Formats.DARK_GRAY + Item.registryById.getNameForObject(item).toString());
            if (hasTag()) {
                // Advanced mode also lists the registry name and the number of top-level tag keys.
                list.add(Formats.DARK_GRAY + StringTable1.strings[0x1c5 & 0x5345] + getTagValue().keySet().size() + StringTable1.strings[0x1c6 & ~0x66b1]);
            }
        }

        return list;
    }

    @Override
    public String toString() {
        return count + StringTable2.strings[0x108b & ~0x5f70] + item.getDescriptionId() + StringTable.strings[0x1b76 & 0x27fe] + damage;
    }
}
