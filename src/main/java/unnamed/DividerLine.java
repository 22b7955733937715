/*
 * Draws a one-unit-high gradient bar 20 units wide, centred in a hud entry that is three times the
 * base width plus four and half the base height.
 */
package unnamed;

public class DividerLine
extends HudElement {
    @Override
    public float getWidth() {
        return super.getWidth() * 3.0f + 4.0f;
    }

    public DividerLine(GameClient client, ItemType entry, OverlayPanel owner) {
        super(client, entry, owner);
    }

    @Override
    public void renderEntry() {
        boolean bl = this.updateActive();
        this.drawBackground(bl);
        // Each end of the bar takes its own colour from getBarColor at its x.
        float f = this.getWidth() / 2.0f - 10.0f;
        float f2 = this.getWidth() / 2.0f + 10.0f;
        int n = this.getBarColor(this.owner.labelColor.getPair(), f, bl);
        int n2 = this.getBarColor(this.owner.labelColor.getPair(), f2, bl);
        ColorUtil.drawGradientRect((int)f, 3, (int)f2, 4, n, n2, n, n2, 0);
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2.0f;
    }
}
