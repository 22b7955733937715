/*
 * Launches an EntityXpOrb carrying the stack from the exact point clicked. Its tooltip shows a
 * byte value and each explosion in the tag's compound. Each explosion's lines come from
 * FireworkStarItem.addExplosionTooltip, so both items describe explosions the same way.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SplashPotionItem extends Item {
   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
      if (!world.isRemote) {
         // The spawn point adds hitX, hitY and hitZ to the block position, so the orb starts at
         // the clicked spot on the face. Only the server spawns and consumes, and the client
         // returns false.
         world.spawnEntity(new EntityXpOrb(world, pos.getX() + hitX, pos.getY() + hitY, pos.getZ() + hitZ, stack));
         if (!player.abilities.creativeMode) {
            stack.count--;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void addInformation(ItemStack stack, EntityPlayer player, List<String> list, boolean advanced) {
      if (stack.hasTag()) {
         CompoundTag fireworks = stack.getTagValue().getCompound(NbtKeysT.strings[~0x4822 & 0x3d1]);
         if (fireworks != null) {
            // The byte line is shown only when hasType finds the entry with type 99.
            if (fireworks.hasType(NbtKeysT.strings[0x37d2 & 0x4bd2], 99)) {
               list.add(Translator.translate(NbtKeysT.strings[~0x3c2c & 0xbd7])
                  + NameTable.strings[0x24d & 0x3c4b]
                  + fireworks.getByte(NbtKeysT.strings[0x43d2 & 0x1fda]));
            }

            // The explosion list is read with element type 10. Each compound is passed to
            // addExplosionTooltip with its own fresh list.
            ListTag explosions = fireworks.getList(StringTable.strings[0x309 & 0x2389], 10);
            if (explosions != null && explosions.size() > 0) {
               for (int i = 0; i < explosions.size(); i++) {
                  CompoundTag explosion = explosions.getCompound(i);
                  List<String> lines = Lists.newArrayList();
                  FireworkStarItem.addExplosionTooltip(explosion, lines);
                  if (lines.size() > 0) {
                     // Indent every line after the first
                     for (int j = 1; j < lines.size(); j++) {
                        lines.set(j, NameTable.strings[0x116d & 0x96d] + lines.get(j));
                     }

                     list.addAll(lines);
                  }
               }
            }
         }
      }
   }
}
