package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * The kinds of particle a world can spawn. The id is the declaration index; it is what travels in
 * the particle packet and what the particle manager registers its factories under. Types with
 * arguments (item or block particles) carry extra ints after the name in the particle command.
 */
public enum ParticleType {
    EXPLOSION_NORMAL(true),
    EXPLOSION_LARGE(true),
    EXPLOSION_HUGE(true),
    FIREWORKS_SPARK(false),
    WATER_BUBBLE(false),
    WATER_SPLASH(false),
    WATER_WAKE(false),
    SUSPENDED(false),
    SUSPENDED_DEPTH(false),
    CRIT(false),
    CRIT_MAGIC(false),
    SMOKE_NORMAL(false),
    SMOKE_LARGE(false),
    SPELL(false),
    SPELL_INSTANT(false),
    SPELL_MOB(false),
    SPELL_MOB_AMBIENT(false),
    SPELL_WITCH(false),
    DRIP_WATER(false),
    DRIP_LAVA(false),
    VILLAGER_ANGRY(false),
    VILLAGER_HAPPY(false),
    TOWN_AURA(false),
    NOTE(false),
    PORTAL(false),
    ENCHANTMENT_TABLE(false),
    FLAME(false),
    LAVA(false),
    FOOTSTEP(false),
    CLOUD(false),
    REDSTONE(false),
    SNOWBALL(false),
    SNOW_SHOVEL(false),
    SLIME(false),
    HEART(false),
    BARRIER(false),
    ITEM_CRACK(false, 2),
    BLOCK_CRACK(false, 1),
    BLOCK_DUST(false, 1),
    WATER_DROP(false),
    MOB_APPEARANCE(true);

    private static final Map<Integer, ParticleType> BY_ID = Maps.newHashMap();
    private static final String[] NAMES;

    private final String name;
    private final boolean ignoreRange;
    private final int argumentCount;

    ParticleType(boolean ignoreRange, int argumentCount) {
        this.name = this.name().toLowerCase();
        this.ignoreRange = ignoreRange;
        this.argumentCount = argumentCount;
    }

    ParticleType(boolean ignoreRange) {
        this(ignoreRange, 0);
    }

    public static String[] getNames() {
        return NAMES;
    }

    public String getName() {
        return this.name;
    }

    public int getParticleId() {
        return this.ordinal();
    }

    /**
     * Whether players far away (up to 256 blocks instead of 16) still see the particle.
     */
    public boolean shouldIgnoreRange() {
        return this.ignoreRange;
    }

    public int getArgumentCount() {
        return this.argumentCount;
    }

    public boolean hasArguments() {
        return this.argumentCount > 0;
    }

    /**
     * Null for an id no type has.
     */
    public static ParticleType byId(int id) {
        return BY_ID.get(id);
    }

    static {
        List<String> names = Lists.newArrayList();

        for (ParticleType type : values()) {
            BY_ID.put(type.getParticleId(), type);
            names.add(type.getName());
        }

        NAMES = names.toArray(new String[names.size()]);
    }
}
