package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * A key binding: a named action bound to a key code, grouped under a category. Codes below 0 are
 * mouse buttons offset by 100 and codes of 256 and above are typed characters, as GameClient
 * reports them. Every binding made is listed in ALL_TYPES and looked up by code through a table
 * that refreshAll rebuilds after codes change.
 */
public class ItemType implements Comparable<ItemType> {
    private static final List<ItemType> ALL = Lists.newArrayList();
    public static ItemType[] ALL_TYPES = new ItemType[0];
    private static final IntHashMap<ItemType> BY_KEY_CODE = new IntHashMap<ItemType>();
    private static final Set<String> CATEGORIES = Sets.newHashSet();
    private final String name;
    private final int defaultKeyCode;
    private final String category;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public ItemType(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.defaultKeyCode = keyCode;
        this.category = category;
        ALL.add(this);
        ALL_TYPES = ALL.toArray(new ItemType[ALL.size()]);
        BY_KEY_CODE.put(keyCode, this);
        CATEGORIES.add(category);
    }

    /**
     * Counts one press for the binding on this code, to be taken by isPressed.
     */
    public static void onKeyPressed(int keyCode) {
        if (keyCode != 0) {
            ItemType binding = BY_KEY_CODE.get(keyCode);
            if (binding != null) {
                ++binding.pressTime;
            }
        }
    }

    public static void setKeyState(int keyCode, boolean pressed) {
        if (keyCode != 0) {
            ItemType binding = BY_KEY_CODE.get(keyCode);
            if (binding != null) {
                binding.pressed = pressed;
            }
        }
    }

    /**
     * Lets go of every binding, as when the window loses focus or a screen opens.
     */
    public static void releaseAll() {
        for (ItemType binding : ALL) {
            binding.unpress();
        }
    }

    /**
     * Rebuilds the code lookup from every binding's current code. When two bindings share a code
     * the later one made gets it.
     */
    public static void refreshAll() {
        BY_KEY_CODE.clear();
        for (ItemType binding : ALL) {
            BY_KEY_CODE.put(binding.keyCode, binding);
        }
    }

    public static Set<String> getAll() {
        return CATEGORIES;
    }

    public boolean isKeyDown() {
        return this.pressed;
    }

    /**
     * True once for every press counted since the last call.
     */
    public boolean isPressed() {
        if (this.pressTime == 0) {
            return false;
        } else {
            --this.pressTime;
            return true;
        }
    }

    private void unpress() {
        this.pressTime = 0;
        this.pressed = false;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    public int getDefaultKeyCode() {
        return this.defaultKeyCode;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * By category name, then by the translated name, the order of the key-bindings list.
     */
    @Override
    public int compareTo(ItemType other) {
        int result = I18n.translate(this.category).compareTo(I18n.translate(other.category));
        if (result == 0) {
            result = I18n.translate(this.name).compareTo(I18n.translate(other.name));
        }

        return result;
    }
}
