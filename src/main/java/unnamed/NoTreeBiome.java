/*
 * Dirt-surfaced biome whose spawn lists are cut to a single monster entry and whose decorator is
 * replaced outright; its temperature colour is always 0.
 */
package unnamed;

public class NoTreeBiome extends BiomeId {
    public NoTreeBiome(int id) {
        super(id);
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.monsterSpawns.add(new SpawnEntry2(TeleportingMonster.class, 10, 4, 4));
        this.topBlock = Blocks.DIRT.getItemBlock();
        this.fillerBlock = Blocks.DIRT.getItemBlock();
        // Replaces the decorator that the base constructor already made through createDecorator.
        this.decorator = new NoTreeDecorator();
    }

    @Override
    public int getTemperatureColor(float temperature) {
        return 0;
    }
}
