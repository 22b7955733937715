package unnamed;

import java.util.concurrent.Callable;

/**
 * Returns the stack's metadata (damage value) as text when called.
 */
class StackMetaSupplier implements Callable {
    final MobRenderer owner;
    final ItemStack stack;

    StackMetaSupplier(MobRenderer renderer, ItemStack stack) {
        this.owner = renderer;
        this.stack = stack;
    }

    public Object call() {
        return String.valueOf(this.stack.getRawDamage());
    }
}
