/*
 * Editor widget that outlines a Structure's on-screen area, marks it as selected on hover and
 * renders the element scaled in place. Each draw computes the scaled box from the element's size
 * and scale setting, positions it through LayoutMath and sets hovered. When the structure has
 * registered settings in its observers list, it also shows a corner icon that calls openScreen
 * while a mouse button is held over it.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ResizablePanel extends Widget
{

	private final Structure target;

	@Override
	public void draw(int mouseX, int mouseY, float partialTicks)
	{
		if (visible)
		{
			float scale = ((Element) target).scale.getFloatValue();
			// For example, width 100 at scale 1.5 gives a 150-pixel-wide box.
			int scaledX = (int) (((Element) target).getWidth() * scale);
			int scaledY = (int) (((Element) target).getHeight() * scale);
			float screenX = LayoutMath.offsetX(target, (int) target.getCenterX(), scaledX);
			float screenY = LayoutMath.offsetY(target, (int) target.getCenterY(), scaledY);
			// Bounds are inclusive. A hover writes EditorScreen.selectedObject, and nothing here
			// clears it.
			hovered = mouseX >= screenX && mouseY >= screenY && mouseX <= screenX + scaledX && mouseY <= screenY + scaledY ? (9 & ~0x255c) != 0 : (~0x3fff & 0x218)
					!= 0;
			if (hovered)
			{
				EditorScreen.selectedObject = target;
			}
			GL11.glPushMatrix();
			ShapeDraw.drawRect(screenX, screenY, screenX + scaledX, screenY + scaledY, hovered ? RenderUtil.getThemeColor(0xa7a & 0x5032) : new Color(0x89c & 0x6015,
					0x20d4 & 0x634, 0x416 & 0x1c, 0x1b3b & 0x72).getRGB());
			ShapeDraw.drawRectOutline(screenX, screenY, screenX + scaledX, screenY + scaledY, hovered ? RenderUtil.getThemeColor(0x2ff & ~0x2b00) : new Color(0x2844
					& 0x532, 0x501b & 0x2bc0, 0x410 & 0x524c, ~0x5f00 & 0x4fff).getRGB());
			if (scale != 1.0f)
			{
				// Translate, scale, translate back, so the element drawn at (screenX, screenY)
				// grows from that corner.
				GL11.glTranslatef(screenX, screenY, 0);
				GL11.glScalef(scale, scale, 0);
				GL11.glTranslatef(-screenX, -screenY, 0);
			}
			((Element) target).render(screenX, screenY);
			if (target.observers.size() > 0)
			{
				if (hovered)
				{
					// A box taller than a fixed height gets a larger icon.
					int size = scaledY > (0xa0a & 0x6e) ? 0x468b & ~0x7fb5 : 0x245c & 0xb0a;
					GlStateManager.enableBlend();
					ShapeDraw.applyColorRgba(new Color(0x5020 & 0x38a, 0x1080 & ~0x52ff, 0x64 & 0x6690, 0x196 & ~0x949).getRGB());
					client.getTextureManager().bindTexture(iconTexture);
					// The first icon is drawn one pixel down and right in a dark tint as a shadow;
					// the second is tinted with the theme color while the cursor is on the icon,
					// otherwise white.
					ShapeDraw.drawQuad(screenX + scaledX - size + 1.0F, screenY + scaledY - size + 1.0F, 0, 0, size, size, size, size);
					if (mouseX > screenX + scaledX - size && mouseX < screenX + scaledX && mouseY > screenY + scaledY - size && mouseY < screenY + scaledY)
					{
						ShapeDraw.applyColorRgba(RenderUtil.getThemeColor(0x25ff & 0x1aff));
						// Checked on every draw, so holding the button keeps calling openScreen
						// while the cursor stays on the icon.
						if (Mouse.isButtonDown(0x31a0 & 0x42))
						{
							target.openScreen();
						}
					}
					else
					{
						GlStateManager.color(1f, 1f, 1f, 1f);
					}
					client.getTextureManager().bindTexture(iconTexture);
					ShapeDraw.drawQuad(screenX + scaledX - size, screenY + scaledY - size, 0, 0, size, size, size, size);
				}
			}
			GL11.glPopMatrix();
		}
	}

	private final ResourceLocation iconTexture;

	public ResizablePanel(Structure target, Consumer response)
	{
		// The bounds passed to super are fixed; the box actually drawn is computed from target on
		// every draw.
		super(0x140 & 0x58b5, 0x1205 & 0x4160, 0xd0 & 0x5200, 0x238 & ~0x72ff, response);

		this.target = target;
		this.iconTexture = new ResourceLocation(BlockStrings.strings[~0x2a14 & ~0x7e06 & (0x737f & ~0x2f82)]);
	}
}
