/*
 * Provides a scroll area whose rows are pages of a set, with `itemsPerPage` items per page. It
 * draws no slot content and handles no clicks. It only supplies the row count, an extra content
 * height from `scrollBy2`, and a custom rounded scrollbar at a fixed x position.
 */
package unnamed;

import java.awt.Color;
import java.util.Set;

public class PagedPanel extends ScrollArea {

	private final int itemsPerPage;
	private int scrollPos;
	private final int scrollHeight;
	private final Set items;

	public PagedPanel(Set items, int width, int height, int top, int bottom, int listWidth, int scrollHeight, int itemsPerPage)
	{
		super(GameClient.getInstance(), width, height, top, bottom, listWidth);

		this.items = items;
		this.scrollHeight = scrollHeight;
		this.itemsPerPage = itemsPerPage;
	}

	@Override
	protected void updateLayout()
	{
		
	}

	@Override
	protected int getItemCount()
	{
		// This is the ceiling of size / `itemsPerPage`. For example, 7 items at 3 per page give 3
		// rows, 6 items give 2, and an empty set gives 0. `itemsPerPage` must not be zero.
		return items.size() % itemsPerPage != 0 ? (int)Math.ceil(items.size() / (double)itemsPerPage) : items.size() / itemsPerPage;
	}

	@Override
	protected boolean isRowSelected(int index)
	{
		return false;
	}

	@Override
	protected void drawSlot(int row, int x, int y, int slotHeight, int mouseX, int mouseY)
	{
		
	}

	public void scrollBy2(int amount)
	{
		scrollPos += amount;
	}

	@Override
	protected int getContentHeight()
	{
		// `scrollPos`, accumulated by `scrollBy2`, adds to the base content height and so
		// lengthens the scrollable range.
		return super.getContentHeight() + scrollPos;
	}

	@Override
	protected int getScrollbarX()
	{
		// Returns the constructor's `scrollHeight` argument as the scrollbar's x position. Both
		// editors pass the panel's right edge − 4.
		return scrollHeight;
	}

	@Override
	protected void elementClicked(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
	{
		
	}

	@Override
	public void onScrollChanged(int left, int right)
	{
		if (getMaxScroll() > 0)
		{
			// The thumb length is the visible height squared divided by the content height,
			// clamped to [32, visible − 8]. For example, a visible height of 200 with content of
			// 400 gives 100.
			int barHeight = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
			// The thumb shrinks by the overscroll past either end, but by no more than 75% of its
			// length.
			barHeight = barHeight - (int)Math.min(this.scrollOffset < 0.0D ? (int)(-this.scrollOffset) : this.scrollOffset > getMaxScroll() ? (int)this.scrollOffset - getMaxScroll() : 0, barHeight * .75D);
			// The thumb's top moves in proportion to the scroll offset over the free track, and is
			// clamped to stay within `top` to `bottom`.
			int k = Math.min(Math.max(getScrollOffset() * (this.bottom - this.top - barHeight) / getMaxScroll() + this.top, top), bottom - barHeight);
			ColorUtil.drawRoundedRect(right - 5, this.top, right - 5 + 3, this.bottom - 1, 1.5F, new Color(0, 0, 0, 100).getRGB());
			// The thumb is drawn twice: a 3-wide layer at alpha 150, then a slightly narrower
			// layer at full alpha over it.
			ColorUtil.drawRoundedRect(right - 5, k, right - 5 + 3, k + barHeight - 1, 1.5F, RenderUtil.colorWithAlpha(150));
			ColorUtil.drawRoundedRect(right - 5, k, right - 5 + 2.75F, k + barHeight - 1.25F, 1.5F, RenderUtil.colorWithAlpha(255));
		}

		drawOverlay(mouseX, mouseY);
	}

	@Override
	public void updateScroll(int mouseX, int mouseY, float partialTicks)
	{
		super.updateScroll(mouseX, mouseY, partialTicks);

		// These fields keep the last coordinates passed in, so `drawOverlay` in `onScrollChanged`
		// can use them.
		this.mouseX = mouseX;
		this.mouseY = mouseY;
	}
}
