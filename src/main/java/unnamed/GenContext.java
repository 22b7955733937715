package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The first piece of a village: the well at its centre. It carries what the whole village shares
 * while it grows: the biome source, the path size, the desert flag, the weighted list of house
 * kinds and the last kind used, and the houses and roads still waiting to add their own children.
 */
public class GenContext extends TowerPiece {
    public BiomeProvider biomeProvider;
    public int pathSize;
    public boolean replaceBlocks;
    public PieceWeight lastWeight;
    public List<PieceWeight> pieceWeights;
    public List<StructurePiece> allPieces = Lists.newArrayList();
    public List<StructurePiece> farms = Lists.newArrayList();

    public GenContext() {
    }

    public GenContext(BiomeProvider biomeProvider, int type, Random random, int x, int z, List<PieceWeight> pieceWeights, int pathSize) {
        super((GenContext)null, 0, random, x, z);
        this.biomeProvider = biomeProvider;
        this.pieceWeights = pieceWeights;
        this.pathSize = pathSize;
        BiomeId biome = biomeProvider.getBiomeOrDefault(new GridVector(x, 0, z), BiomeId.defaultBiome);
        this.replaceBlocks = biome == BiomeId.DESERT || biome == BiomeId.DESERT_HILLS;
        this.setReplaceBlocks(this.replaceBlocks);
    }

    /**
     * The biome source the village checks its pieces against.
     */
    public BiomeProvider getWorld() {
        return this.biomeProvider;
    }
}
