/*
 * Registry of status-effect types and their per-type behaviour. Each instance registers itself by
 * numeric id in effectArray and by resource key in effectsByKey as it is constructed. The static
 * block builds every built-in type through chained setters for name, icon cell, attribute scale
 * and attribute-modifier templates. Those templates are rescaled by strength when added to an
 * entity's attribute registry. Periodic behaviour is split between shouldApplyTick, which decides
 * from remaining duration and amplifier whether this tick fires, and applyEffectTick, which
 * branches on effectId to heal, damage or adjust food; subclasses override the instant flag, the
 * tick check or the modifier amount.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public class KeyMapping {
    /**
     * Slot in effectArray, and the value applyInstant, shouldApplyTick and applyEffectTick compare
     * against the static entries to pick a behaviour.
     */
    public final int effectId;
    public static final KeyMapping speedEffect;
    public static final KeyMapping slownessEffect;
    public static final KeyMapping luckEffect;
    public static final KeyMapping hasteEffect;
    public static final KeyMapping strengthEffect;
    public static final KeyMapping healEffect;
    public static final KeyMapping harmEffect;
    public static final KeyMapping nauseaEffect;
    public static final KeyMapping healingEffect;
    public static final KeyMapping instantHealthEffect;
    public static final KeyMapping witherEffect;
    public static final KeyMapping fireEffect;
    public static final KeyMapping fireResistanceEffect;
    public static final KeyMapping nightVisionEffect;
    public static final KeyMapping resistanceEffect;
    /**
     * Filled by the constructor; a later registration under an equal key replaces the earlier one.
     */
    private static final Map<ResourceLocation, KeyMapping> effectsByKey;
    private final int color;
    private final boolean beneficial;
    private String name;
    /**
     * Stays -1 until setIconIndex runs, which hasIcon reports as no icon.
     */
    private int iconIndex;
    /**
     * Starts at 0.5 or 1.0 from the constructor's beneficial flag and can be overridden by
     * setAttributeScale.
     */
    private double attributeScale;
    /**
     * Templates keyed by attribute; addAttributeModifiers adds scaled copies built from these
     * rather than the templates themselves.
     */
    private final Map<AttributeDefinition, AttributeModifier> attributeModifiers;
    /**
     * Indexed by effectId with 32 slots, so ids must lie in 0 to 31, and a repeated id overwrites
     * the earlier entry.
     */
    public static final KeyMapping[] effectArray;
    public static final KeyMapping waterBreathingEffect;
    public static final KeyMapping jumpBoostEffect;
    public static final KeyMapping weaknessEffect;
    public static final KeyMapping periodicEffect;
    public static final KeyMapping absorptionEffect;
    public static final KeyMapping saturationEffect;
    public static final KeyMapping instantDamageEffect;
    public static final KeyMapping glowingEffect;
    private boolean showIcon;

    public int getEffectId() {
        return this.effectId;
    }

    public double getAttributeScale() {
        return this.attributeScale;
    }

    /**
     * Undead targets swap heal and harm. Healing is scale × (4 << i) rounded half up and damage is
     * scale × (6 << i); for example, i = 1 with scale 0.5 heals (int)(0.5 × 8 + 0.5) = 4. Any
     * other effect id does nothing here.
     */
    public void applyInstant(Entity source, Entity attacker, LivingEntity entity, int i, double scale) {
        if (this.effectId == KeyMapping.healEffect.effectId && !entity.isUndead() || this.effectId == KeyMapping.harmEffect.effectId && entity.isUndead()) {
            int j1 = (int) (scale * (double) (4 << i) + 0.5D);
            entity.heal(j1);
        } else if (this.effectId == KeyMapping.harmEffect.effectId && !entity.isUndead() || this.effectId == KeyMapping.healEffect.effectId && entity.isUndead()) {
            int j1 = (int) (scale * (double) (6 << i) + 0.5D);

            // With no source the damage uses the onFire source; otherwise it is an indirect attack
            // built from both entity arguments.
            if (source == null) {
                entity.attackEntityFrom(DamageSource.onFire, j1);
            } else {
                entity.attackEntityFrom(DamageSource.causeIndirectAttack(source, attacker), j1);
            }
        }
    }

    /**
     * For each template it looks up the attribute instance, removes the stored modifier, and adds
     * a new one with the same id, a name that ends in the strength, and an amount from
     * calculateModifierAmount. Attributes for which the registry returns null are skipped.
     */
    public void addAttributeModifiers(LivingEntity entity, AttributeRegistry registry, int strength) {
        Iterator iterator = this.attributeModifiers.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            AttributeInstance attributeInstance = registry.getOrCreateInstance((AttributeDefinition) entry.getKey());

            if (attributeInstance != null) {
                AttributeModifier attributeModifier = (AttributeModifier) entry.getValue();

                attributeInstance.removeModifier(attributeModifier);
                attributeInstance.addModifier(new AttributeModifier(attributeModifier.getId(), this.getName() + StringTable2.strings[~0x7f26 & 0x2849] + strength, calculateModifierAmount(strength, attributeModifier), attributeModifier.getOperation()));
            }
        }
    }

    // Icons are laid out eight per row.
    protected KeyMapping setIconIndex(int i, int j) {
        // For example, column 2, row 1 gives index 10.
        this.iconIndex = i + j * 8;
        return this;
    }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string. The template takes
     * the current name, which is why the static block calls setName earlier in each chain.
     */
    public KeyMapping addAttributeModifier(AttributeDefinition attribute, String uuid, double amount, int operation) {
        AttributeModifier attributeModifier = new AttributeModifier(UUID.fromString(uuid), this.getName(), amount, operation);

        this.attributeModifiers.put(attribute, attributeModifier);
        return this;
    }

    /**
     * The amount grows linearly with strength: amplifier 0 keeps the template amount and amplifier
     * 1 doubles it, so speed's 0.2 becomes 0.4.
     */
    public double calculateModifierAmount(int amplifier, AttributeModifier modifier) {
        return modifier.getAmount() * (double) (amplifier + 1);
    }

    /**
     * Returns the HashMap's live key view, not a copy, so removing a key here removes that
     * registration.
     */
    public static Set<ResourceLocation> getEffectKeys() {
        return effectsByKey.keySet();
    }

    public KeyMapping setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isBeneficial() {
        return this.beneficial;
    }

    public String getName() {
        return this.name;
    }

    public boolean isInstant() {
        return false;
    }

    public boolean isVisible() {
        return showIcon;
    }

    /**
     * Removes each stored template from its attribute instance; strength is not read here, but
     * subclasses use it.
     */
    public void removeAttributeModifiers(LivingEntity entity, AttributeRegistry registry, int strength) {
        Iterator iterator = this.attributeModifiers.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            AttributeInstance attributeInstance = registry.getOrCreateInstance((AttributeDefinition) entry.getKey());

            if (attributeInstance != null) {
                attributeInstance.removeModifier((AttributeModifier) entry.getValue());
            }
        }
    }

    /**
     * Instant health, wither and periodic fire every (base >> amplifier) ticks, with bases 50, 25
     * and 40. Jump boost fires on every tick, and every other type never does.
     */
    public boolean shouldApplyTick(int duration, int amplifier) {
        int j;

        if (this.effectId == KeyMapping.instantHealthEffect.effectId) {
            // Amplifier 1 gives 25, so the effect fires when duration is a multiple of 25. Once
            // the shift reaches 0 (amplifier 6 for base 50), the check passes every tick and no
            // modulo by zero happens.
            j = 50 >> amplifier;
            return j > 0 ? duration % j == 0 : true;
        } else if (this.effectId == KeyMapping.witherEffect.effectId) {
            j = 25 >> amplifier;
            return j > 0 ? duration % j == 0 : true;
        } else if (this.effectId == KeyMapping.periodicEffect.effectId) {
            j = 40 >> amplifier;
            return j > 0 ? duration % j == 0 : true;
        } else {
            return this.effectId == KeyMapping.jumpBoostEffect.effectId;
        }
    }

    /**
     * True only after setIconIndex has run; the heal, harm and instantDamage entries never call
     * it.
     */
    public boolean hasIcon() {
        return this.iconIndex >= 0;
    }

    /**
     * Registers itself in both static collections before setting its other fields, so those
     * collections must already exist. An id outside 0 to 31 throws ArrayIndexOutOfBoundsException.
     */
    protected KeyMapping(int id, ResourceLocation key, boolean beneficial, int color) {
        this.name = StringTable2.strings[0x1010 & 0x451];
        this.iconIndex = -1;
        this.attributeModifiers = Maps.newHashMap();
        this.effectId = id;
        KeyMapping.effectArray[id] = this;
        KeyMapping.effectsByKey.put(key, this);
        this.beneficial = beneficial;
        if (beneficial) {
            this.attributeScale = 0.5D;
        } else {
            this.attributeScale = 1.0D;
        }

        this.color = color;
    }

    /**
     * Hidden effects get a fixed placeholder string instead of their formatted remaining duration.
     */
    public static String describeEffect(PotionEffect effect) {
        if (effect.isHidden()) {
            return ColorPalette.strings[0x225f & ~0x7681];
        }
        return StringUtils2.formatTime(effect.getDuration());
    }

    public Map<AttributeDefinition, AttributeModifier> getAttributeModifierMap() {
        return this.attributeModifiers;
    }

    public int getColor() {
        return this.color;
    }

    protected KeyMapping setAttributeScale(double attributeScale) {
        this.attributeScale = attributeScale;
        return this;
    }

    /**
     * Returns null when no type is registered under the built key.
     */
    public static KeyMapping fromName(String name) {
        return KeyMapping.effectsByKey.get(new ResourceLocation(name));
    }

    public int getIconIndex() {
        return this.iconIndex;
    }

    /**
     * Runs only when shouldApplyTick allows, and the first matching branch wins. The jump boost
     * branch gives players 0.025 × (amplifier + 1) exhaustion on every tick, for example 0.05 at
     * amplifier 1.
     */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
        if (this.effectId == KeyMapping.instantHealthEffect.effectId) {
            if (entity.getHealth() < entity.getMaxHealth()) {
                entity.heal(1.0F);
            }
        } else if (this.effectId == KeyMapping.witherEffect.effectId) {
            // Damage applies only while health is above 1.0.
            if (entity.getHealth() > 1.0F) {
                entity.attackEntityFrom(DamageSource.onFire, 1.0F);
            }
        } else if (this.effectId == KeyMapping.periodicEffect.effectId) {
            // Unlike wither, this damage has no health floor.
            entity.attackEntityFrom(DamageSource.generic, 1.0F);
        } else if (this.effectId == KeyMapping.jumpBoostEffect.effectId && entity instanceof EntityPlayer) {
            ((EntityPlayer) entity).addExhaustion(0.025F * (float) (amplifier + 1));
        } else if (this.effectId == KeyMapping.instantDamageEffect.effectId && entity instanceof EntityPlayer) {
            // Adds amplifier + 1 to the food stats only where the world is not remote.
            if (!entity.world.isRemote) {
                ((EntityPlayer) entity).getFoodStats().addStats(amplifier + 1, 1.0F);
            }
        } else if (this.effectId == KeyMapping.healEffect.effectId && !entity.isUndead() || this.effectId == KeyMapping.harmEffect.effectId && entity.isUndead()) {
            // Math.max keeps a wrapped shift from healing a negative amount: at amplifier 29, 4 <<
            // 29 overflows to Integer.MIN_VALUE, which becomes 0.
            entity.heal(Math.max(4 << amplifier, 0));
        } else if (this.effectId == KeyMapping.harmEffect.effectId && !entity.isUndead() || this.effectId == KeyMapping.healEffect.effectId && entity.isUndead()) {
            // As in applyInstant, undead reverse the result; damage is 6 << amplifier, for example
            // 12 at amplifier 1.
            entity.attackEntityFrom(DamageSource.onFire, 6 << amplifier);
        }

    }

    static {
        // Both collections must be created before the first constructor call, because each
        // constructor writes into them.
        effectsByKey = Maps.newHashMap();
        effectArray = new KeyMapping[32];
        // Ids here run from 1 to 23, leaving slot 0 and slots 24 to 31 empty. Modifier amounts are
        // templates that calculateModifierAmount scales by strength.
        speedEffect = (new KeyMapping(1, new ResourceLocation(StringTable4.strings[0x47bf & 0x3b8]), false, 8171462)).setName(ColorPalette.strings[~0x7ca0 & 0x185f]).setIconIndex(0, 0).addAttributeModifier(WorldSaveHelper.MOVEMENT_SPEED, ColorPalette.strings[~0x579b & 0x4061], 0.20000000298023224D, 2);
        slownessEffect = (new KeyMapping(2, new ResourceLocation(ColorPalette.strings[~0x7b1e & 0x4269]), true, 5926017)).setName(ColorPalette.strings[0xdea & 0x272]).setIconIndex(1, 0).addAttributeModifier(WorldSaveHelper.MOVEMENT_SPEED, ColorPalette.strings[0x6463 & 0x77], -0.15000000596046448D, 2);
        luckEffect = (new KeyMapping(3, new ResourceLocation(ColorPalette.strings[~0x7f93 & 0x2267]), false, 14270531)).setName(ColorPalette.strings[0x2065 & 0x65]).setIconIndex(2, 0).setAttributeScale(1.5D);
        hasteEffect = (new KeyMapping(4, new ResourceLocation(ColorPalette.strings[0x3066 & 0x97e]), true, 4866583)).setName(ColorPalette.strings[0x7f & 0x61e7]).setIconIndex(3, 0);
        // ScalingEffect computes its own amount, so this template amount is not what gets applied.
        strengthEffect = (new ScalingEffect(5, new ResourceLocation(ColorPalette.strings[0xd68 & 0x40eb]), false, 9643043)).setName(ColorPalette.strings[0x69 & ~0x3b92]).setIconIndex(4, 0).addAttributeModifier(WorldSaveHelper.ATTACK_DAMAGE, ColorPalette.strings[~0x3f95 & 0x14fa], 2.5D, 2);
        // Instant entries set no icon cell, so hasIcon stays false for them.
        healEffect = (new InstantEffect(6, new ResourceLocation(ColorPalette.strings[0x106b & 0x46b]), false, 16262179)).setName(ColorPalette.strings[0x407d & 0x226c]);
        harmEffect = (new InstantEffect(7, new ResourceLocation(ColorPalette.strings[0x87f & 0x746d]), true, 4393481)).setName(ColorPalette.strings[0x406e & ~0x5f81]);
        nauseaEffect = (new KeyMapping(8, new ResourceLocation(ColorPalette.strings[0x1bff & ~0x5b90]), false, 2293580)).setName(ColorPalette.strings[0x3c78 & 0x176]).setIconIndex(2, 1);
        healingEffect = (new KeyMapping(9, new ResourceLocation(ColorPalette.strings[0x10f1 & 0x2473]), true, 5578058)).setName(ColorPalette.strings[0x47a & ~0x778d]).setIconIndex(3, 1).setAttributeScale(0.25D);
        instantHealthEffect = (new KeyMapping(10, new ResourceLocation(ColorPalette.strings[0x2677 & 0x1fb]), false, 13458603)).setName(ColorPalette.strings[0x60f4 & 0xb75]).setIconIndex(7, 0).setAttributeScale(0.25D);
        glowingEffect = (new KeyMapping(11, new ResourceLocation(ColorPalette.strings[0x75 & 0x1475]), false, 10044730)).setName(ColorPalette.strings[~0x1981 & 0x10f6]).setIconIndex(6, 1);
        fireEffect = (new KeyMapping(12, new ResourceLocation(ColorPalette.strings[0x517f & ~0x7f08]), false, 14981690)).setName(ColorPalette.strings[0x12f9 & ~0x7f87]).setIconIndex(7, 1);
        fireResistanceEffect = (new KeyMapping(13, new ResourceLocation(ColorPalette.strings[0x379 & 0xf9]), false, 3035801)).setName(ColorPalette.strings[~0x5705 & 0x77f]).setIconIndex(0, 2);
        nightVisionEffect = (new KeyMapping(14, new ResourceLocation(ColorPalette.strings[~0x5f84 & 0x147b]), false, 8356754)).setName(ColorPalette.strings[0x4c7c & 0x17d]).setIconIndex(0, 1);
        resistanceEffect = (new KeyMapping(15, new ResourceLocation(StringTable6.strings[0x1e8 & 0x72e8]), true, 2039587)).setName(ColorPalette.strings[0x137d & 0x247f]).setIconIndex(5, 1).setAttributeScale(0.25D);
        waterBreathingEffect = (new KeyMapping(16, new ResourceLocation(ColorPalette.strings[~0x7f01 & 0x527e]), false, 2039713)).setName(ColorPalette.strings[0x47f & ~0x3f80]).setIconIndex(4, 1);
        jumpBoostEffect = (new KeyMapping(17, new ResourceLocation(ColorPalette.strings[0x4886 & 0x2389]), true, 5797459)).setName(ColorPalette.strings[0x58b & ~0x7d5a]).setIconIndex(1, 1);
        weaknessEffect = (new ScalingEffect(18, new ResourceLocation(ColorPalette.strings[0x1cd2 & 0x22ae]), true, 4738376)).setName(ColorPalette.strings[~0x771c & 0x93]).setIconIndex(5, 0).addAttributeModifier(WorldSaveHelper.ATTACK_DAMAGE, ColorPalette.strings[0xc4 & ~0x6d5a], 2.0D, 0);
        witherEffect = (new KeyMapping(19, new ResourceLocation(ColorPalette.strings[0x2285 & 0x85]), true, 5149489)).setName(ColorPalette.strings[0x60d6 & 0x18f]).setIconIndex(6, 0).setAttributeScale(0.25D);
        periodicEffect = (new KeyMapping(20, new ResourceLocation(StringTable3.strings[~0x1f96 & 0x269]), true, 3484199)).setName(ColorPalette.strings[0xa87 & 0x2587]).setIconIndex(1, 2).setAttributeScale(0.25D);
        // HealthCapEffect clamps health to the lowered maximum when this max-health modifier is
        // removed.
        absorptionEffect = (new HealthCapEffect(21, new ResourceLocation(ColorPalette.strings[0x43aa & 0xd9]), false, 16284963)).setName(ColorPalette.strings[0x689 & 0xed]).setIconIndex(2, 2).addAttributeModifier(WorldSaveHelper.MAX_HEALTH, ColorPalette.strings[0x408a & ~0x7161], 4.0D, 0);
        // SaturationEffect also shifts absorption by 4 × (strength + 1) around the normal modifier
        // handling.
        saturationEffect = (new SaturationEffect(22, new ResourceLocation(ColorPalette.strings[0xcb & 0x528f]), false, 2445989)).setName(ColorPalette.strings[0x11fc & 0x688c]).setIconIndex(2, 2);
        instantDamageEffect = (new InstantEffect(23, new ResourceLocation(ColorPalette.strings[0x88f & 0x108d]), false, 16262179)).setName(ColorPalette.strings[0x249e & 0x588f]);
    }
}
