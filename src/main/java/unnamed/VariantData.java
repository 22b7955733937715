/*
 * Carries a variant from one randomizeSpeed call to the next.
 */
package unnamed;

public class VariantData implements LivingData {
  public int variant;

  public VariantData(int variant) {
    this.variant = variant;
  }
}
