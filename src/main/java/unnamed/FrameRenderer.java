/*
 * Draws a framed box near (x, y) inside a pushed matrix. The first quad comes from the icon
 * texture with an opaque white tint; the second, slightly inset, is tinted with a theme color
 * through applyColorRgba, which is left in place afterwards.
 */
package unnamed;

public class FrameRenderer
{

	public static void renderFrame(GameClient context, int x, int y)
	{
		GlStateManager.pushMatrix();
		GlStateManager.enableBlend();
		GlStateManager.enableTexture2D();
		GlStateManager.enableAlpha();
		GlStateManager.color(1f, 1f, 1f, 1f);
		context.getTextureManager().bindTexture(RenderUtil.iconLocation);
		ShapeDraw.drawQuad(x - (0x509e & 0x89e) - (0x936 & 0x6206), y - (~0x3c67 & 0x105e) - (~0x7ffe & 0x2249), 0, 0, ~0x79b2 & 0xcf, 0x3818
				& ~0x7e07, 126.77778F * 1.2857143F, 2.6451614F * 9.073171F);

		ShapeDraw.applyColorRgba(RenderUtil.getThemeColor(0x61ff & 0xaff));
		ShapeDraw.drawQuad(x - (0x414f & 0x1a4f) - (0x4805 & 0x125), y - (0x2418 & 0x509c) - (0x12 & 0x4046), 0.13636364F * 557.3333F, 68.0F * 0.3529412F, 0x32d6 & 0x4852, 0x7458
				& 0x298, 0.25F * 632.0F, 8.0F * 3.0F);
		GlStateManager.popMatrix();
	}
}
