package unnamed;

import java.util.Locale;

/**
 * The kinds of fish item, by damage value. Only the cookable kinds have the second, cooked set of
 * food values; DEFAULT is the kind whose eating adds effects. The project holds no figures for the
 * food values; the ones below stand in until the real ones are given.
 */
public enum PotionType {
    COD(0, 2, 0.1F, 5, 0.6F),
    SALMON(1, 2, 0.1F, 6, 0.8F),
    CLOWNFISH(2, 1, 0.1F),
    PUFFERFISH(3, 1, 0.1F);

    public static final PotionType DEFAULT = PUFFERFISH;
    private static final PotionType[] BY_ID = values();
    private final int id;
    private final int nutritionValue;
    private final float saturationValue;
    private final int altNutrition;
    private final float altSaturation;
    private final boolean altAvailable;

    PotionType(int id, int nutrition, float saturation, int altNutrition, float altSaturation) {
        this.id = id;
        this.nutritionValue = nutrition;
        this.saturationValue = saturation;
        this.altNutrition = altNutrition;
        this.altSaturation = altSaturation;
        this.altAvailable = true;
    }

    PotionType(int id, int nutrition, float saturation) {
        this.id = id;
        this.nutritionValue = nutrition;
        this.saturationValue = saturation;
        this.altNutrition = 0;
        this.altSaturation = 0.0F;
        this.altAvailable = false;
    }

    public int getId() {
        return this.id;
    }

    public String getDescriptionId() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public int getNutritionValue() {
        return this.nutritionValue;
    }

    public float getSaturationValue() {
        return this.saturationValue;
    }

    public int getAltNutrition() {
        return this.altNutrition;
    }

    public float getAltSaturation() {
        return this.altSaturation;
    }

    public boolean isAltAvailable() {
        return this.altAvailable;
    }

    /**
     * Ids outside the kinds give COD.
     */
    public static PotionType byId(int id) {
        PotionType type = id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
        return type == null ? COD : type;
    }

    /**
     * The kind of a fish stack from its damage; any other item counts as COD.
     */
    public static PotionType fromStack(ItemStack stack) {
        return stack.getItem() instanceof PotionItem ? byId(stack.getRawDamage()) : COD;
    }
}
