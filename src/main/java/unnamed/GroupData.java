/*
 * Holds two spawn flags that randomizeSpeed rolls once and then reads back to set baby and
 * conversion state.
 */
package unnamed;

class GroupData implements LivingData {
	public boolean isBaby;
	public boolean canConvert;
	
	GroupData(final boolean baby, final boolean babyJockey) {
		this.isBaby = false;
		this.canConvert = false;
		this.isBaby = baby;
		this.canConvert = babyJockey;
	}
}
