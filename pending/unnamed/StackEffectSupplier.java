package unnamed;

import java.util.concurrent.Callable;

/**
 * Returns whether the stack draws with the enchantment effect, as text, when called.
 */
class StackEffectSupplier implements Callable {
    final MobRenderer owner;
    final ItemStack stack;

    StackEffectSupplier(MobRenderer renderer, ItemStack stack) {
        this.owner = renderer;
        this.stack = stack;
    }

    public Object call() {
        return String.valueOf(this.stack.hasEffect());
    }
}
