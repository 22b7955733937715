package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Checks whether the frame blocks in front of a portal can be shifted, collecting in found the
 * positions where a push reaction of 1 ends a line and in path the positions walked.
 */
public class PortalSearch {

    private final World world;
    private final List<GridVector> found = Lists.newArrayList();
    private final Direction facing;
    private final GridVector origin;
    private final GridVector target;
    private final List<GridVector> path = Lists.newArrayList();

    /**
     * Each portal block on the path also drags its neighbours off the facing axis, so every such
     * neighbour must pass its own search.
     */
    private boolean checkOtherFacings(GridVector pos){
        for(Direction facing : Direction.values()){
            if (facing.getAxis() != this.facing.getAxis() && !searchFrom(pos.step(facing))){
                return false;
            }
        }
        return true;
    }

    public List<GridVector> getFound() {
        return found;
    }

    /**
     * When toFront is false the facing is reversed and the target sits two steps ahead, so the
     * search starts past the origin and runs back the other way.
     */
    public PortalSearch(World world, GridVector origin, Direction facingIn, boolean toFront) {
        this.world = world;
        this.origin = origin;
        if (toFront){
            this.facing = facingIn;
            this.target = origin.step(facingIn);
        }else {
            this.facing = facingIn.getOpposite();
            this.target = origin.step(facingIn, 2);
        }
    }

    // Moves the last alen entries of the path so they follow the first index entries.
    private void reorderPath(int alen, int index){
        List<GridVector> upper = Lists.newArrayList();
        List<GridVector> far = Lists.newArrayList();
        List<GridVector> newPath = Lists.newArrayList();
        upper.addAll(path.subList(0, index));
        far.addAll(path.subList(path.size() - alen, path.size()));
        newPath.addAll(path.subList(index, path.size() - alen));
        path.clear();
        path.addAll(upper);
        path.addAll(far);
        path.addAll(newPath);
    }

    /**
     * Returns true when nothing blocks the line from pos, false when the path would exceed 12
     * blocks, hits the origin or meets a frame that refuses.
     */
    private boolean searchFrom(GridVector pos){
        Block target = world.getBlockState(pos).getBlock();
        if (target.getMaterial() == Material.AIR)
            return true;
        if (!PistonBlock.canPush(target, world, pos, facing, false))
            return true;
        // Air, non-frames, the origin and already visited positions end this branch without adding
        // to the path.
        if (pos.equals(origin))
            return true;
        if (path.contains(pos))
            return true;
        int anti = 1;
        boolean skip = false;
        // the path is limited to 12 blocks
        if (anti + path.size() > 12)
            return false;
        // A portal block pulls the blocks behind it along, so walk backwards over them; anti
        // counts pos plus those blocks.
        while (target == Blocks.PORTAL){
            GridVector post = pos.step(facing.getOpposite(), anti);
            target = world.getBlockState(post).getBlock();
            if (target.getMaterial() == Material.AIR)
                break;
            if (!PistonBlock.canPush(target, world, post, facing, false))
                break;
            if (post.equals(origin)) {
                break;
            }
            anti++;
            if (anti + path.size() > 12) {
                skip = true;
                break;
            }
        }
        if (skip)
            return false;
        int alen = 0;
        // Adds the backward run farthest first so pos is the last entry added here.
        for (int j = anti - 1; j >= 0; j--){
            path.add(pos.step(facing.getOpposite(), j));
            alen++;
        }
        int x = 1;
        while (true){
            GridVector next = pos.step(facing, x);
            int ci = path.indexOf(next);
            // Reaching a position already on the path means this run joins an earlier one; it is
            // moved in after that entry so the order stays consistent.
            if (ci > -1){
                reorderPath(alen, ci);
                // The bound ci + alen covers the earlier entries up to the join plus the run just
                // moved in.
                for (int i = 0; i <= ci + alen; i++){
                    GridVector target2 = path.get(i);
                    if (world.getBlockState(target2).getBlock() == Blocks.PORTAL) {
                        if (!checkOtherFacings(target2)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            Block target2 = world.getBlockState(next).getBlock();
            if (target2.getMaterial() == Material.AIR) {
                return true;
            }
            if (!PistonBlock.canPush(target2, world, next, facing, true))
                return false;
            if (next.equals(origin))
                return false;
            // A push reaction of 1 ends the line here; that block is recorded instead of added to
            // the path.
            if (target2.getPushReaction() == 1) {
                found.add(next);
                return true;
            }
            if (path.size() >= 12) {
                return false;
            }
            path.add(next);
            alen++;
            x++;
        }
    }

    /**
     * Clears both lists first, so results from an earlier call never leak into this one.
     */
    public boolean search(){
        path.clear();
        found.clear();
        Block cont = world.getBlockState(target).getBlock();
        if (!PistonBlock.canPush(cont, world, target, facing, false)) {
            // A non-frame target only counts when its push reaction is 1; anything else fails at
            // once.
            if (cont.getPushReaction() == 1) {
                found.add(target);
                return true;
            }
            return false;
        }else {
            if (searchFrom(target)){
                for (int i = 0; i < path.size(); i++){
                    GridVector pos = path.get(i);
                    if (world.getBlockState(pos).getBlock() == Blocks.PORTAL){
                        if (!checkOtherFacings(pos)){
                            return false;
                        }
                    }
                }
                return true;
            }
            else
                return false;
        }
    }

    public List<GridVector> getPath() {
        return path;
    }
}
