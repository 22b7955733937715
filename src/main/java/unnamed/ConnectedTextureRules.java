/*
 * Chooses replacement texture sprites for block quads from rule entries read out of property files
 * in resource packs, then rewrites a quad's texture coordinates onto the chosen sprite.
 * reloadRules clears all static state and calls loadRulesFromPack for each pack, which parses each
 * file into a ConfigEntry, validates and resolves it, and files it into two jagged indexes:
 * tileRuleIndex, keyed by the frame index of the rule's resolvedAltNames sprites, and
 * globalRuleIndex, keyed by the type of its subItems. At render time wrapQuad runs
 * pickSpriteWithPasses, which calls pickSpriteForPass; that looks up candidate rules and hands
 * each to pickRuleSprite. pickRuleSprite filters by metadata, face, height and biome, then
 * dispatches on rule.type to a picker that mostly tests neighbours through matchesNeighbor.
 * getCachedQuad memoizes remapped quads, and until reloadRules has sized its cache every quad
 * passes through unchanged.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ConnectedTextureRules
{
    /**
     * One identity map per sprite frame index, mapping an original quad to its copy remapped onto
     * that sprite. It stays null until reloadRules sizes it.
     */
    private static Map[] spriteCache = null;
    /**
     * Rows indexed by the getType value of a rule's subItems, looked up with cache.getKind(). A
     * row may be null, and the whole array is null when no rows exist.
     */
    private static ConfigEntry[][] globalRuleIndex = null;
    /**
     * Rows indexed by the uploaded frame index of the sprites in a rule's resolvedAltNames, looked
     * up with the frame index of the sprite currently on the quad.
     */
    private static ConfigEntry[][] tileRuleIndex = null;
    /**
     * True when some sprite is both a lookup key (resolvedAltNames) and a possible output
     * (resolvedNames) of the loaded rules. In that case a replaced sprite can match again, so
     * pickSpriteWithPasses runs extra passes.
     */
    private static boolean hasOverlapRules = false;
    /**
     * Used by matchesNeighbor so that an air neighbour never counts as connected.
     */
    public static final BlockState2 airBlock;
    /**
     * Sprite put on pane quads that face an identical neighbouring state. It is set at the end of
     * reloadRules.
     */
    private static BakedModel fallbackSprite;
    
    static {
        // These two assignments repeat the values the field initializers already gave. The real
        // work of this block is fetching the air state and clearing the fallback sprite.
        ConnectedTextureRules.tileRuleIndex = null;
        ConnectedTextureRules.hasOverlapRules = false;
        airBlock = Blocks.AIR.getItemBlock();
        fallbackSprite = null;
    }
    
    /**
     * Turns a TypedBlock metadata value into a rotation code for remapDirection and the
     * rotation-aware pickers: 3 gives 2, 4 gives 1, and anything else gives 0, which means no
     * rotation.
     */
    private static int mapFaceOpposite(final int face) {
        switch (face) {
            case 3: {
                return 2;
            }
            case 4: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Returns the input quad unchanged when the cache has not been built yet or the sprite's frame
     * index falls outside it, for example -1. Otherwise the remapped copy is created once per
     * (sprite index, quad instance) pair and reused afterwards. Because the maps use identity, two
     * equal but distinct quads get separate entries.
     */
    private static BakedQuad getCachedQuad(final BakedModel sprite, final BakedQuad quad) {
        if (ConnectedTextureRules.spriteCache == null) {
            return quad;
        }
        final int index = sprite.getUploadedFrame();
        if (index < 0 || index >= ConnectedTextureRules.spriteCache.length) {
            return quad;
        }
        Map<BakedQuad, BakedQuad> spriteMap = ConnectedTextureRules.spriteCache[index];
        if (spriteMap == null) {
            spriteMap = new IdentityHashMap<BakedQuad, BakedQuad>(1);
            ConnectedTextureRules.spriteCache[index] = spriteMap;
        }
        BakedQuad remapped = spriteMap.get(quad);
        if (remapped == null) {
            remapped = remapQuad(quad, sprite);
            spriteMap.put(quad, remapped);
        }
        return remapped;
    }
    
    private static BakedQuad remapQuad(final BakedQuad quad, final BakedModel sprite) {
        // The vertex data is cloned so the shared original quad keeps its own texture coordinates.
        // Only the copy is rewritten.
        final int[] verts = quad.getVertexData().clone();
        final BakedModel oldSprite = quad.getSprite();
        // A quad has four vertices, and remapVertex works out the stride as the array length
        // divided by this same count.
        for (int i = 0; i < 4; ++i) {
            remapVertex(verts, i, oldSprite, sprite);
        }
        return new BakedQuad(verts, quad.getTintIndex(), quad.getFace(), sprite);
    }
    
    /**
     * With a single sprite no hash is needed. Otherwise the position is hashed together with the
     * face rounded down to a multiple of sideMask, so faces in the same group share a choice. For
     * example, with sideMask 2, faces 2 and 3 both hash as 2.
     */
    private static BakedModel pickSimpleSprite(final ConfigEntry rule, final GridVector point, final int face) {
        if (rule.resolvedNames.length == 1) {
            return rule.resolvedNames[0];
        }
        // Masking with Integer.MAX_VALUE clears the sign bit, so the modulo results below are
        // never negative.
        final int hash = DisplayManager.hashWithFields(point, face / rule.sideMask * rule.sideMask) & Integer.MAX_VALUE;
        int sub = 0;
        if (rule.intervals != null) {
            // Weighted choice: the bucket lies in [0, period), and the chosen index is the first
            // whose cumulative value exceeds it. With cum {3, 5} and period 5, buckets 0 to 2 pick
            // sprite 0 and buckets 3 to 4 pick sprite 1. If no entry exceeds the bucket, sub stays
            // 0.
            final int bucket = hash % rule.period;
            final int[] cum = rule.cumulativeIntervals;
            for (int i = 0; i < cum.length; ++i) {
                if (bucket < cum[i]) {
                    sub = i;
                    break;
                }
            }
        }
        else {
            // Unweighted choice: every sprite is equally likely by hash residue.
            sub = hash % rule.resolvedNames.length;
        }
        return rule.resolvedNames[sub];
    }
    
    /**
     * Lays a gridWidth by gridHeight sheet of sprites across neighbouring blocks by world
     * position, using row-major indexing, so the result never depends on neighbours. Each face
     * picks the two world axes lying in its plane, with some of them negated. A face value outside
     * 0 to 5, such as -1 for a null face, leaves col and row at 0.
     */
    private static BakedModel pickStaticSprite(final ConfigEntry rule, final GridVector point, final int face) {
        if (rule.resolvedNames.length == 1) {
            return rule.resolvedNames[0];
        }
        final int bx = point.getX();
        final int by = point.getY();
        final int bz = point.getZ();
        int col = 0;
        int row = 0;
        switch (face) {
            case 0:
            case 1: {
                col = bx;
                row = bz;
                break;
            }
            case 2: {
                // -bx - 1 mirrors the column, so bx = 0 lands on -1 and wraps to the last column,
                // gridWidth - 1.
                col = -bx - 1;
                row = -by;
                break;
            }
            case 3: {
                col = bx;
                row = -by;
                break;
            }
            case 4: {
                col = bz;
                row = -by;
                break;
            }
            case 5: {
                col = -bz - 1;
                row = -by;
                break;
            }
        }
        // Java's % keeps the sign of the dividend, so negative coordinates need the correction
        // below. With gridWidth 3 and col -4: -4 % 3 = -1, then -1 + 3 = 2.
        col = col % rule.gridWidth;
        row = row % rule.gridHeight;
        if (col < 0) {
            col += rule.gridWidth;
        }
        if (row < 0) {
            row += rule.gridHeight;
        }
        // The result ranges from 0 to gridWidth * gridHeight - 1. For example, row 1 and col 2 in
        // a width-3 grid give index 5.
        final int idx = row * rule.gridWidth + col;
        return rule.resolvedNames[idx];
    }
    
    /**
     * Reads bits 2 and 3 of the metadata as a rotation code: 1 gives 2, 2 gives 1, and 0 or 3 give
     * 0. For example, metadata 6 gives (6 & 12) >> 2 = 1, which returns 2.
     */
    private static int mapFaceAdjacent(final int metadata) {
        final int dir = (metadata & 0xC) >> 2;
        switch (dir) {
            case 1: {
                return 2;
            }
            case 2: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Returns the rule's first sprite only when the neighbour on the positive side of the rotation
     * axis connects: above for rotation 0, north for 1, east for 2. Faces that point along that
     * axis return null. A null result tells pickSpriteForPass to try the next rule. A rotation
     * outside 0 to 2 also ends in null.
     */
    private static BakedModel pickDirectionalSprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int rotation, final int face, final BakedModel sprite, final int metadata) {
        boolean dir = false;
        switch (rotation) {
            case 0: {
                if (face == 1 || face == 0) {
                    return null;
                }
                dir = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
            case 1: {
                if (face == 3 || face == 2) {
                    return null;
                }
                dir = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                break;
            }
            case 2: {
                if (face == 5 || face == 4) {
                    return null;
                }
                dir = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                break;
            }
        }
        if (dir) {
            return rule.resolvedNames[0];
        }
        return null;
    }
    
    /**
     * Uses the face numbering shared by every picker: DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST
     * 5. A null face gives -1, and pickRuleSprite then skips its face mask test.
     */
    public static int toFaceIndex(final Direction face) {
        if (face == null) {
            return -1;
        }
        switch (face) {
            case DOWN: {
                return 0;
            }
            case UP: {
                return 1;
            }
            case EAST: {
                return 5;
            }
            case WEST: {
                return 4;
            }
            case NORTH: {
                return 2;
            }
            case SOUTH: {
                return 3;
            }
            default: {
                return -1;
            }
        }
    }
    
    /**
     * Prefers the corner picker, but only when its result is a real change: not null, not the
     * current sprite, and not sprites[3], which pickCornerSprite returns when neither side
     * connects. Otherwise it uses the four-way result, with sprites 0 to 2 shifted to slots 4 to
     * 6. This needs at least seven resolved sprites, and a four-way result of sprites[3] or null
     * passes through as is.
     */
    private static BakedModel pickCombinedSprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int rotation, final int face, final BakedModel sprite, final int metadata) {
        final BakedModel[] sprites = rule.resolvedNames;
        BakedModel six = pickCornerSprite(rule, access, state, point, rotation, face, sprite, metadata);
        if (six != null && six != sprite && six != sprites[3]) {
            return six;
        }
        six = pickFourWaySprite(rule, access, state, point, rotation, face, sprite, metadata);
        if (six == sprites[0]) {
            six = sprites[4];
        }
        else if (six == sprites[1]) {
            six = sprites[5];
        }
        else if (six == sprites[2]) {
            six = sprites[6];
        }
        return six;
    }
    
    public static void reloadRules(final TextureAtlas atlas) {
        // Clearing the indexes and cache first means that, until loading finishes,
        // pickSpriteForPass skips rule lookup and getCachedQuad returns quads unchanged. If the
        // early return below is taken, they stay cleared.
        ConnectedTextureRules.tileRuleIndex = (ConnectedTextureRules.globalRuleIndex = null);
        ConnectedTextureRules.spriteCache = null;
        if (!DisplayManager.isNotDoubleBuffered()) {
            return;
        }
        final ResourcePack[] packList = DisplayManager.getPackList();
        // Packs are loaded from the last entry to the first, then the default pack. Rules are
        // appended in load order, and pickSpriteForPass takes the first non-null candidate in a
        // row. So rules from later entries in the pack list win over earlier ones, and
        // default-pack rules are tried last.
        for (int i = packList.length - 1; i >= 0; --i) {
            final ResourcePack pack = packList[i];
            loadRulesFromPack(atlas, pack);
        }
        final ResourcePack defPack = DisplayManager.getDefaultPackInstance();
        loadRulesFromPack(atlas, defPack);
        ConnectedTextureRules.fallbackSprite = atlas.getOrCreateSprite(new ResourceLocation(StringTable.strings[504]));
        // One slot per possible frame index, from 0 to getNextIndex(). getCachedQuad ignores
        // indices outside this range.
        ConnectedTextureRules.spriteCache = new Map[atlas.getNextIndex() + 1];
        // Both arrays are non-null here because loadRulesFromPack always assigns them for the
        // default pack. Empty results are turned back into null so lookups skip straight past
        // them.
        if (ConnectedTextureRules.globalRuleIndex.length <= 0) {
            ConnectedTextureRules.globalRuleIndex = null;
        }
        if (ConnectedTextureRules.tileRuleIndex.length <= 0) {
            ConnectedTextureRules.tileRuleIndex = null;
        }
    }
    
    /**
     * Converts the mutable row lists back into a jagged array. A row that is null in the list
     * stays null in the array.
     */
    private static ConfigEntry[][] toRuleArray(final List list) {
        final ConfigEntry[][] arr = new ConfigEntry[list.size()][];
        for (int i = 0; i < list.size(); ++i) {
            final List subList = (List)list.get(i);
            if (subList != null) {
                arr[i] = (ConfigEntry[])subList.toArray(new ConfigEntry[0]);
            }
        }
        return arr;
    }
    
    /**
     * Files the rule under the frame index of every sprite in resolvedAltNames, so one rule can
     * appear in several rows. Negative indices are logged and skipped.
     */
    private static void indexRuleSprites(final ConfigEntry rule, final List list) {
        if (rule.resolvedAltNames == null) {
            return;
        }
        for (int i = 0; i < rule.resolvedAltNames.length; ++i) {
            final BakedModel sprite = rule.resolvedAltNames[i];
            if (!(sprite instanceof BakedModel)) {
                DisplayManager.logWarning(StringTable.strings[509] + sprite + StringTable.strings[510] + sprite.getName());
            }
            else {
                final int index = sprite.getUploadedFrame();
                if (index < 0) {
                    DisplayManager.logWarning(StringTable.strings[511] + index + StringTable.strings[512] + sprite.getName());
                }
                else {
                    addRuleAt(rule, list, index);
                }
            }
        }
    }
    
    /**
     * Tests the two neighbours along the rotation axis: below and above for rotation 0, north and
     * south for 1, west and east for 2. Faces pointing along that axis return null. Result index:
     * both neighbours connect gives 1, only the first gives 2, only the second gives 0, and
     * neither gives 3. For example, on a side face with rotation 0 and only the block above
     * connecting, the index is 0.
     */
    private static BakedModel pickFourWaySprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int rotation, final int face, final BakedModel sprite, final int metadata) {
        boolean dir1 = false;
        boolean dir2 = false;
        switch (rotation) {
            case 0: {
                if (face == 1 || face == 0) {
                    return null;
                }
                dir1 = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                dir2 = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
            case 1: {
                if (face == 3 || face == 2) {
                    return null;
                }
                dir1 = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                dir2 = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                break;
            }
            case 2: {
                if (face == 5 || face == 4) {
                    return null;
                }
                dir1 = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                dir2 = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                break;
            }
        }
        int v = 0;
        if (dir1) {
            if (dir2) {
                v = 1;
            }
            else {
                v = 2;
            }
        }
        else if (dir2) {
            v = 0;
        }
        else {
            v = 3;
        }
        return rule.resolvedNames[v];
    }
    
    /**
     * Gathers every rule from both indexes. A rule filed in several rows is gathered several
     * times, but the sets remove the duplicates. It reports whether any key sprite can also be
     * produced as an output. Both indexes must be non-null, which holds at its only call site.
     */
    private static boolean checkOverlapRules() {
        final List rules = new ArrayList();
        ConfigEntry[][] over;
        for (int length = (over = ConnectedTextureRules.tileRuleIndex).length, j = 0; j < length; ++j) {
            final ConfigEntry[] row = over[j];
            if (row != null) {
                rules.addAll(Arrays.asList(row));
            }
        }
        ConfigEntry[][] over2;
        for (int length2 = (over2 = ConnectedTextureRules.globalRuleIndex).length, k = 0; k < length2; ++k) {
            final ConfigEntry[] row2 = over2[k];
            if (row2 != null) {
                rules.addAll(Arrays.asList(row2));
            }
        }
        final ConfigEntry[] arr = (ConfigEntry[])rules.toArray(new ConfigEntry[0]);
        final Set altSprites = new HashSet();
        final Set sprites = new HashSet();
        ConfigEntry[] array;
        for (int length3 = (array = arr).length, n = 0; n < length3; ++n) {
            final ConfigEntry rule = array[n];
            if (rule.resolvedAltNames != null) {
                altSprites.addAll(Arrays.asList(rule.resolvedAltNames));
            }
            if (rule.resolvedNames != null) {
                sprites.addAll(Arrays.asList(rule.resolvedNames));
            }
        }
        altSprites.retainAll(sprites);
        return !altSprites.isEmpty();
    }
    
    /**
     * Files the rule under each subItems entry's getType value, which is the row pickSpriteForPass
     * later finds through cache.getKind(). Negative values are logged and skipped.
     */
    private static void indexRuleTiles(final ConfigEntry rule, final List list) {
        if (rule.subItems == null) {
            return;
        }
        for (int i = 0; i < rule.subItems.length; ++i) {
            final int tile = rule.subItems[i].getType();
            if (tile < 0) {
                DisplayManager.logWarning(StringTable.strings[513] + tile);
            }
            else {
                addRuleAt(rule, list, tile);
            }
        }
    }
    
    /**
     * Rotates a face index for rotated blocks before the rule's face mask is tested. Type 1 swaps
     * vertical and north/south faces (0 to 2, 1 to 3, 2 to 1, 3 to 0) and leaves 4 and 5 alone.
     * Type 2 does the same with west/east (0 to 4, 1 to 5, 4 to 1, 5 to 0). Any other type returns
     * the face unchanged.
     */
    private static int remapDirection(final int face, final int type) {
        switch (type) {
            case 1: {
                switch (face) {
                    case 0: {
                        return 2;
                    }
                    case 1: {
                        return 3;
                    }
                    case 2: {
                        return 1;
                    }
                    case 3: {
                        return 0;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (face) {
                    case 0: {
                        return 4;
                    }
                    case 1: {
                        return 5;
                    }
                    case 4: {
                        return 1;
                    }
                    case 5: {
                        return 0;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
        return face;
    }
    
    /**
     * Builds extra property paths that loadRulesFromPack passes to the resource lister. Each group
     * is added only when DisplayManager.isDefaultPack accepts the matching location.
     */
    private static String[] listRulePropertyFiles() {
        final List names = new ArrayList();
        final String prefix = StringTable.strings[514];
        if (DisplayManager.isDefaultPack(new ResourceLocation(StringTable.strings[515]))) {
            names.add(prefix + StringTable.strings[516]);
            names.add(prefix + StringTable.strings[517]);
        }
        if (DisplayManager.isDefaultPack(new ResourceLocation(StringTable.strings[518]))) {
            names.add(prefix + StringTable.strings[519]);
        }
        if (DisplayManager.isDefaultPack(new ResourceLocation(StringTable.strings[520]))) {
            names.add(prefix + StringTable.strings[521]);
        }
        final String[] blocks = { StringTable.strings[522], StringTable.strings[523], StringTable.strings[524], StringTable.strings[525], StringTable.strings[526], StringTable.strings[527], StringTable.strings[528], StringTable.strings[529], StringTable.strings[530], StringTable.strings[531], StringTable.strings[532], StringTable.strings[533], StringTable.strings[534], StringTable.strings[535], StringTable.strings[536], StringTable.strings[537] };
        // Each accepted block name adds two paths, both carrying the name's position i in the
        // array.
        for (int i = 0; i < blocks.length; ++i) {
            final String sub = blocks[i];
            if (DisplayManager.isDefaultPack(new ResourceLocation(StringTable.strings[538] + sub + StringTable2.strings[324]))) {
                names.add(prefix + i + StringTable.strings[539] + sub + StringTable.strings[540] + sub + StringTable.strings[506]);
                names.add(prefix + i + StringTable.strings[539] + sub + StringTable.strings[541] + sub + StringTable.strings[506]);
            }
        }
        return (String[])names.toArray(new String[0]);
    }
    
    /**
     * Finds the sprite a neighbour shows on the given face. It takes the first quad the
     * neighbour's model reports for that direction, and otherwise the first general quad whose
     * face equals it. It returns null when there is no model or no quad matches. matchesNeighbor
     * compares this result to the current sprite by identity.
     */
    private static BakedModel findNeighborSprite(final IBlockAccess access, final GridVector point, final BlockState2 state, final int face) {
        final BlockState2 itemState = state.getBlock().getStateForPlacement(state, access, point);
        final ChunkView view = GameClient.getInstance().getBlockRenderManager().getStateModels().getModelFor(itemState);
        if (view == null) {
            return null;
        }
        final Direction dir = toDirection(face);
        final List quads = view.getEntitiesIn(dir);
        if (quads.size() > 0) {
            return ((BakedQuad)quads.get(0)).getSprite();
        }
        for (final BakedQuad quad : view.getEntityList()) {
            if (quad.getFace() == dir) {
                return quad.getSprite();
            }
        }
        return null;
    }
    
    // Each vertex stores its texture coordinates at ints 4 and 5.
    private static void remapVertex(final int[] verts, final int index, final BakedModel oldSprite, final BakedModel sprite) {
        // The stride is the ints per vertex. With 28 ints the stride is 7, so vertex 2 starts at
        // 14 and its u and v are at 18 and 19.
        final int size = verts.length / 4;
        final int offs = size * index;
        final float u = Float.intBitsToFloat(verts[offs + 4]);
        final float v = Float.intBitsToFloat(verts[offs + 4 + 1]);
        // The texture coordinate is turned into a position inside the old sprite and then
        // re-expressed inside the new sprite's bounds. This keeps the same part of the texture
        // when the sprite changes.
        final double oldU = oldSprite.uToLocal(u);
        final double oldV = oldSprite.vToLocal(v);
        verts[offs + 4] = Float.floatToRawIntBits(sprite.interpolateU(oldU));
        verts[offs + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV(oldV));
    }
    
    /**
     * Returns the first resolved sprite whatever the neighbours are, so a matching rule of this
     * type always replaces the sprite.
     */
    private static BakedModel pickFirstSprite(final ConfigEntry rule) {
        return rule.resolvedNames[0];
    }
    
    /**
     * Copies each row into a fresh ArrayList so loadRulesFromPack can append another pack's rules
     * to those already loaded. A null array gives an empty list, and null rows stay null.
     */
    private static List toMutableLists(final ConfigEntry[][] arr) {
        final List list = new ArrayList();
        if (arr != null) {
            ConfigEntry[][] array;
            for (int length = (array = arr).length, i = 0; i < length; ++i) {
                final ConfigEntry[] row = array[i];
                ArrayList nodes = null;
                if (row != null) {
                    nodes = new ArrayList(Arrays.asList(row));
                }
                list.add(nodes);
            }
        }
        return list;
    }
    
    // Picks a tile from the four edge neighbours, then refines it using the diagonal neighbours.
    private static BakedModel pickFullSprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int face, final BakedModel sprite, final int metadata, final ContextCache cache) {
        // This flag array comes from the cache and is overwritten here. Indices 0 and 1 are the
        // two in-plane neighbours left and right across the face, and 2 and 3 are the two above
        // and below it, with the world direction chosen per face.
        final boolean[] neighbor = cache.getLazyFlags();
        switch (face) {
            case 0: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                break;
            }
            case 1: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                break;
            }
            case 2: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
            case 3: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
            case 4: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
            case 5: {
                neighbor[0] = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                neighbor[1] = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                neighbor[2] = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                neighbor[3] = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                break;
            }
        }
        // All 15 non-empty combinations of the four flags are listed, so v stays 0 only when no
        // edge neighbour connects. For example, only neighbours 0 and 1 connecting gives 2, and
        // all four give 26.
        int v = 0;
        if (neighbor[0] & !neighbor[1] & !neighbor[2] & !neighbor[3]) {
            v = 3;
        }
        else if (!neighbor[0] & neighbor[1] & !neighbor[2] & !neighbor[3]) {
            v = 1;
        }
        else if (!neighbor[0] & !neighbor[1] & neighbor[2] & !neighbor[3]) {
            v = 12;
        }
        else if (!neighbor[0] & !neighbor[1] & !neighbor[2] & neighbor[3]) {
            v = 36;
        }
        else if (neighbor[0] & neighbor[1] & !neighbor[2] & !neighbor[3]) {
            v = 2;
        }
        else if (!neighbor[0] & !neighbor[1] & neighbor[2] & neighbor[3]) {
            v = 24;
        }
        else if (neighbor[0] & !neighbor[1] & neighbor[2] & !neighbor[3]) {
            v = 15;
        }
        else if (neighbor[0] & !neighbor[1] & !neighbor[2] & neighbor[3]) {
            v = 39;
        }
        else if (!neighbor[0] & neighbor[1] & neighbor[2] & !neighbor[3]) {
            v = 13;
        }
        else if (!neighbor[0] & neighbor[1] & !neighbor[2] & neighbor[3]) {
            v = 37;
        }
        else if (!neighbor[0] & neighbor[1] & neighbor[2] & neighbor[3]) {
            v = 25;
        }
        else if (neighbor[0] & !neighbor[1] & neighbor[2] & neighbor[3]) {
            v = 27;
        }
        else if (neighbor[0] & neighbor[1] & !neighbor[2] & neighbor[3]) {
            v = 38;
        }
        else if (neighbor[0] & neighbor[1] & neighbor[2] & !neighbor[3]) {
            v = 14;
        }
        else if (neighbor[0] & neighbor[1] & neighbor[2] & neighbor[3]) {
            v = 26;
        }
        // With no connections, or outside strict mode, the edge-only tile is final and diagonal
        // neighbours are never queried.
        if (v == 0) {
            return rule.resolvedNames[v];
        }
        if (!DisplayManager.isStrictMode()) {
            return rule.resolvedNames[v];
        }
        // The same flags are reused for the four diagonal neighbours, now set to true when the
        // diagonal does NOT connect, which means the tile needs an inner corner.
        switch (face) {
            case 0: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.east().south(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.west().south(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.east().north(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.west().north(), face, sprite);
                break;
            }
            case 1: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.east().north(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.west().north(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.east().south(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.west().south(), face, sprite);
                break;
            }
            case 2: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.west().down(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.east().down(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.west().up(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.east().up(), face, sprite);
                break;
            }
            case 3: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.east().down(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.west().down(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.east().up(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.west().up(), face, sprite);
                break;
            }
            case 4: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.down().north(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.down().south(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.up().north(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.up().south(), face, sprite);
                break;
            }
            case 5: {
                neighbor[0] = !matchesNeighbor(rule, access, state, point.down().south(), face, sprite);
                neighbor[1] = !matchesNeighbor(rule, access, state, point.down().north(), face, sprite);
                neighbor[2] = !matchesNeighbor(rule, access, state, point.up().south(), face, sprite);
                neighbor[3] = !matchesNeighbor(rule, access, state, point.up().north(), face, sprite);
                break;
            }
        }
        // The first matching branch wins, so more specific tests must stay above broader ones for
        // the same v. For example, v 14 with flags 0 and 1 becomes 7 before the later v 14
        // branches are reached. The highest index is 46, so the rule needs at least 47 sprites.
        if (v == 13 && neighbor[0]) {
            v = 4;
        }
        else if (v == 15 && neighbor[1]) {
            v = 5;
        }
        else if (v == 37 && neighbor[2]) {
            v = 16;
        }
        else if (v == 39 && neighbor[3]) {
            v = 17;
        }
        else if (v == 14 && neighbor[0] && neighbor[1]) {
            v = 7;
        }
        else if (v == 25 && neighbor[0] && neighbor[2]) {
            v = 6;
        }
        else if (v == 27 && neighbor[3] && neighbor[1]) {
            v = 19;
        }
        else if (v == 38 && neighbor[3] && neighbor[2]) {
            v = 18;
        }
        else if (v == 14 && !neighbor[0] && neighbor[1]) {
            v = 31;
        }
        else if (v == 25 && neighbor[0]) {
            v = 30;
        }
        else if (v == 27 && !neighbor[3] && neighbor[1]) {
            v = 41;
        }
        else if (v == 38 && neighbor[3]) {
            v = 40;
        }
        else if (v == 14 && neighbor[0]) {
            v = 29;
        }
        else if (v == 25 && neighbor[2]) {
            v = 28;
        }
        else if (v == 27 && neighbor[3]) {
            v = 43;
        }
        else if (v == 38 && neighbor[2]) {
            v = 42;
        }
        else if (v == 26 && neighbor[0] && neighbor[1] && neighbor[2] && neighbor[3]) {
            v = 46;
        }
        else if (v == 26 && !neighbor[0] && neighbor[1] && neighbor[2] && neighbor[3]) {
            v = 9;
        }
        else if (v == 26 && neighbor[0] && !neighbor[1] && neighbor[2] && neighbor[3]) {
            v = 21;
        }
        else if (v == 26 && neighbor[0] && neighbor[1] && !neighbor[2] && neighbor[3]) {
            v = 8;
        }
        else if (v == 26 && neighbor[0] && neighbor[1] && neighbor[2]) {
            v = 20;
        }
        else if (v == 26 && neighbor[0] && neighbor[1]) {
            v = 11;
        }
        else if (v == 26 && !neighbor[0] && !neighbor[1] && neighbor[2] && neighbor[3]) {
            v = 22;
        }
        else if (v == 26 && !neighbor[0] && neighbor[1] && !neighbor[2] && neighbor[3]) {
            v = 23;
        }
        else if (v == 26 && neighbor[0] && neighbor[2]) {
            v = 10;
        }
        else if (v == 26 && neighbor[0] && neighbor[3]) {
            v = 34;
        }
        else if (v == 26 && !neighbor[0] && neighbor[1] && neighbor[2]) {
            v = 35;
        }
        else if (v == 26 && neighbor[0]) {
            v = 32;
        }
        else if (v == 26 && neighbor[1]) {
            v = 33;
        }
        else if (v == 26 && neighbor[2]) {
            v = 44;
        }
        else if (v == 26 && neighbor[3]) {
            v = 45;
        }
        return rule.resolvedNames[v];
    }
    
    // Mode 2 connects by neighbour sprite, mode 3 by the neighbour block's material.
    private static boolean matchesNeighbor(final ConfigEntry rule, final IBlockAccess access, final BlockState2 myState, final GridVector point, final int face, final BakedModel sprite) {
        final BlockState2 state = access.getBlockState(point);
        // The same state instance counts as connected in every mode. Modes other than 2 and 3
        // never connect anything else.
        if (myState == state) {
            return true;
        }
        if (rule.mode == 2) {
            if (state == null) {
                return false;
            }
            if (state == ConnectedTextureRules.airBlock) {
                return false;
            }
            // Connects only if the neighbour shows this exact sprite on the same face.
            return findNeighborSprite(access, point, state, face) == sprite;
        }
        else {
            if (rule.mode != 3) {
                return false;
            }
            if (state == null) {
                return false;
            }
            if (state == ConnectedTextureRules.airBlock) {
                return false;
            }
            return state.getBlock().getMaterial() == myState.getBlock().getMaterial();
        }
    }
    
    /**
     * Inverse of toFaceIndex for 0 and 2 to 5. Face 1, and any value outside 0 to 5, gives UP.
     */
    private static Direction toDirection(final int face) {
        switch (face) {
            case 0: {
                return Direction.DOWN;
            }
            case 2: {
                return Direction.NORTH;
            }
            case 3: {
                return Direction.SOUTH;
            }
            case 4: {
                return Direction.WEST;
            }
            case 5: {
                return Direction.EAST;
            }
            default: {
                return Direction.UP;
            }
        }
    }
    
    /**
     * Mirrors pickCombinedSprite with the order reversed. The four-way picker goes first, and the
     * corner picker is used when the four-way result is null, unchanged, or sprites[3]. In that
     * fallback, corner results 0 to 2 are shifted to slots 4 to 6.
     */
    private static BakedModel pickAlternateSprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int rotation, final int face, final BakedModel sprite, final int metadata) {
        final BakedModel[] sprites = rule.resolvedNames;
        BakedModel six = pickFourWaySprite(rule, access, state, point, rotation, face, sprite, metadata);
        if (six == null || six == sprite || six == sprites[3]) {
            six = pickCornerSprite(rule, access, state, point, rotation, face, sprite, metadata);
            if (six == sprites[0]) {
                six = sprites[4];
            }
            else if (six == sprites[1]) {
                six = sprites[5];
            }
            else if (six == sprites[2]) {
                six = sprites[6];
            }
        }
        return six;
    }
    
    private static BakedModel pickSpriteWithPasses(final IBlockAccess access, final BlockState2 state, final GridVector point, final Direction face, final BakedModel oldSprite, final ContextCache cache) {
        // Only the first pass consults global rules.
        final BakedModel newSprite = pickSpriteForPass(access, state, point, face, oldSprite, true, cache);
        if (!ConnectedTextureRules.hasOverlapRules) {
            return newSprite;
        }
        if (newSprite == oldSprite) {
            return newSprite;
        }
        BakedModel currSprite = newSprite;
        // Each extra pass feeds the previous result back in as the current sprite, stopping at the
        // first pass that changes nothing. At most four passes run in total, so chains and cycles
        // among rules are cut off. For example, if A becomes B and B becomes C, the next pass
        // leaves C alone, so C is returned.
        for (int i = 0; i < 3; ++i) {
            final BakedModel nextSprite = pickSpriteForPass(access, state, point, face, currSprite, false, cache);
            if (nextSprite == currSprite) {
                break;
            }
            currSprite = nextSprite;
        }
        return currSprite;
    }
    
    /**
     * Rules keyed by the current sprite's frame are tried before rules keyed by cache.getKind(),
     * and the first non-null candidate wins. Sprite-keyed rules are filtered by block id, and
     * kind-keyed rules by rule.matches on the current sprite. When nothing applies, or the state
     * is not an AbstractBlockState, the current sprite is returned unchanged.
     */
    public static BakedModel pickSpriteForPass(final IBlockAccess access, final BlockState2 state, final GridVector point, final Direction face, final BakedModel currentSprite, final boolean allowGlobal, final ContextCache cache) {
        if (!(state instanceof AbstractBlockState)) {
            return currentSprite;
        }
        final AbstractBlockState btsi = (AbstractBlockState)state;
        if (ConnectedTextureRules.tileRuleIndex != null) {
            final int tile = currentSprite.getUploadedFrame();
            if (tile >= 0 && tile < ConnectedTextureRules.tileRuleIndex.length) {
                final ConfigEntry[] subList = ConnectedTextureRules.tileRuleIndex[tile];
                if (subList != null) {
                    final int faceIndex = toFaceIndex(face);
                    ConfigEntry[] array;
                    for (int length = (array = subList).length, i = 0; i < length; ++i) {
                        final ConfigEntry rule = array[i];
                        if (rule != null) {
                            if (rule.matchesValue(btsi.getBlockId())) {
                                final BakedModel candidate = pickRuleSprite(rule, access, btsi, point, faceIndex, currentSprite, cache);
                                if (candidate != null) {
                                    return candidate;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (ConnectedTextureRules.globalRuleIndex != null && allowGlobal) {
            final int baseTile = cache.getKind();
            if (baseTile >= 0 && baseTile < ConnectedTextureRules.globalRuleIndex.length) {
                final ConfigEntry[] subList2 = ConnectedTextureRules.globalRuleIndex[baseTile];
                if (subList2 != null) {
                    final int faceIndex = toFaceIndex(face);
                    ConfigEntry[] array2;
                    for (int length2 = (array2 = subList2).length, j = 0; j < length2; ++j) {
                        final ConfigEntry rule = array2[j];
                        if (rule != null) {
                            if (rule.matches(currentSprite)) {
                                final BakedModel candidate = pickRuleSprite(rule, access, btsi, point, faceIndex, currentSprite, cache);
                                if (candidate != null) {
                                    return candidate;
                                }
                            }
                        }
                    }
                }
            }
        }
        return currentSprite;
    }
    
    /**
     * Tests the two neighbours to either side across the face, perpendicular to the rotation axis.
     * Which world directions these are depends on both rotation and face, and faces pointing along
     * the axis return null. It uses the same index scheme as pickFourWaySprite, starting from 3
     * (nothing connects). A rotation outside 0 to 2 leaves both flags false and yields index 3.
     */
    private static BakedModel pickCornerSprite(final ConfigEntry rule, final IBlockAccess access, final BlockState2 state, final GridVector point, final int rotation, final int face, final BakedModel sprite, final int metadata) {
        boolean dir1 = false;
        boolean dir2 = false;
        switch (rotation) {
            case 0: {
                switch (face) {
                    case 0:
                    case 1: {
                        return null;
                    }
                    case 2: {
                        dir1 = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                        break;
                    }
                    case 3: {
                        dir1 = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                        break;
                    }
                    case 4: {
                        dir1 = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                        break;
                    }
                    case 5: {
                        dir1 = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (face) {
                    case 0:
                    case 1: {
                        dir1 = matchesNeighbor(rule, access, state, point.west(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.east(), face, sprite);
                        break;
                    }
                    case 2:
                    case 3: {
                        return null;
                    }
                    case 4: {
                        dir1 = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                        break;
                    }
                    case 5: {
                        dir1 = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (face) {
                    case 0:
                    case 1: {
                        dir1 = matchesNeighbor(rule, access, state, point.south(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.north(), face, sprite);
                        break;
                    }
                    case 2: {
                        dir1 = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                        break;
                    }
                    case 3: {
                        dir1 = matchesNeighbor(rule, access, state, point.up(), face, sprite);
                        dir2 = matchesNeighbor(rule, access, state, point.down(), face, sprite);
                        break;
                    }
                    case 4:
                    case 5: {
                        return null;
                    }
                }
                break;
            }
        }
        int v = 3;
        if (dir1) {
            if (dir2) {
                v = 1;
            }
            else {
                v = 2;
            }
        }
        else if (dir2) {
            v = 0;
        }
        return rule.resolvedNames[v];
    }
    
    /**
     * This is the synchronized entry point for quads. It returns the same instance when no
     * replacement applies, so the common case allocates nothing.
     */
    public static synchronized BakedQuad wrapQuad(final IBlockAccess access, final BlockState2 state, final GridVector point, BakedQuad quad, final ContextCache cache) {
        BakedModel defaultSprite = quad.getSprite();
        if (defaultSprite == null) {
            return quad;
        }
        final Block block = state.getBlock();
        Direction face = quad.getFace();
        // A pane quad whose sprite name starts with the configured prefix, and whose face looks
        // onto an identical state, is switched to the fallback sprite and skips all rules. Before
        // the first reload the cache is null, so the quad comes back unchanged.
        if (block instanceof PaneBlock && defaultSprite.getName().startsWith(StringTable.strings[503]) && access.getBlockState(point.step(quad.getFace())) == state) {
            quad = getCachedQuad(ConnectedTextureRules.fallbackSprite, quad);
            return quad;
        }
        defaultSprite = pickSpriteWithPasses(access, state, point, face, defaultSprite, cache);
        if (defaultSprite == quad.getSprite()) {
            return quad;
        }
        quad = getCachedQuad(defaultSprite, quad);
        return quad;
    }
    
    public static void loadRulesFromPack(final TextureAtlas atlas, final ResourcePack pack) {
        final String[] paths = ResourceLister.listResourcesAt(pack, StringTable.strings[505], StringTable.strings[506], listRulePropertyFiles());
        // Sorting by natural string order fixes the order of rules inside one pack. Within a row,
        // files that sort earlier take priority.
        Arrays.sort(paths);
        // The existing indexes are reopened as lists so this pack's rules are added after those
        // from packs loaded before it.
        final List tileList = toMutableLists(ConnectedTextureRules.tileRuleIndex);
        final List globalList = toMutableLists(ConnectedTextureRules.globalRuleIndex);
        for (int i = 0; i < paths.length; ++i) {
            final String path = paths[i];
            try {
                final ResourceLocation loc = new ResourceLocation(path);
                final InputStream input = pack.getInputStream(loc);
                if (input == null) {
                    DisplayManager.logWarning(StringTable.strings[507] + path);
                }
                else {
                    final Properties properties = new Properties();
                    properties.load(input);
                    final ConfigEntry rule = new ConfigEntry(properties, path);
                    // A rule that fails validation is skipped and never resolved or indexed.
                    if (!rule.validate(path)) {
                        continue;
                    }
                    rule.resolve(atlas);
                    indexRuleSprites(rule, tileList);
                    indexRuleTiles(rule, globalList);
                }
            }
            catch (FileNotFoundException e) {
                DisplayManager.logWarning(StringTable.strings[507] + path);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Both indexes and the overlap flag are rebuilt after every pack, so their final values
        // reflect all packs loaded so far.
        ConnectedTextureRules.globalRuleIndex = toRuleArray(globalList);
        ConnectedTextureRules.tileRuleIndex = toRuleArray(tileList);
        ConnectedTextureRules.hasOverlapRules = checkOverlapRules();
        DisplayManager.logInfo(StringTable.strings[508] + ConnectedTextureRules.hasOverlapRules);
    }
    
    /**
     * Returns the rule's sprite for this face, or null when the rule does not apply, so the caller
     * can try the next rule.
     */
    private static BakedModel pickRuleSprite(final ConfigEntry rule, final IBlockAccess access, final AbstractBlockState btsi, final GridVector point, final int face, final BakedModel currentSprite, final ContextCache cache) {
        int rotation = 0;
        final int metadata = btsi.getStateIndex();
        int tileRule = metadata;
        final Block block = btsi.getBlock();
        // For PlantBlock2 the rotation comes from metadata bits 2 and 3. If the rule only lists
        // metadata up to 3, only the low two bits are compared. For example, metadata 6 gives
        // rotation 2 and compares as 2.
        if (block instanceof PlantBlock2) {
            rotation = mapFaceAdjacent(metadata);
            if (rule.maxMetadata() <= 3) {
                tileRule = (metadata & 0x3);
            }
        }
        // For TypedBlock, metadata 3 or 4 sets a rotation. If the rule only lists metadata up to
        // 2, larger values are compared as 2.
        if (block instanceof TypedBlock) {
            rotation = mapFaceOpposite(metadata);
            if (rule.maxMetadata() <= 2 && tileRule > 2) {
                tileRule = 2;
            }
        }
        if (!rule.matchesAt(btsi.getBlockId(), tileRule)) {
            return null;
        }
        // A mask of 63 sets all six face bits, so the test is skipped, and a face of -1 also skips
        // it. Otherwise bit 1 << face, after rotation, must be set. For example, mask 3 (down and
        // up) with face 2 gives 4 & 3 = 0, and the rule does not apply.
        if (face >= 0 && rule.flagMask != 63) {
            int direction = face;
            if (rotation != 0) {
                direction = remapDirection(face, rotation);
            }
            if ((1 << direction & rule.flagMask) == 0x0) {
                return null;
            }
        }
        final int height = point.getY();
        // The height must lie in the inclusive range from weight to maxSize.
        if (height < rule.weight || height > rule.maxSize) {
            return null;
        }
        // The biome is only checked when blockMatchers is set.
        if (rule.blockMatchers != null && !rule.matchesBiomeId(access.getBiome(point))) {
            return null;
        }
        switch (rule.type) {
            case 4: {
                return pickSimpleSprite(rule, point, face);
            }
            case 5: {
                return pickStaticSprite(rule, point, face);
            }
            case 1: {
                return pickFullSprite(rule, access, btsi, point, face, currentSprite, metadata, cache);
            }
            case 6: {
                return pickFourWaySprite(rule, access, btsi, point, rotation, face, currentSprite, metadata);
            }
            case 2: {
                return pickCornerSprite(rule, access, btsi, point, rotation, face, currentSprite, metadata);
            }
            case 3: {
                return pickDirectionalSprite(rule, access, btsi, point, rotation, face, currentSprite, metadata);
            }
            case 7: {
                return pickFirstSprite(rule);
            }
            case 9: {
                return pickAlternateSprite(rule, access, btsi, point, rotation, face, currentSprite, metadata);
            }
            case 8: {
                return pickCombinedSprite(rule, access, btsi, point, rotation, face, currentSprite, metadata);
            }
            // Unknown rule types never match.
            default: {
                return null;
            }
        }
    }
    
    /**
     * Pads the list with null rows up to the index, then creates the row on first use. For
     * example, with size 2 and index 4, three nulls are added so the size becomes 5, and the rule
     * goes into a new row at index 4.
     */
    private static void addRuleAt(final ConfigEntry rule, final List list, int index) {
        while (index >= list.size()) {
            list.add(null);
        }
        List subList = (List)list.get(index);
        if (subList == null) {
            subList = new ArrayList();
            list.set(index, subList);
        }
        subList.add(rule);
    }
}
