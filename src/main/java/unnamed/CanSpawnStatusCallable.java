/*
 * Supplies crash-report text, when call() runs, telling whether the generator would start a
 * structure at the stored chunk. It reruns canSpawnStructureAt and picks one of two table strings.
 */
package unnamed;

import java.util.concurrent.Callable;

class CanSpawnStatusCallable implements Callable
{
    final int chunkX;
    final int chunkZ;
    final StructureFeature generator;

    public String getStatusText()
    {
        return this.generator.canSpawnStructureAt(this.chunkX, this.chunkZ) ? NbtKeysT.strings[8383 & 20671] : NbtKeysT.strings[7880 & 16595];
    }

    CanSpawnStatusCallable(StructureFeature generator, int chunkX, int chunkZ)
    {
        this.generator = generator;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    @Override
    public Object call()
    {
        return this.getStatusText();
    }
}
