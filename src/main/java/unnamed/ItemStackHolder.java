/*
 * Defines a stat identified by its id string. Each stat holds a description, a formatter for its
 * int values and a StatDescriptor entry that the constructor files in Calculable.REGISTRY.
 * register() adds the stat to StatRegistry's allStats list and byName map and rejects a second
 * stat with the same id. equals and hashCode use only the id, so stats work as map keys, as in
 * Inventory2's counters. The static formatters are single instances shared by every stat that uses
 * them.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ItemStackHolder {
    /**
     * Locale fixed to US, so PlainFormatter's grouping does not change with the default locale.
     */
    static final NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);
    /**
     * Shared by DecimalFormatter, TimeFormatter and ValueFormatter for their fractional output.
     */
    static final DecimalFormat decimalFormat = new DecimalFormat(StringTable4.strings[0x6378 & 0x37a]);
    public static NumberFormatter timeFormatter = new TimeFormatter();
    public static NumberFormatter valueFormatter = new ValueFormatter();
    public static NumberFormatter decimalFormatter = new DecimalFormatter();
    public static NumberFormatter integerFormatter = new PlainFormatter();
    /**
     * equals, hashCode and register's duplicate check all rely on this id.
     */
    public final String statId;
    private final TextComponent description;
    private final NumberFormatter formatter;
    private final Calculable entry;
    /**
     * Null until setTriggerClass is called.
     */
    private Class<? extends JsonConvertible> triggerClass;
    public boolean persistent;

    /**
     * Uses the shared integerFormatter for display.
     */
    public ItemStackHolder(String id, TextComponent description) {
        this(id, description, integerFormatter);
    }

    @Override
    public int hashCode() {
        return statId.hashCode();
    }

    /**
     * Delegates to the formatter chosen at construction; with decimalFormatter a stored 15 returns
     * 1.5.
     */
    public String format(int value) {
        return formatter.format(value);
    }

    /**
     * The stat's name, as the constructor took it.
     */
    public TextComponent getTitle() {
        return description;
    }

    public Class<? extends JsonConvertible> getTriggerClass() {
        return triggerClass;
    }

    public TextComponent createTag() {
        TextComponent component = description.createCopy();
        component.getStyle().setColor(Formats.GREEN);
        component.getStyle().setHoverEvent(new PairKey(HoverAction.SHOW_ACHIEVEMENT, new TextComponentString(statId)));
        return component;
    }

    public Calculable getEntry() {
        return entry;
    }

    /**
     * Returns false here, so Inventory2.addStat adds to such a stat without consulting canUnlock.
     */
    public boolean isHidden() {
        return false;
    }

    public TextComponent createDisplayTag() {
        TextComponent tag = createTag();
        TextComponent result = new TextComponentString(StringTable2.strings[0x29d2 & 0x3da]).appendSibling(tag).appendText(StringTable2.strings[0x4083 & 0x221b]);
        // The wrapper takes the tag's style, so the surrounding text shows the same green colour
        // and hover event.
        result.setStyle(tag.getStyle());
        return result;
    }

    @Override
    public String toString() {
        return StringTable4.strings[0x373 & ~0x1c8c] + statId + StringTable4.strings[0x13f4 & ~0x3c8b] + description + StringTable4.strings[~0x7c88 & 0x3bf5] + persistent + StringTable4.strings[0x376 & 0x23f6] + formatter + StringTable4.strings[0x43f7 & 0x3377] + entry + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            ItemStackHolder stat = (ItemStackHolder) o;
            return statId.equals(stat.statId);
        } else {
            return false;
        }
    }

    public ItemStackHolder enablePersistent() {
        persistent = true;
        return this;
    }

    public ItemStackHolder register() {
        // A duplicate id throws before either collection changes, so the earlier stat stays
        // registered. The message names both descriptions and the id.
        if (StatRegistry.byName.containsKey(statId)) {
            throw new RuntimeException(StringTable4.strings[0x372 & 0x4b7c] + StatRegistry.byName.get(statId).description + StringTable4.strings[0x2371 & ~0x2c08] + description + StringTable4.strings[~0x1c85 & 0x1b72] + statId);
        } else {
            StatRegistry.allStats.add(this);
            StatRegistry.byName.put(statId, this);
            return this;
        }
    }

    public ItemStackHolder(String id, TextComponent description, NumberFormatter formatter) {
        statId = id;
        this.description = description;
        this.formatter = formatter;
        // statId must already be set here, because StatDescriptor reads stat.statId while this
        // object is still being built.
        entry = new StatDescriptor(this);
        Calculable.REGISTRY.put(entry.getName(), entry);
    }

    public ItemStackHolder setTriggerClass(Class<? extends JsonConvertible> triggerClass) {
        this.triggerClass = triggerClass;
        return this;
    }
}
