package unnamed;

/**
 * What EntityPlayer.onEffectChangedStub is told about. The hook is empty and nothing in the
 * project calls it or implements this, so it declares no members.
 */
public interface EffectHolder {
}
