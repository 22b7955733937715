package unnamed;

/**
 * Draws a sign: the board (on a post for a standing sign, against the wall for a wall sign) and
 * its four lines of text on the front. The line being edited (selectedIndex) gets a dark bar
 * behind it.
 */
public class SignTileRenderer extends TileEntityRenderer<MultiSlotEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("'SignTileRenderer.texture'");
    private final SignBoard model = new SignBoard();

    @Override
    public void renderBlock(MultiSlotEntity sign, double x, double y, double z, float partialTicks, int destroyStage) {
        boolean standing = sign.getBlockState() == Blocks.STANDING_SIGN;
        // The metadata holds the standing sign's rotation in sixteenths of a turn, and the wall
        // sign's facing.
        int meta = sign.getLightLevel();
        GlStateManager.pushMatrix();

        if (standing) {
            GlStateManager.translate((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
            GlStateManager.rotate(-((float)(meta * 360) / 16.0F), 0.0F, 1.0F, 0.0F);
            this.model.post.showModel = true;
        } else {
            float angle = meta == 2 ? 180.0F : meta == 4 ? 90.0F : meta == 5 ? -90.0F : 0.0F;
            GlStateManager.translate((float)x + 0.5F, (float)y + 0.25F, (float)z + 0.5F);
            GlStateManager.rotate(-angle, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, 0.0F, -0.4375F);
            this.model.post.showModel = false;
        }

        this.bindTexture(TEXTURE);
        GlStateManager.enableRescaleNormal();
        this.model.board.render(0.0625F);
        this.model.post.render(0.0625F);
        GlStateManager.disableRescaleNormal();

        // TextComponent: 96 font pixels across the board, drawn just in front of it.
        float textScale = 1.0F / 96.0F;
        GlStateManager.translate(0.0F, 0.25F, 0.0675F);
        GlStateManager.scale(textScale, -textScale, textScale);
        GlStateManager.depthMask(false);
        BitmapFontRenderer font = GameClient.getInstance().fontRenderer;

        for (int line = 0; line < sign.slots.length; ++line) {
            if (sign.slots[line] == null) {
                continue;
            }

            String text = font.trimStringToWidth(sign.slots[line].getFormattedText(), 90, false);
            int left = -font.getStringWidth(text) / 2;
            int top = line * 10 - sign.slots.length * 5;

            if (line == sign.selectedIndex) {
                this.drawBar(-46, top - 1, 46, top + 9);
                this.bindTexture(TEXTURE);
            }

            font.drawString(text, left, top, 0);
        }

        GlStateManager.depthMask(true);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();
    }

    private void drawBar(int left, int top, int right, int bottom) {
        BufferedRenderer tessellator = BufferedRenderer.getDefault();
        VertexBuilder buffer = tessellator.getBuffer();
        GlStateManager.disableTexture2D();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
        buffer.vertex(left, bottom, -0.1D).colorInt(0, 0, 0, 64).beginVertex();
        buffer.vertex(right, bottom, -0.1D).colorInt(0, 0, 0, 64).beginVertex();
        buffer.vertex(right, top, -0.1D).colorInt(0, 0, 0, 64).beginVertex();
        buffer.vertex(left, top, -0.1D).colorInt(0, 0, 0, 64).beginVertex();
        tessellator.upload();
        GlStateManager.disableBlend();
        GlStateManager.enableTexture2D();
    }

    /**
     * The board, a block wide and half a block high, and the post under it.
     */
    public static class SignBoard extends BaseModel {
        public final ModelPart board;
        public final ModelPart post;

        public SignBoard() {
            this.textureWidth = 64;
            this.textureHeight = 32;
            this.board = new ModelPart(this, 0, 0);
            this.board.addBox(-8.0F, 0.0F, -1.0F, 16, 8, 2);
            this.post = new ModelPart(this, 0, 14);
            this.post.addBox(-1.0F, -8.0F, -1.0F, 2, 8, 2);
        }
    }
}
