/*
 * Empties all four spawn lists and leaves three monster entries, weighted 50, 100 and 1, each in
 * groups of exactly four.
 */
package unnamed;

public class MonsterBiome extends BiomeId
{
	public MonsterBiome(int id)
	{
		super(id);
		this.monsterSpawns.clear();
		this.creatureSpawns.clear();
		this.waterSpawns.clear();
		this.ambientSpawns.clear();
		this.monsterSpawns.add(new SpawnEntry2(ShooterMob.class, 50, 4, 4));
		this.monsterSpawns.add(new SpawnEntry2(TimedOwnedMob.class, 100, 4, 4));
		this.monsterSpawns.add(new SpawnEntry2(MagmaCube.class, 1, 4, 4));
    }
}
