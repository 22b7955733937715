/*
 * Base for structure generators. A subclass decides which chunks start a structure and builds the
 * start. This class caches each start by packed chunk key in structureMap and generatedChunks and
 * mirrors it into a StructureSavedData stored under the structure name. On each population pass it
 * places the parts of every valid start that overlap the chunk. Saved starts load lazily, because
 * each entry point first calls loadStructureData, which does work only while mapData is null.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class StructureFeature extends RegionGenerator
{
    /**
     * Null until the first loadStructureData call; after that it is the shared saved-data object.
     */
    private StructureSavedData mapData;
    /**
     * Holds a start for each chunk key where one was created or loaded, and generateChunk skips
     * those keys. Chunks refused by canSpawnStructureAt are not recorded, so they are tested again
     * later.
     */
    private final LongHashMap generatedChunks;
    protected Map structureMap = Maps.newHashMap();

    protected abstract boolean canSpawnStructureAt(int chunkX, int chunkZ);

    /**
     * Null means there are no fallback targets for getNearestStructurePos.
     */
    protected List getCandidatePositions()
    {
        return null;
    }

    private void loadStructureData(World world)
    {
        if (this.mapData == null)
        {
            this.mapData = (StructureSavedData)world.loadData(StructureSavedData.class, this.getStructureName());

            if (this.mapData == null)
            {
                this.mapData = new StructureSavedData(this.getStructureName());
                // Registers the new empty data with the world so later writes are stored.
                world.setData(this.getStructureName(), this.mapData);
            }
            else
            {
                CompoundTag nbttagcompound = this.mapData.getNbtData();
                Iterator iterator = nbttagcompound.keySet().iterator();

                while (iterator.hasNext())
                {
                    String s = (String)iterator.next();
                    Tag nbtbase = nbttagcompound.get(s);

                    // Id 10 is the NBT compound type; only compound entries holding both
                    // coordinate keys are read.
                    if (nbtbase.getId() == 10)
                    {
                        CompoundTag nbttagcompound1 = (CompoundTag)nbtbase;

                        if (nbttagcompound1.containsKey(StringTable.strings[5808 & ~29771]) && nbttagcompound1.containsKey(StringTable.strings[1777 & ~15686]))
                        {
                            int i = nbttagcompound1.getInt(StringTable.strings[1780 & 697]);
                            int j = nbttagcompound1.getInt(StringTable.strings[691 & 9201]);
                            StructureComponent structurestart = ClassRegistry.readStructureStart(nbttagcompound1, world);

                            if (structurestart != null)
                            {
                                // Keyed by the coordinates inside the tag, not by the entry's key
                                // string.
                                this.structureMap.put(ChunkCoordIntPair.toLong(i, j), structurestart);
                                this.generatedChunks.put(ChunkCoordIntPair.toLong(i, j), structurestart);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a valid start whose box contains pos and one of whose children's boxes also
     * contains it. Returns the first match in map iteration order.
     */
    protected StructureComponent getStructureAt(GridVector pos)
    {
        Iterator iterator = this.structureMap.values().iterator();

        while (iterator.hasNext())
        {
            StructureComponent structurestart = (StructureComponent)iterator.next();

            if (structurestart.isValid() && structurestart.getBoundingBox().isVecInside(pos))
            {
                Iterator iterator1 = structurestart.getChildren().iterator();

                while (iterator1.hasNext())
                {
                    StructurePiece structurecomponent = (StructurePiece)iterator1.next();

                    if (structurecomponent.getBoundingBox().isVecInside(pos))
                    {
                        return structurestart;
                    }
                }
            }
        }

        return null;
    }

    private void saveStructureData(int chunkX, int chunkZ, StructureComponent start)
    {
        // Writing the same chunk again replaces its earlier tag; enable() follows every write.
        this.mapData.writeChunkData(start.createTag(chunkX, chunkZ), chunkX, chunkZ);
        this.mapData.enable();
    }

    /**
     * Checks only each start's outer box, unlike getStructureAt, which also needs a child box.
     */
    public boolean isPositionInStructure(World world, GridVector pos)
    {
        this.loadStructureData(world);
        Iterator iterator = this.structureMap.values().iterator();

        while (iterator.hasNext())
        {
            StructureComponent structurestart = (StructureComponent)iterator.next();

            if (structurestart.isValid() && structurestart.getBoundingBox().isVecInside(pos))
            {
                return true;
            }
        }

        return false;
    }

    public boolean generateStructure(World world, Random random, ChunkCoordIntPair pos)
    {
        this.loadStructureData(world);
        // The block area is offset by 8 from the chunk's own area: chunk (1, 2) covers x 24 to 39
        // and z 40 to 55. The box passed on spans y 1 to 512 through the four-argument
        // constructor.
        int i = (pos.chunkX << 4) + 8;
        int j = (pos.chunkZ << 4) + 8;
        boolean flag = false;
        Iterator iterator = this.structureMap.values().iterator();

        while (iterator.hasNext())
        {
            StructureComponent structurestart = (StructureComponent)iterator.next();

            if (structurestart.isValid() && structurestart.canSpawnOn(pos) && structurestart.getBoundingBox().intersectsXZ(i, j, i + 15, j + 15))
            {
                structurestart.postProcessChildren(world, random, new BoundingBox2(i, j, i + 15, j + 15));
                structurestart.postProcessEntities(pos);
                flag = true;
                // Saved again under the key built from getDepthOffset() and getHeightOffset().
                this.saveStructureData(structurestart.getDepthOffset(), structurestart.getHeightOffset(), structurestart);
            }
        }

        return flag;
    }

    protected abstract StructureComponent createStructureStart(int chunkX, int chunkZ);

    @Override
    protected final void generateChunk(World world, int chunkX, int chunkZ, int offsetX, int offsetZ, ChunkBlockStore chunk)
    {
        this.loadStructureData(world);

        if (!this.generatedChunks.containsKey(ChunkCoordIntPair.toLong(chunkX, chunkZ)))
        {
            // Advances the shared random once for every chunk tested, whatever the outcome.
            this.random.nextInt();

            try
            {
                if (this.canSpawnStructureAt(chunkX, chunkZ))
                {
                    StructureComponent structurestart = this.createStructureStart(chunkX, chunkZ);
                    this.structureMap.put(ChunkCoordIntPair.toLong(chunkX, chunkZ), structurestart);
                    this.generatedChunks.put(ChunkCoordIntPair.toLong(chunkX, chunkZ), structurestart);
                    this.saveStructureData(chunkX, chunkZ, structurestart);
                }
            }
            catch (Throwable throwable)
            {
                // Any failure becomes a crash report with lazy sections for spawn status, packed
                // key and class name, plus a formatted coordinate entry. The spawn-status section
                // reruns canSpawnStructureAt when rendered.
                CrashReport crashreport = CrashReport.createFrom(throwable, StringTable.strings[17083 & 6122]);
                DebugReport crashreportcategory = crashreport.addCategory(StringTable.strings[17071 & 4011]);
                crashreportcategory.addSection(StringTable.strings[5053 & 18092], new CanSpawnStatusCallable(this, chunkX, chunkZ));
                crashreportcategory.addEntry(StringTable.strings[4781 & ~32018], String.format(NbtKeysW.strings[23437 & 9124], new Object[] {Integer.valueOf(chunkX), Integer.valueOf(chunkZ)}));
                crashreportcategory.addSection(StringTable.strings[~15633 & 8894], new ChunkCoordsCallable(this, chunkX, chunkZ));
                crashreportcategory.addSection(StringTable.strings[1007 & 8879], new ClassNameCallable2(this));
                throw new WrappedException(crashreport);
            }
        }
    }

    public StructureFeature()
    {
        this.generatedChunks = new LongHashMap();
    }

    public abstract String getStructureName();

    /**
     * Uses the world field, so it must already be set, for example by getNearestStructurePos.
     */
    public boolean isInsideStructure(GridVector pos)
    {
        this.loadStructureData(this.world);
        return this.getStructureAt(pos) != null;
    }

    public GridVector getNearestStructurePos(World world, GridVector pos)
    {
        this.world = world;
        this.loadStructureData(world);
        // Derives a per-chunk seed: two longs from the world seed, each multiplied by a chunk
        // coordinate, XORed together with the seed. The same world and chunk always give the same
        // seed.
        this.random.setSeed(world.getSeed());
        long k = this.random.nextLong();
        long l = this.random.nextLong();
        long i1 = (long)(pos.getX() >> 4) * k;
        long j1 = (long)(pos.getZ() >> 4) * l;
        this.random.setSeed(i1 ^ j1 ^ world.getSeed());
        // Evaluates the query chunk first so a start there is in the map; generateChunk as shown
        // never reads the null chunk store.
        this.generateChunk(world, pos.getX() >> 4, pos.getZ() >> 4, 0, 0, (ChunkBlockStore)null);
        double d0 = Double.MAX_VALUE;
        GridVector blockpos1 = null;
        Iterator iterator = this.structureMap.values().iterator();

        while (iterator.hasNext())
        {
            StructureComponent structurestart = (StructureComponent)iterator.next();

            if (structurestart.isValid())
            {
                // Distance is measured to the origin of the first child, the root piece.
                StructurePiece structurecomponent = (StructurePiece)structurestart.getChildren().get(0);
                GridVector blockpos2 = structurecomponent.getOrigin();
                double d1 = blockpos2.distanceSq(pos);

                if (d1 < d0)
                {
                    d0 = d1;
                    blockpos1 = blockpos2;
                }
            }
        }

        if (blockpos1 != null)
        {
            return blockpos1;
        }
        else
        {
            // Reached only when no valid start was found, so d0 is still Double.MAX_VALUE and any
            // candidate can win.
            List list = this.getCandidatePositions();

            if (list != null)
            {
                GridVector blockpos3 = null;
                Iterator iterator1 = list.iterator();

                while (iterator1.hasNext())
                {
                    GridVector blockpos4 = (GridVector)iterator1.next();
                    double d2 = blockpos4.distanceSq(pos);

                    if (d2 < d0)
                    {
                        d0 = d2;
                        blockpos3 = blockpos4;
                    }
                }

                return blockpos3;
            }
            else
            {
                return null;
            }
        }
    }
}
