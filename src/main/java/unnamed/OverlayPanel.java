/*
 * Arranges key cells into rows and draws them. buildLayout makes a cell for each movement key,
 * with spacers around forward, plus optional rows for attack/use, jump and sneak; RowLayout then
 * sizes them. The layout is built lazily on the first getWidth, getHeight or render call, and
 * change listeners rebuild it when the size, spacing or row-visibility settings change. render
 * translates per row and per cell, accumulating scrollOffset so the hue effects vary with
 * position.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class OverlayPanel extends Element
{
   /**
    * Cells read these settings directly every frame. Only the settings with change listeners force
    * a rebuild.
    */
   public final SettingBuilder titleColor, backgroundColor, labelColor, altColor, textColor, animationSpeed, rowSpacing, scale2;

   public final SettingBuilder showMode, showHealth, showArmor, showCount;

   public final SettingBuilder rightAlign;

   private RowLayout layout;

   /**
    * Running position within the current row. It grows by each cell's height, is reset after every
    * row, and is read by HudElement for hue offsets.
    */
   public float scrollOffset;

   public OverlayPanel()
   {
      super(ClientStringTable.strings[~0x804 & ~0x1c20 & (~0x7c23 & 0x5ff)], 0xc9e & 0x200f);

      new SettingBuilder(this, ClientStringTable.strings[~0x3e02 & ~0x7e20 & (~0x224 & 0x75dd)]);

      titleColor = new SettingBuilder(this, ClientStringTable.strings[0x73da & 0x7bdb & (~0x5825 & ~0x6e21)])
              .setIntPair(new Color(~0x13e6&4, 0xcc&0x2800, ~0x5ff1&0x5a10, 0x13be & ~0x5b8d).getRGB(), 0x28&0x7410);
      backgroundColor = new SettingBuilder(this, ClientStringTable.strings[~0x7404&~0x6c04&(0x3df& ~0x3e20)])
              .setIntPair(new Color(0x16ff & ~0x1f00, 0xdff&0x70ff, 0xcff&0x21ff, 0x2165 & 0x1864).getRGB(), 0x521&~0x4fef);

      // Rebuilds on change because cell sizes and available width both come from scale2.
      scale2 = new SettingBuilder(this, ClientStringTable.strings[0x59fd & 0x59df & (~0x3a02 & ~0x6223)])
              .setValue(48F*0.41666666F).setColor(1.5F * 6.6666665F, 0.37313432F * 80.4F, 0.6388889F * 0.15652174F)
              .setChangeListener(builder1 -> this.layout = buildLayout());
      animationSpeed = new SettingBuilder(this, ClientStringTable.strings[~0x3420 & 0x3df &(0x3bdd&0x29fd)])
              .setValue(~0x6f28 & 0x68be).setRgb(0x40c3 & ~0x51ef, 0x21fc & ~0x3e0b, ~0x6fd6 & 0xa85);

      rowSpacing = new SettingBuilder(this, ClientStringTable.strings[0x7bff & 0x65fe & (~0x5221 & ~0x6e21)])
              .setValue(~0x4bfc & 0xa76).setRgb(0x84d&0x4001, 0x5015 & 0x2cd, 0xc29 & ~0x4cba)
              .setChangeListener(builder1 -> this.layout = buildLayout());

      rightAlign = new SettingBuilder(this, ClientStringTable.strings[0x5bdf & ~0x2620 &(0x5ff&0x41ff)]).setBoolean((0x3153 & ~0x35fa) != 0);
      showMode = new SettingBuilder(this, ClientStringTable.strings[~0x7412 & ~0x7416 & (0x41f1 & ~0x4a0b)]).setBoolean((0x803 &0x1245) != 0).setChangeListener(builder1 ->this.layout = buildLayout());
      showHealth = new SettingBuilder(this, ClientStringTable.strings[~0x5800 & 0x39ff & (0x61e5&0x11e1)]).setBoolean((0x4407 & 0x121) != 0).setChangeListener(builder1 ->this.layout = buildLayout());
      showArmor = new SettingBuilder(this, ClientStringTable.strings[~0x1810 & ~0x7c14 &(~0x21d&0x53e2)]).setBoolean((0x60ab & 0x400) != 0).setChangeListener(builder1 ->this.layout = buildLayout());
      labelColor = new SettingBuilder(this, StringTable.strings[0xffe & 0x43fe & (~0x1385 & ~0x1287)])
              .setIntPair(new Color(0x2dff & 0x40ff, 0x40ff & 0xdff, ~0x5300 & 0x43ff, 0x10ff & 0x49ff).getRGB(), 0x4700 & ~0x67fb);
      altColor = new SettingBuilder(this, ClientStringTable.strings[~0x7818 & 0x2bf3 & (~0x700c&0x2df3)])
              .setIntPair(new Color(0x7180 & 0x440, 0x3830 & 0x641, ~0x7d4d & 0x4400, ~0x4e00 & 0x4ff).getRGB(), 0x3292 & 0x65);
      showCount = new SettingBuilder(this, StringTable4.strings[~0x1018 & 0x4f76 & (0x7ee&0x2366)]).setBoolean((0x6620 & ~0x77ef) != 0);
      textColor = new SettingBuilder(this, ClientStringTable.strings[0x31ed & 0x11fd & (0x7e6&~0x5c08)])
              .setIntPair(new Color(0x39b0 & ~0x39bf, ~0x72fe & 0x3098, ~0x7eff & 0x208e, 0x4066 & ~0x518b).getRGB(), 0x504 & ~0x6f9d);

      setFlagged((0x4015 & 0x309) != 0);
      setPosition(new FloatPair(Materials.TOP_LEFT, 4.1647058F * 1.440678F, 1.1012658F * 22.70115F));
   }

   @Override
   public int getWidth()
   {
      if (layout == null) layout = buildLayout();
      return (int) layout.getAvailableWidth();
   }

   @Override
   public int getHeight()
   {
      if (layout == null) layout = buildLayout();
      // layout() fills RowLayout's totalWidth with the summed row heights plus gaps, which is why
      // it serves as the height here.
      return (int) layout.getTotalWidth();
   }

   @Override
   public void render(float x, float y)
   {
      if (layout == null) layout = buildLayout();

      GL11.glPushMatrix();
      GL11.glTranslatef(x, y, 0);

      for (LayoutRow row : layout.rows)
      {
         GL11.glPushMatrix();

         for (HudElement element : row.getElements())
         {
            element.renderEntry();

            // The step between cells is the row's width share plus the gap, not the cell's own
            // width.
            double offset = row.getOffsetX() + layout.getGap();
            // For base cells getHeight equals getWidth.
            this.scrollOffset += element.getHeight();
            GL11.glTranslated(offset, 0, 0);
         }

         GL11.glPopMatrix();
         // Popping returns to the row's left edge; the next row starts lower by the row height
         // plus the gap.
         GL11.glTranslated(0, row.getHeight() + layout.getGap(), 0);
         this.scrollOffset = 0F;
      }

      GL11.glPopMatrix();
   }

   /**
    * Creates fresh cells on every call, so a rebuild drops the fade state held by the old cells.
    * The same spacer instance fills both sides of the forward key.
    */
   private RowLayout buildLayout()
   {
      final SpacerElement spacerElement = new SpacerElement(game, this);
      final HudElement e1 = createElement(game.gameOptions.keyForward, this);
      final HudElement e2 = createElement(game.gameOptions.keyLeft, this);
      final HudElement e3 = createElement(game.gameOptions.keyBack, this);
      final HudElement e4 = createElement(game.gameOptions.keyRight, this);

      RowLayout layoutBase = new RowLayout();
      // gap and availableWidth are set before any addRow, since each row is sized when it is
      // added. Available width grows linearly with scale2.
      layoutBase.setGap(rowSpacing.getInt()).setAvailableWidth(9.25F*0.43243244F+scale2.getFloatValue()*(3.313433F*0.9054054F))
              .addRow(spacerElement, e1, spacerElement).addRow(e2, e3, e4);

      if (showMode.getBoolean())
      {
         final ModeElement e5 = new ModeElement(game, game.gameOptions.keyAttack, this).withPrimaryMode();
         final ModeElement e6 = new ModeElement(game, game.gameOptions.keyUse, this).withSecondaryMode();

         layoutBase.addRow(e5, e6);
      }

      if (showHealth.getBoolean())
      {
         final DividerLine e7 = new DividerLine(game, game.gameOptions.keyJump, this);
         layoutBase.addRow(e7);
      }

      if (showArmor.getBoolean())
      {
         final KeyBindLabel e8 = new KeyBindLabel(game, game.gameOptions.keySneak, this);
         layoutBase.addRow(e8);
      }

      // Called only after all rows are added, because it sums their heights.
      return layoutBase.layout();
   }

   private HudElement createElement(ItemType entry, OverlayPanel owner)
   {
      return new HudElement(game, entry, owner);
   }
}
