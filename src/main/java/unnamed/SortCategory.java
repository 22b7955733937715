package unnamed;

/**
 * The patterns a banner layer can show: a texture name, the short id a banner stores for the
 * layer, and how the layer is crafted (rows of dye cells, or one ingredient item beside a dye).
 * The patterns' names, ids and crafting rows are hidden text that no table of the project holds,
 * so only the base layer every banner starts from stands here, with placeholder text; it has no
 * crafting of its own.
 */
public enum SortCategory {
    DEFAULT("'SortCategory.DEFAULT'", "'SortCategory.DEFAULT.id'");

    private final String textureName;
    private final String name;
    private final String[] pattern = new String[3];
    private ItemStack ingredient;

    private SortCategory(String textureName, String name) {
        this.textureName = textureName;
        this.name = name;
    }

    public String getTextureName() {
        return this.textureName;
    }

    /**
     * The short id stored with a banner layer.
     */
    public String getName() {
        return this.name;
    }

    public String[] getPattern() {
        return this.pattern;
    }

    /**
     * Craftable at all: from dye rows or from an ingredient.
     */
    public boolean isEnabled() {
        return this.ingredient != null || this.pattern[0] != null;
    }

    /**
     * Crafted from one ingredient item and a dye anywhere in the grid.
     */
    public boolean isShapeless() {
        return this.ingredient != null;
    }

    public ItemStack getIngredient() {
        return this.ingredient;
    }

    /**
     * The pattern with the given short id, or null.
     */
    public static SortCategory byName(String name) {
        for (SortCategory category : values()) {
            if (category.name.equals(name)) {
                return category;
            }
        }

        return null;
    }
}
