package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The named rules of a world. Every rule is held as text and also read as a boolean and an int;
 * its type is given when it is added. Saved with the world info as a compound of
 * strings.
 */
public class GameRules
{
    private final TreeMap<String, Value> rules = new TreeMap<String, Value>();

    public GameRules()
    {
        // The names are read from the same table slots as the callers use.
        this.addRule(NameTable.strings[0x1a7], "true", GameRuleType.BOOLEAN);               // fire spreads
        this.addRule(StringTable2.strings[0x3ec], "true", GameRuleType.BOOLEAN);            // mobs change blocks
        this.addRule(ContainerKeys.strings[0x23b], "false", GameRuleType.BOOLEAN);          // keep inventory
        this.addRule(StringTable4.strings[0x7c], "true", GameRuleType.BOOLEAN);             // mob spawning
        this.addRule(ContainerKeys.strings[0x23c], "true", GameRuleType.BOOLEAN);           // mob loot
        this.addRule(StringTable4.strings[0x95], "true", GameRuleType.BOOLEAN);             // block drops
        this.addRule(StringTable2.strings[0xe3], "true", GameRuleType.BOOLEAN);             // entity drops
        this.addRule(ContainerKeys.strings[0x23d], "true", GameRuleType.BOOLEAN);           // command block output
        this.addRule(ContainerKeys.strings[0x23e], "true", GameRuleType.BOOLEAN);           // natural regeneration
        this.addRule(StringTable.strings[0x44], "true", GameRuleType.BOOLEAN);              // daylight cycle
        this.addRule(ContainerKeys.strings[0x23f], "true", GameRuleType.BOOLEAN);           // log admin commands
        this.addRule(ContainerKeys.strings[0x240], "true", GameRuleType.BOOLEAN);           // death messages
        this.addRule(ContainerKeys.strings[0x241], ContainerKeys.strings[0x242], GameRuleType.NUMBER); // random tick speed
        this.addRule(StringTable2.strings[0x2b1], "true", GameRuleType.BOOLEAN);            // command feedback
        this.addRule(ContainerKeys.strings[0x243], "false", GameRuleType.BOOLEAN);          // reduced debug info
    }

    public void addRule(String name, String value, GameRuleType type)
    {
        this.rules.put(name, new Value(value, type));
    }

    /**
     * Sets the rule's value, adding it as a rule of any type when it does not exist.
     */
    public void setValue(String name, String value)
    {
        Value rule = this.rules.get(name);

        if (rule != null)
        {
            rule.setValue(value);
        }
        else
        {
            this.addRule(name, value, GameRuleType.ANY);
        }
    }

    /**
     * The rule's text, or the empty string for an unknown rule.
     */
    public String getValue(String name)
    {
        Value rule = this.rules.get(name);
        return rule != null ? rule.getString() : "";
    }

    /**
     * False for an unknown rule.
     */
    public boolean getBoolean(String name)
    {
        Value rule = this.rules.get(name);
        return rule != null ? rule.getBoolean() : false;
    }

    /**
     * 0 for an unknown rule or a value that is not a number.
     */
    public int getInt(String name)
    {
        Value rule = this.rules.get(name);
        return rule != null ? rule.getInt() : 0;
    }

    public CompoundTag toTag()
    {
        CompoundTag tag = new CompoundTag();

        for (Map.Entry<String, Value> entry : this.rules.entrySet())
        {
            tag.putString(entry.getKey(), entry.getValue().getString());
        }

        return tag;
    }

    public void readFrom(CompoundTag tag)
    {
        for (String name : tag.keySet())
        {
            this.setValue(name, tag.getString(name));
        }
    }

    public String[] getNames()
    {
        Set<String> names = this.rules.keySet();
        return names.toArray(new String[names.size()]);
    }

    public boolean hasRule(String name)
    {
        return this.rules.containsKey(name);
    }

    /**
     * Whether the rule exists and has that type, or the type is ANY.
     */
    public boolean isType(String name, GameRuleType type)
    {
        Value rule = this.rules.get(name);
        return rule != null && (rule.getType() == type || type == GameRuleType.ANY);
    }

    /**
     * One rule's value in its text, boolean and int forms.
     */
    static class Value
    {
        private String valueString;
        private boolean valueBoolean;
        private int valueInteger;
        private final GameRuleType type;

        public Value(String value, GameRuleType type)
        {
            this.type = type;
            this.setValue(value);
        }

        public void setValue(String value)
        {
            this.valueString = value;
            this.valueBoolean = Boolean.parseBoolean(value);
            this.valueInteger = this.valueBoolean ? 1 : 0;

            try
            {
                this.valueInteger = Integer.parseInt(value);
            }
            catch (NumberFormatException e)
            {
            }
        }

        public String getString()
        {
            return this.valueString;
        }

        public boolean getBoolean()
        {
            return this.valueBoolean;
        }

        public int getInt()
        {
            return this.valueInteger;
        }

        public GameRuleType getType()
        {
            return this.type;
        }
    }
}
