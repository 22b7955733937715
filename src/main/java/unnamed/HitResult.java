package unnamed;

/**
 * What a ray trace hit: the kind, the point hit, and the block and its side or the entity.
 */
public class HitResult {
    private GridVector blockPos;
    public EntityState type;
    public Direction side;
    public Vec3 hitVec;
    public Entity entity;

    public HitResult(Vec3 hitVec, Direction side, GridVector blockPos) {
        this(EntityState.BLOCK, hitVec, side, blockPos);
    }

    public HitResult(Vec3 hitVec, Direction side) {
        this(EntityState.BLOCK, hitVec, side, GridVector.ORIGIN);
    }

    public HitResult(Entity entity) {
        this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
    }

    public HitResult(EntityState type, Vec3 hitVec, Direction side, GridVector blockPos) {
        this.type = type;
        this.blockPos = blockPos;
        this.side = side;
        this.hitVec = new Vec3(hitVec.xCoord, hitVec.yCoord, hitVec.zCoord);
    }

    public HitResult(Entity entity, Vec3 hitVec) {
        this.type = EntityState.ENTITY;
        this.entity = entity;
        this.hitVec = hitVec;
    }

    public GridVector getBlockPos() {
        return this.blockPos;
    }
}
