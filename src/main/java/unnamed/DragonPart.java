/*
 * A hitbox entity tied to an owner, which supplies its world through getRange and receives its
 * damage through test with the part itself, so the owner can tell which part was struck. It saves
 * no data and does nothing on its own tick; the owner sizes and places it, and isPartOf treats the
 * part and its owner as one.
 */
package unnamed;

public class DragonPart extends Entity
{
    public final SpawnFilter owner;
    public final String partName;
    
    @Override
    protected void entityInit() {
    }
    
    @Override
    protected void readEntityFromNBT(final CompoundTag compound) {
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // Sources the part is invulnerable to stop here; for all others the owner's answer is
        // returned.
        return !this.isInvulnerableTo(source) && this.owner.test(this, source, amount);
    }
    
    @Override
    protected void writeEntityToNBT(final CompoundTag compound) {
    }
    
    @Override
    protected void onEntityUpdate() {
    }
    
    public DragonPart(final SpawnFilter owner, final String name, final float width, final float height) {
        super(owner.getRange());
        this.setSize(width, height);
        this.owner = owner;
        this.partName = name;
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return true;
    }
    
    @Override
    public boolean isPartOf(final Entity entityIn) {
        return this == entityIn || this.owner == entityIn;
    }
}
