/*
 * Places a hanging entity of the configured class on a side face of the clicked block. Only
 * Painting and FlowerPot can be created, the spawn happens on the server, and one item is used
 * when placement succeeds.
 */
package unnamed;

public class SpawnEntityItem extends Item {
   private final Class<? extends HangingEntity> entityClass;

   private HangingEntity createEntity(World world, GridVector pos, Direction face) {
      // Any other class yields null, and onHit then places nothing.
      return (HangingEntity)(this.entityClass == Painting.class?new Painting(world, pos, face):(this.entityClass == FlowerPot.class?new FlowerPot(world, pos, face):null));
   }

   public SpawnEntityItem(Class<? extends HangingEntity> entityClass) {
      this.entityClass = entityClass;
      this.setMaterial(CreativeTab.SHIELD);
   }

   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction face, float hitX, float hitY, float hitZ) {
      // Only the four side faces can take a hanging entity.
      if(face == Direction.DOWN) {
         return false;
      } else if(face == Direction.UP) {
         return false;
      } else {
         pos = pos.step(face);
         if(!player.mayUseItemAt(pos, face, stack)) {
            return false;
         } else {
            HangingEntity entity = this.createEntity(world, pos, face);
            if(entity != null && entity.canPlace()) {
               if(!world.isRemote) {
                  world.spawnEntity(entity);
               }

               --stack.count;
            }

            // Returns true even when the entity is null or cannot be placed; the count is left
            // unchanged in that case.
            return true;
         }
      }
   }
}
