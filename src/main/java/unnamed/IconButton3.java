/*
 * GuiButton that GameMenuScreen creates for its shader-overlay toggle; it keeps a reference to
 * that menu and overrides addComponents.
 */
package unnamed;

class IconButton3 extends GuiButton
{
    final GameMenuScreen outer;

    /** Plays a random sound from several categories instead of the usual click. */
    @Override
    public void addComponents(final PackLoader pl) {
        final WeightedRandomPool extractShuffledStrings = pl.getRandomPool(SoundCategory.ANIMALS, SoundCategory.BLOCKS, SoundCategory.MOBS, SoundCategory.PLAYERS, SoundCategory.WEATHER);
        // If no pool is found for those categories, no sound plays; otherwise a sound is created
        // at the pool's location with 0.5f.
        if (extractShuffledStrings != null) {
            pl.playSound(ParticleFactory.create(extractShuffledStrings.getLocation(), 0.5f));
        }
    }
    
    IconButton3(final GameMenuScreen outer, final int n, final int n2, final int n3, final int n4, final int n5, final String s) {
        super(n, n2, n3, n4, n5, s);
        this.outer = outer;
    }
}
