/*
 * Turns one block of properties plus an entry name into a checked entry whose name lists are later
 * turned into sprites. The constructor parses each property into the public fields through
 * BlockSpecParser and the private parse helpers. It sets basePath first, because the name lists
 * resolve against it. validate(ctx) fills defaults (subItems from a number in name, altNames from
 * a registered sprite, mode from which sources exist), rejects bad settings and runs one
 * item-count check chosen by type; for type 4 that check also builds cumulative intervals.
 * resolve(rm) turns the name lists into sprites and belongs after validate; matches reads its
 * output, while the other match methods test subItems, metadata and blockMatchers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Every field is public and first set by the constructor; validate may later replace subItems,
 * altNames, mode, intervals, cumulativeIntervals and period.
 */
public class ConfigEntry {
    public String name = null;
    public String basePath = null;
    /**
     * One TypeFilter per parsed id; when the property is absent, validate may derive a single
     * entry from a number in name.
     */
    public TypeFilter[] subItems = null;
    public String[] altNames = null;
    /**
     * Type code from parseType: 1 when the property is absent, 1 to 9 for recognized values, 0 for
     * unrecognized ones, which validate rejects.
     */
    public int type = 0;
    public String[] itemNames = null;
    /**
     * 0 means unset and is replaced by inferType during validate; 128 marks an unrecognized value
     * and fails validation.
     */
    public int mode = 0;
    /**
     * Per-item intervals; for type 4, initIntervals truncates or pads this array to exactly
     * itemNames.length.
     */
    public int[] intervals = null;
    /**
     * Filled only by initIntervals when intervals were given; stays null otherwise.
     */
    public int[] cumulativeIntervals = null;
    /**
     * Never below 1: it starts at 1, and initIntervals resets any non-positive sum to 1.
     */
    public int period = 1;
    public BiomeId[] blockMatchers = null;
    public int weight;
    public int maxSize;
    /**
     * validate rejects any positive value.
     */
    public int blockOffset = 0;
    public boolean flagged = false;
    /**
     * gridWidth and gridHeight are checked only for type 5, where each must lie in 1 to 16.
     */
    public int gridWidth = 0;
    public int gridHeight = 0;
    public int[] metadata = null;
    /**
     * Set by parseSide to 1, 2 or 6.
     */
    public int sideMask;
    /**
     * OR of the bits from parseFlag; 63 when the property is absent, and bit 128 marks an unknown
     * token, which validate rejects.
     */
    public int flagMask;
    /**
     * Both resolved arrays stay null until resolve runs and finds the matching name array
     * non-null.
     */
    public BakedModel[] resolvedAltNames = null;
    public BakedModel[] resolvedNames = null;

    /**
     * With no property, all six low bits are set (63). Otherwise each token's bits are ORed, so
     * tokens mapping to 4 and 8 give 12, and one unknown token adds 128.
     */
    private static int parseFlags(String val) {
        if (val == null) {
            return 63;
        }

        String[] parts = DisplayManager.splitTokens(val, StringTable.strings[~0x684D & 0x23B3]);
        int m = 0;
        String[] nl = parts;

        for (String s : nl) {
            m |= parseFlag(s);
        }

        return m;
    }

    /**
     * Two recognized values give 2 and 6. A missing value gives 1 silently, and any other value
     * gives 1 with a warning.
     */
    private static int parseSide(String val) {
        if (val == null) {
            return 1;
        }

        if (val.equals(StringTable.strings[~0x384A & 0x23B7])) {
            return 2;
        } else if (val.equals(StringTable.strings[0x11C & ~0x7EE2])) {
            return 6;
        } else {
            DisplayManager.logWarning(StringTable.strings[0x27BE & 0x3B6] + val);
            return 1;
        }
    }

    /**
     * Tries the name as given, then with a fixed prefix added; returns null when neither is
     * registered with the renderer's atlas.
     */
    private static BakedModel findModel(String name) {
        TextureAtlas rm = GameClient.getInstance().getRenderer();
        BakedModel smr = rm.getRegisteredSprite(name);
        if (smr != null) {
            return smr;
        }

        return rm.getRegisteredSprite(StringTable.strings[0x3EE & 0x53CC] + name);
    }

    /**
     * Codes 1, 2, 8 and 9 each accept two spellings, and codes 3 to 7 accept one. The nested
     * checks return as soon as one string matches.
     */
    private static int parseType(String val) {
        if (val == null) {
            return 1;
        }

        if (!val.equals(StringTable.strings[0xFBF & 0x3BB]) && !val.equals(StringTable2.strings[0x40AD & ~0x7750])) {
            if (!val.equals(StringTable.strings[~0x3843 & 0x23BC]) && !val.equals(StringTable4.strings[~0x702A & 0x50D7])) {
                if (val.equals(StringTable.strings[~0x3C42 & 0x3FD])) {
                    return 6;
                } else if (val.equals(StringTable2.strings[0x37D & 0x287C])) {
                    return 3;
                } else if (val.equals(StringTable.strings[~0x6C00 & 0x3BE])) {
                    return 4;
                } else if (val.equals(StringTable.strings[~0x2C40 & 0x3FF])) {
                    return 5;
                } else if (val.equals(StringTable.strings[0x13C4 & 0x7DA])) {
                    return 7;
                } else if (!val.equals(StringTable.strings[~0x3828 & 0x13E1]) && !val.equals(StringTable.strings[0x5BD2 & 0x3CB])) {
                    if (!val.equals(StringTable.strings[0x7D3 & ~0x6414]) && !val.equals(StringTable.strings[0x43EC & 0x2FC5])) {
                        DisplayManager.logWarning(StringTable4.strings[0x17FF & 0xBBF] + val);
                        return 0;
                    } else {
                        return 9;
                    }
                } else {
                    return 8;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * parseIndex yields at most one index, so the result is either null or a one-element array.
     */
    private TypeFilter[] parseSubItems() {
        int[] ia = this.parseIndex();
        if (ia == null) {
            return null;
        } else {
            TypeFilter[] ea = new TypeFilter[ia.length];

            for (int i = 0; i < ea.length; i++) {
                ea[i] = new TypeFilter(ia[i]);
            }

            return ea;
        }
    }

    @Override
    public String toString() {
        // joinObjects renders the two arrays after fixed labels.
        return StringTable.strings[0x7F0 & 0x23E9] + this.name + StringTable.strings[0x3E5 & 0x13E3] + this.basePath + StringTable.strings[0x7F3 & 0x23E2] + DisplayManager.joinObjects(this.subItems) + StringTable.strings[~0x3C14 & 0x1BE3]
                + DisplayManager.joinObjects(this.altNames);
    }

    /**
     * Type 2 check: passes only when itemNames holds exactly four entries, and otherwise warns
     * with ctx.
     */
    private boolean validateQuad(String ctx) {
        if (this.itemNames == null) {
            this.itemNames = this.splitNames(StringTable.strings[~0x7C30 & 0x7EF]);
        }

        if (this.itemNames.length != 4) {
            DisplayManager.logWarning(StringTable.strings[0x3D0 & 0x47DC] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type 3 check: requires exactly one entry in itemNames.
     */
    private boolean validateSingle(String ctx) {
        if (this.itemNames == null) {
            this.itemNames = this.splitNames(StringTable.strings[0x3DD & 0x43FD]);
        }

        if (this.itemNames.length != 1) {
            DisplayManager.logWarning(StringTable.strings[0x3DE & ~0x7020] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each token is resolved through SpriteRegistry.resolvePath against basePath, after dropping
     * its last four characters when it ends with a fixed suffix. A null value gives null.
     */
    private String[] parseAltNames(String val) {
        if (val == null) {
            return null;
        } else {
            String[] nl = DisplayManager.splitTokens(val, StringTable2.strings[0x1C9 & ~0x59B2]);

            for (int i = 0; i < nl.length; i++) {
                String tn = nl[i];
                if (tn.endsWith(StringTable2.strings[~0x2E1B & 0x744])) {
                    tn = tn.substring(0, tn.length() - 4);
                }

                nl[i] = SpriteRegistry.resolvePath(tn, this.basePath);
            }

            return nl;
        }
    }

    /**
     * Builds sprite arrays from altNames and itemNames through rm. Call it after validate so that
     * any names validate filled in are included.
     */
    public void resolve(TextureAtlas rm) {
        if (this.altNames != null) {
            this.resolvedAltNames = resolveModels(this.altNames, rm);
        }

        if (this.itemNames != null) {
            this.resolvedNames = resolveModels(this.itemNames, rm);
        }
    }

    /**
     * Type 4 check: fails only when itemNames is null or empty. When intervals exist, they are
     * fitted to the name count and summed. Example: 3 names and intervals {2,4} are padded with
     * the average 3 to {2,4,3}, giving totals {2,6,9} and period 9.
     */
    private boolean initIntervals(String ctx) {
        if (this.itemNames != null && this.itemNames.length > 0) {
            if (this.intervals != null) {
                // Too many intervals: the extras beyond the name count are dropped after a
                // warning.
                if (this.intervals.length > this.itemNames.length) {
                    DisplayManager.logWarning(StringTable.strings[~0x6822 & 0x3D5] + ctx);
                    int[] resized = new int[this.itemNames.length];
                    System.arraycopy(this.intervals, 0, resized, 0, resized.length);
                    this.intervals = resized;
                }

                // Too few intervals: the missing tail is filled with the average of the given
                // values, so the added items get a typical length.
                if (this.intervals.length < this.itemNames.length) {
                    DisplayManager.logWarning(StringTable.strings[0x3F6 & ~0x5429] + ctx);
                    int[] resized = new int[this.itemNames.length];
                    System.arraycopy(this.intervals, 0, resized, 0, this.intervals.length);
                    int fillValue = ArrayMath.average(this.intervals);

                    for (int j = this.intervals.length; j < resized.length; j++) {
                        resized[j] = fillValue;
                    }

                    this.intervals = resized;
                }

                // Running totals of the intervals; the last one is the full period
                this.cumulativeIntervals = new int[this.intervals.length];
                int sum = 0;

                for (int k = 0; k < this.intervals.length; k++) {
                    sum += this.intervals[k];
                    this.cumulativeIntervals[k] = sum;
                }

                this.period = sum;
                // All zeros, negatives or an int overflow can make the sum non-positive; it is
                // replaced by 1 so period stays positive.
                if (this.period <= 0) {
                    DisplayManager.logWarning(StringTable.strings[0x47DF & 0x13D7] + sum);
                    this.period = 1;
                }
            }

            return true;
        } else {
            DisplayManager.logWarning(StringTable.strings[0x3D8 & 0x3DE] + ctx);
            return false;
        }
    }

    /**
     * Returns the larger of initial and every element. A null array returns initial unchanged, so
     * repeated calls can carry a running maximum.
     */
    private int maxOf(int[] array, int initial) {
        if (array == null) {
            return initial;
        } else {
            int m = initial;
            int[] values = array;
            int count = array.length;

            for (int j = 0; j < count; j++) {
                int a = values[j];
                if (a > m) {
                    m = a;
                }
            }

            return m;
        }
    }

    /**
     * Type 5 check: width and height must each be 1 to 16, and itemNames must hold exactly width
     * times height entries; for example, a 4 by 3 grid needs 12 names.
     */
    private boolean validateGrid(String ctx) {
        if (this.itemNames == null) {
            DisplayManager.logWarning(StringTable.strings[0x3F8 & 0x6BDD] + ctx);
            return false;
        } else if (this.gridWidth > 0 && this.gridWidth <= 16) {
            if (this.gridHeight > 0 && this.gridHeight <= 16) {
                if (this.itemNames.length != this.gridWidth * this.gridHeight) {
                    DisplayManager.logWarning(StringTable.strings[0x3DF & ~0x5826] + ctx);
                    return false;
                } else {
                    return true;
                }
            } else {
                DisplayManager.logWarning(StringTable.strings[~0x3820 & 0x3FA] + ctx);
                return false;
            }
        } else {
            DisplayManager.logWarning(StringTable.strings[0xFDB & ~0x7C00] + ctx);
            return false;
        }
    }

    public boolean matchesBiomeId(BiomeId si) {
        return Filters.matchesAnyBiome(si, this.blockMatchers);
    }

    /**
     * Type 1 check: needs at least 47 item names, not exactly 47.
     */
    private boolean validateMinFortySeven(String ctx) {
        if (this.itemNames == null) {
            this.itemNames = this.splitNames(StringTable.strings[~0x2C22 & 0x3CD]);
        }

        if (this.itemNames.length < 47) {
            DisplayManager.logWarning(StringTable.strings[~0x7830 & 0x43DE] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null value gives 0, which validate later replaces through inferType. Three recognized
     * values give 1 to 3, and anything else warns and gives 128.
     */
    private static int parseMode(String val) {
        if (val == null) {
            return 0;
        } else if (val.equals(StringTable4.strings[0x37FE & 0x43F8])) {
            return 1;
        } else if (val.equals(StringTable4.strings[0x73EF & ~0x7850])) {
            return 2;
        } else if (val.equals(StringTable.strings[0xFF9 & ~0x5C46])) {
            return 3;
        } else {
            DisplayManager.logWarning(StringTable.strings[0x23BA & 0x17BA] + val);
            return 128;
        }
    }

    /**
     * Makes name the single alt name when findModel finds a sprite for it; otherwise returns null.
     */
    private String[] defaultNames() {
        BakedModel smr = findModel(this.name);
        return smr == null ? null : new String[] { this.name };
    }

    /**
     * Type 9 check: exactly seven item names.
     */
    private boolean validateSevenItems(String ctx) {
        if (this.itemNames == null) {
            DisplayManager.logWarning(StringTable.strings[0x3F4 & ~0x4C23] + ctx);
            return false;
        } else if (this.itemNames.length != 7) {
            DisplayManager.logWarning(StringTable.strings[0x4FF3 & 0x13D3] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lower-cases the token first, so matching ignores case. Two pairs of spellings give bits 1
     * and 2. Six further words give 4, 8, 32, 16, 60 (4+8+16+32) or 63 (all six bits), and
     * anything else warns and gives 128.
     */
    private static int parseFlag(String val) {
        String flow = val.toLowerCase();
        if (!flow.equals(StringTable2.strings[0x487E & 0x47E]) && !flow.equals(StringTable2.strings[0x3EF & 0x47CF])) {
            if (!flow.equals(StringTable2.strings[0x287E & ~0x7C83]) && !flow.equals(StringTable2.strings[0x172D & 0x6033])) {
                String key = flow;
                int index = -1;
                // The hash only picks a candidate word, and equals confirms it. An unmatched token
                // keeps index -1 and reaches the default branch.
                switch (key.hashCode()) {
                    case 96673:
                        if (key.equals(StringTable.strings[0x11C & 0x3FF])) {
                            index = 5;
                        }
                        break;
                    case 3105789:
                        if (key.equals(StringTable2.strings[0x51AF & 0x1FC])) {
                            index = 2;
                        }
                        break;
                    case 3645871:
                        if (key.equals(StringTable2.strings[0x3AE & 0x39EF])) {
                            index = 3;
                        }
                        break;
                    case 105007365:
                        if (key.equals(StringTable2.strings[0x77FB & ~0x7E54])) {
                            index = 0;
                        }
                        break;
                    case 109432316:
                        if (key.equals(StringTable.strings[~0x5448 & 0x3B7])) {
                            index = 4;
                        }
                        break;
                    case 109627853:
                        if (key.equals(StringTable2.strings[0x4DAD & 0x21BF])) {
                            index = 1;
                        }
                }

                switch (index) {
                    case 0:
                        return 4;
                    case 1:
                        return 8;
                    case 2:
                        return 32;
                    case 3:
                        return 16;
                    case 4:
                        return 60;
                    case 5:
                        return 63;
                    default:
                        DisplayManager.logWarning(StringTable.strings[0x3FC & ~0x3447] + flow);
                        return 128;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * Reads resolvedAltNames, so the result depends on resolve having run.
     */
    public boolean matches(BakedModel smr) {
        return Filters.matchesAnyRef(smr, this.resolvedAltNames);
    }

    /**
     * Highest id across metadata and every subItem, or -1 when there are none. For example,
     * metadata {3} and one subItem with ids {7} give 7.
     */
    public int maxMetadata() {
        int max = this.maxOf(this.metadata, -1);
        if (this.subItems != null) {
            TypeFilter[] entries = this.subItems;
            int count = entries.length;

            for (int j = 0; j < count; j++) {
                TypeFilter si = entries[j];
                max = this.maxOf(si.getIds(), max);
            }
        }

        return max;
    }

    /**
     * Fallback for mode: 1 when subItems exist, else 2 when altNames exist, else 128.
     */
    private int inferType() {
        return this.subItems != null ? 1 : (this.altNames != null ? 2 : 128);
    }

    /**
     * Type 8 check: exactly seven item names.
     */
    private boolean validateSevenNames(String ctx) {
        if (this.itemNames == null) {
            DisplayManager.logWarning(StringTable.strings[0xBFE & 0x13D2] + ctx);
            return false;
        } else if (this.itemNames.length != 7) {
            DisplayManager.logWarning(StringTable.strings[0x63DB & 0x17F3] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type 7 check: exactly one item name.
     */
    private boolean validateSingleName(String ctx) {
        if (this.itemNames == null) {
            DisplayManager.logWarning(StringTable.strings[~0x5427 & 0x13F8] + ctx);
            return false;
        } else if (this.itemNames.length != 1) {
            DisplayManager.logWarning(StringTable.strings[0x13DC & 0xBFC]);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type 6 check: exactly four item names.
     */
    private boolean validateQuadName(String ctx) {
        if (this.itemNames == null) {
            DisplayManager.logWarning(StringTable.strings[0xBD1 & ~0x2C2A] + ctx);
            return false;
        } else if (this.itemNames.length != 4) {
            DisplayManager.logWarning(StringTable.strings[0x43F0 & 0x23D0] + ctx);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Splits the value into names, expands numeric ranges, and then normalizes each name into a
     * path. A null value gives null.
     */
    private String[] splitNames(String val) {
        if (val == null) {
            return null;
        } else {
            List<String> vl = new ArrayList();
            String[] tl = DisplayManager.splitTokens(val, StringTable.strings[0x53B2 & 0x3B2]);
            String[] expanded = tl;
            int count = tl.length;

            for (int j = 0; j < count; j++) {
                String tn = expanded[j];
                // Numeric ranges are expanded into one entry per number
                if (tn.contains(StringTable4.strings[0x46D3 & 0x1A93])) {
                    String[] rp = DisplayManager.splitTokens(tn, StringTable4.strings[~0x6C44 & 0xA93]);
                    // Only a token of two parts whose ends both parse as non-negative integers
                    // counts as a range. For example, parts 1 and 3 add "1", "2" and "3", while
                    // any other token is kept as written.
                    if (rp.length == 2) {
                        int s = DisplayManager.parseIntOr(rp[0], -1);
                        int e = DisplayManager.parseIntOr(rp[1], -1);
                        if (s >= 0 && e >= 0) {
                            // A reversed range such as 5 and 2 is dropped entirely with a warning,
                            // adding no names.
                            if (s > e) {
                                DisplayManager.logWarning(StringTable.strings[~0x3448 & 0x7FB] + tn + StringTable.strings[0x5BB7 & 0x27F4] + val);
                                continue;
                            }

                            for (int k = s; k <= e; k++) {
                                vl.add(String.valueOf(k));
                            }

                            continue;
                        }
                    }
                }

                vl.add(tn);
            }

            String[] names = (String[]) (String[]) vl.toArray(new String[0]);

            // Each name is resolved against basePath, and basePath plus a separator is prepended
            // unless the name already starts with basePath or one of two fixed prefixes. A fixed
            // four-character suffix, a fixed prefix and a single leading character are then
            // removed when present.
            for (int i = 0; i < names.length; i++) {
                String tn = SpriteRegistry.resolvePath(names[i], this.basePath);
                if (!tn.startsWith(this.basePath) && !tn.startsWith(StringTable4.strings[~0x7C38 & 0x37C3]) && !tn.startsWith(StringTable2.strings[0x3B7 & 0x20B7])) {
                    tn = this.basePath + StringTable2.strings[0x2F7 & 0x3806] + tn;
                }

                if (tn.endsWith(StringTable2.strings[0xBC7 & 0x14C])) {
                    tn = tn.substring(0, tn.length() - 4);
                }

                String prefix = StringTable4.strings[~0x581A & 0x13D4];
                if (tn.startsWith(prefix)) {
                    tn = tn.substring(prefix.length());
                }

                if (tn.startsWith(StringTable2.strings[0x2126 & ~0x6BF8])) {
                    tn = tn.substring(1);
                }

                names[i] = tn;
            }

            return names;
        }
    }

    /**
     * Returns false and logs a warning at the first failed rule. The rules are: a non-empty name,
     * a non-null basePath, a source (subItems or altNames), a non-zero type, non-empty itemNames,
     * a known mode, a blockOffset of 0 or less, and no bit 128 in flagMask or sideMask. The
     * per-type check then decides.
     */
    public boolean validate(String ctx) {
        if (this.name != null && this.name.length() > 0) {
            if (this.basePath == null) {
                DisplayManager.logWarning(StringTable4.strings[~0x5C14 & 0xBCF] + ctx);
                return false;
            } else {
                // The name-derived index comes first, because defaultNames runs only when both
                // subItems and altNames are still null.
                if (this.subItems == null) {
                    this.subItems = this.parseSubItems();
                }

                if (this.altNames == null && this.subItems == null) {
                    this.altNames = this.defaultNames();
                }

                if (this.subItems == null && this.altNames == null) {
                    DisplayManager.logWarning(StringTable.strings[0x13CD & 0x27D7] + ctx);
                    return false;
                } else if (this.type == 0) {
                    DisplayManager.logWarning(StringTable.strings[0xBC6 & 0x3C7] + ctx);
                    return false;
                } else if (this.itemNames != null && this.itemNames.length > 0) {
                    // Mode is inferred only here, after the source defaults above, so inferType
                    // sees the final subItems and altNames.
                    if (this.mode == 0) {
                        this.mode = this.inferType();
                    }

                    if (this.mode == 128) {
                        DisplayManager.logWarning(StringTable.strings[0x3C7 & ~0x6430] + ctx);
                        return false;
                    } else if (this.blockOffset > 0) {
                        DisplayManager.logWarning(StringTable.strings[~0x7835 & 0x3D8] + this.blockOffset);
                        return false;
                    } else if ((this.flagMask & 128) != 0) {
                        DisplayManager.logWarning(StringTable.strings[~0x7C36 & 0x13E9] + ctx);
                        return false;
                    } else if ((this.sideMask & 128) != 0) {
                        DisplayManager.logWarning(StringTable.strings[0x3CB & 0x5FFA] + ctx);
                        return false;
                    } else {
                        // Codes 1 to 9 each have their own check; any other code warns and fails.
                        switch (this.type) {
                            case 1:
                                return this.validateMinFortySeven(ctx);
                            case 2:
                                return this.validateQuad(ctx);
                            case 3:
                                return this.validateSingle(ctx);
                            case 4:
                                return this.initIntervals(ctx);
                            case 5:
                                return this.validateGrid(ctx);
                            case 6:
                                return this.validateQuadName(ctx);
                            case 7:
                                return this.validateSingleName(ctx);
                            case 8:
                                return this.validateSevenNames(ctx);
                            case 9:
                                return this.validateSevenItems(ctx);
                            default:
                                DisplayManager.logWarning(StringTable4.strings[~0x4C00 & 0xFBF] + ctx);
                                return false;
                        }
                    }
                } else {
                    DisplayManager.logWarning(StringTable.strings[~0x2C04 & 0xBCF] + ctx);
                    return false;
                }
            }
        } else {
            DisplayManager.logWarning(StringTable4.strings[~0x782E & 0xBD0] + ctx);
            return false;
        }
    }

    public boolean matchesAt(int x, int z) {
        // Filters.matchesEntry tests x and z against subItems, and Filters.containsInt must also
        // accept z against metadata.
        return Filters.matchesEntry(x, z, this.subItems) && Filters.containsInt(z, this.metadata);
    }

    /**
     * Reads the run of digits right after a fixed prefix of name. For example, the prefix followed
     * by "12ab" gives {12}. It returns null when the prefix is missing, no digit follows, or
     * parseIntOr yields a negative result.
     */
    private int[] parseIndex() {
        if (!this.name.startsWith(StringTable4.strings[~0x4C01 & 0x4BF8])) {
            return null;
        } else {
            int offset = StringTable4.strings[0x43F8 & 0x33FC].length();

            int inx;
            for (inx = offset; inx < this.name.length(); inx++) {
                char ch = this.name.charAt(inx);
                if (ch < '0' || ch > '9') {
                    break;
                }
            }

            if (inx == offset) {
                return null;
            } else {
                int ix = DisplayManager.parseIntOr(this.name.substring(offset, inx), -1);
                return ix < 0 ? null : new int[] { ix };
            }
        }
    }

    /**
     * For each name, a fixed directory is prepended when the path lacks a fixed marker. The path
     * plus a fixed suffix is checked as a resource, a fixed leading part is removed, and rm
     * supplies the sprite. The output keeps the input order and length.
     */
    private static BakedModel[] resolveModels(String[] names, TextureAtlas rm) {
        if (names == null) {
            return null;
        } else {
            List result = new ArrayList();
            String[] entries = names;
            int count = names.length;

            for (int j = 0; j < count; j++) {
                String n = entries[j];
                ResourceLocation rl = new ResourceLocation(n);
                String namespace = rl.getNamespace();
                String path = rl.getPath();
                if (!path.contains(StringTable2.strings[0x4306 & ~0x4FD0])) {
                    path = StringTable4.strings[0x3F7 & 0x23C4] + path;
                }

                String fullPath = path + StringTable2.strings[0x2B44 & 0x16C];
                // A missing resource only logs a warning; the sprite is still requested, so the
                // output has one entry per name.
                if (!DisplayManager.resourceExists(new ResourceLocation(namespace, fullPath))) {
                    DisplayManager.logWarning(StringTable.strings[0x3DF & 0x73FF] + fullPath);
                }

                String modelPath = StringTable4.strings[0x63C7 & 0x7C3];

                String trimmedPath = path;
                if (path.startsWith(modelPath)) {
                    trimmedPath = path.substring(modelPath.length());
                }

                result.add(rm.getOrCreateSprite(new ResourceLocation(namespace, trimmedPath)));
            }

            return (BakedModel[]) (BakedModel[]) result.toArray(new BakedModel[0]);
        }
    }

    public boolean matchesValue(int val) {
        // Checks a single value against subItems, with no metadata test.
        return Filters.matchesEntry(val, this.subItems);
    }

    /**
     * Returns the first Property2 in iteration order whose getName equals name, or null. Every
     * element up to the match must be a Property2, or the cast throws ClassCastException.
     */
    public static Property2 findByName(String name, Collection entries) {
        Iterator it = entries.iterator();

        while (it.hasNext()) {
            Property2 pe = (Property2) it.next();
            if (name.equals(pe.getName())) {
                return pe;
            }
        }

        return null;
    }

    /**
     * Each field comes from its own property key. Absent keys fall back to each parser's default,
     * such as type 1, mode 0, flagMask 63, sideMask 1, weight -1 and maxSize 1024.
     */
    public ConfigEntry(Properties pr, String name) {
        BlockSpecParser parser = new BlockSpecParser(StringTable.strings[0x47A7 & 0x3F4]);
        this.name = parser.simpleNameOf(name);
        // basePath must be set before parseAltNames and splitNames below, since both resolve names
        // against it.
        this.basePath = parser.parentPath(name);
        this.subItems = parser.parseIdList(pr.getProperty(StringTable.strings[0x43A5 & 0x3E5]));
        this.metadata = parser.parseIntList(pr.getProperty(StringTable.strings[~0x3C49 & 0x13A6]));
        this.altNames = this.parseAltNames(pr.getProperty(StringTable.strings[0x7AF & 0xBA7]));
        this.type = parseType(pr.getProperty(StringTable.strings[0x3B8 & 0x7A8]));
        this.itemNames = this.splitNames(pr.getProperty(StringTable.strings[0x1BE9 & 0x3AD]));
        this.mode = parseMode(pr.getProperty(StringTable.strings[~0x7855 & 0x13FA]));
        this.flagMask = parseFlags(pr.getProperty(StringTable4.strings[0x6A6F & 0x122D]));
        this.blockMatchers = parser.parseOrientations(pr.getProperty(StringTable.strings[0xBBB & ~0x2854]));
        this.weight = parser.parseIntOr(pr.getProperty(StringTable.strings[0x43AF & ~0x4813]), -1);
        this.maxSize = parser.parseIntOr(pr.getProperty(StringTable.strings[0x3BF & ~0x7452]), 1024);
        this.blockOffset = parser.parseRequiredInt(pr.getProperty(StringTable.strings[0x4BAF & 0x3FE]));
        this.flagged = BlockSpecParser.isWildcard(pr.getProperty(StringTable.strings[~0x7C50 & 0xBAF]));
        this.gridWidth = parser.parseRequiredInt(pr.getProperty(StringTable4.strings[0x217F & 0x4EE]));
        this.gridHeight = parser.parseRequiredInt(pr.getProperty(StringTable4.strings[0x6A7F & 0x10EF]));
        this.intervals = parser.parseIntList(pr.getProperty(StringTable.strings[0x27B2 & ~0x6C0B]));
        this.sideMask = parseSide(pr.getProperty(StringTable.strings[~0x784C & 0x43F1]));
    }
}
