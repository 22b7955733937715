/*
 * Hostile mob that may despawn, spawns only where no entity blocks its box, breathes in water and
 * is not pushed by it, and gives 1 to 3 experience. Out of water it drowns instead.
 */
package unnamed;

public abstract class AbstractTickingEntity extends OwnableMob implements Enemy
{
	public AbstractTickingEntity(final World worldIn)
	{
		super(worldIn);
	}
	
	@Override
	protected boolean canDespawn()
	{
		return true;
	}
	
	@Override
	public boolean isAiEnabled()
	{
		return true;
	}
	
	@Override
	public int getRespawnCooldown()
	{
		return 120;
	}
	
	@Override
	public boolean canSpawnHere()
	{
		return this.world.checkNoEntityCollision(this.getBoundingBox(), this);
	}
	
	@Override
	public boolean isPushedByWater()
	{
		return false;
	}
	
	@Override
	public boolean canBreatheUnderwater()
	{
		return true;
	}
	
	@Override
	protected int getExperiencePoints(final EntityPlayer player)
	{
		return 1 + this.world.rand.nextInt(3);
	}
	
	@Override
	public void onEntityUpdate()
	{
		// Air is read before the parent update so that update's change is overwritten: 300 drops
		// to -20 after 320 ticks, then 2 damage follows every 20.
		int old = this.getAir();
		super.onEntityUpdate();
		if (this.isAlive() && !this.isInWater())
		{
			--old;
			this.setAir(old);
			if (this.getAir() == -20)
			{
				this.setAir(0);
				this.attackEntityFrom(DamageSource.drown, 2.0f);
			}
		}
		else
		{
			this.setAir(300);
		}
	}
}
