package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Builds a pattern from text aisles, one predicate per character.
 */
public class PatternBuilder {

    public BlockPattern build(){
        return new BlockPattern(getPredicates());
    }

    private final Map<Character, Predicate<CachedBlockInfo>> charPredicates;
    private final List<String[]> rows;
    private int width;
    private int height;
    private static final Joiner joiner = Joiner.on(StringTable2.strings[0x316e & 0x476f]);

    private PatternBuilder(){
        rows = Lists.newArrayList();
        charPredicates = Maps.newHashMap();
        // A space matches anything unless redefined with where.
        charPredicates.put(' ', Predicates.alwaysTrue());
    }

    public static PatternBuilder create(){
        return new PatternBuilder();
    }

    @SuppressWarnings("unchecked")
    private Predicate<CachedBlockInfo>[][][] getPredicates(){
        this.checkAllCharsDefined();
        // Indexed by aisle, row and column, the same order that BlockPattern expects.
        Predicate[][][] preds = (Predicate[][][])((Predicate[][][])Array.newInstance(Predicate.class, this.rows.size(), this.height, this.width));
        for(int i = 0; i < this.rows.size(); ++i){
            for(int j = 0; j < this.height; ++j){
                for(int k = 0; k < this.width; ++k){
                    preds[i][j][k] = (Predicate)this.charPredicates.get(this.rows.get(i)[j].charAt(k));
                }
            }
        }
        return preds;
    }

    /**
     * Every character used in an aisle must have a predicate before build, or this throws.
     */
    private void checkAllCharsDefined()
    {
        List<Character> list = Lists.<Character>newArrayList();

        for (Map.Entry<Character, Predicate<CachedBlockInfo>> entry : this.charPredicates.entrySet())
        {
            if (entry.getValue() == null)
            {
                list.add(entry.getKey());
            }
        }

        if (!list.isEmpty())
        {
            throw new IllegalStateException(StringTable5.strings[0x113c & ~0x34e3] + joiner.join(list) + StringTable5.strings[0x271d & 0x95d]);
        }
    }

    public PatternBuilder aisle(String... aisle)
    {
        // An empty aisle, or one whose first row is empty, is rejected.
        if (!ArrayUtils.isEmpty(aisle) && !StringUtils.isEmpty(aisle[0]))
        {
            // The first aisle fixes height and width; later ones must match exactly.
            if (this.rows.isEmpty())
            {
                this.height = aisle.length;
                this.width = aisle[0].length();
            }

            if (aisle.length != this.height)
            {
                throw new IllegalArgumentException(StringTable5.strings[0x2397 & 0x15f] + this.height + StringTable5.strings[0x41fa & ~0x7ce3] + aisle.length + StringTable2.strings[0x4047 & ~0x5628]);
            }
            else
            {
                for (String s : aisle)
                {
                    if (s.length() != this.width)
                    {
                        throw new IllegalArgumentException(StringTable5.strings[0x21db & 0x119] + this.width + StringTable5.strings[~0x7ea5 & 0x41ba] + s.length() + StringTable2.strings[0x24f & 0xe7]);
                    }

                    for (char c0 : s.toCharArray())
                    {
                        if (!this.charPredicates.containsKey(Character.valueOf(c0)))
                        {
                            // A null entry marks a character as used but not yet defined.
                            this.charPredicates.put(Character.valueOf(c0), (Predicate<CachedBlockInfo>)null);
                        }
                    }
                }

                this.rows.add(aisle);
                return this;
            }
        }
        else
        {
            throw new IllegalArgumentException(StringTable5.strings[0x631f & 0x15b]);
        }
    }

    public PatternBuilder where(char symbol, Predicate<CachedBlockInfo> blockMatcher)
    {
        this.charPredicates.put(Character.valueOf(symbol), blockMatcher);
        return this;
    }

}
