/*
 * Builds a dragon out of textured boxes and poses it each frame from the entity's flap phase and
 * its recorded position history. The constructor registers texture offsets and creates the parts.
 * The snout is nested under the head, the wing tip under the wing, and the lower leg and foot
 * chains under each leg. setLivingAnimations stores the partial tick, which render later uses to
 * interpolate flapPhase and to sample getPositionAt. render draws one shared neck segment five
 * times as a neck and twelve times as a tail, then draws the head and body. It draws the wings and
 * legs twice, with an X flip between the passes.
 */
package unnamed;

public class DragonModel extends BaseModel {

	public DragonModel(float size) {
		// All texture offsets below are texel positions on this 256x256 sheet, and each
		// setTextureOffset call pairs a string key with one position.
		this.textureWidth  = 256;
		this.textureHeight = 256;
		this.setTextureOffset(FallbackStrings.strings[~0x3d94 & 0x00c6b],
				0, 0);
		this.setTextureOffset(FallbackStrings.strings[0x35ec & ~0x3f91],
				-56, 88);
		this.setTextureOffset(FallbackStrings.strings[0x107d & 0x00096d],
				-56, 144);
		this.setTextureOffset(FallbackStrings.strings[0x216e & 0x0010fe],
				0, 0);
		this.setTextureOffset(FallbackStrings.strings[0x00ff & ~0x006990],
				112, 0);
		this.setTextureOffset(FallbackStrings.strings[0x4174 & ~0x007786],
				196, 0);
		this.setTextureOffset(FallbackStrings.strings[0x0c79 & ~0x007e0c],
				112, 30);
		this.setTextureOffset(FallbackStrings.strings[0x004b72 & ~0x004f81],
				112, 88);
		this.setTextureOffset(FallbackStrings.strings[0x9fb & ~0x6f88],
				176, 44);
		this.setTextureOffset(FallbackStrings.strings[0x10fc & 0x004175],
				176, 65);
		this.setTextureOffset(FallbackStrings.strings[0x004477 & ~0x005f02],
				112, 104);
		this.setTextureOffset(FallbackStrings.strings[0x004577 & ~0x004f09],
				112, 136);
		this.setTextureOffset(FallbackStrings.strings[0x2a77 & ~0x7f88],
				144, 104);
		this.setTextureOffset(FallbackStrings.strings[0x6878 & 0x27d],
				192, 104);
		this.setTextureOffset(FallbackStrings.strings[0x2579 & ~0x006f86],
				226, 138);
		this.setTextureOffset(FallbackStrings.strings[0x117e & 0x247a],
				220, 53);
		this.setTextureOffset(FallbackStrings.strings[0x197f & ~0x5b84],
				0, 0);
		this.setTextureOffset(FallbackStrings.strings[0x327e & 0x007c],
				48, 0);
		this.setTextureOffset(FallbackStrings.strings[0x27d & ~0x001702],
				112, 0);
		// f1 shifts every head box 16 units toward negative Z. For example, the first box starts
		// at Z -8 + -16 = -24.
		float f1 = -16.0F;
		this.head = new ModelPart(this, StringTable2.strings[0x23e3 & ~0x770f]);
		this.head.addNamedBox(FallbackStrings.strings[0x37e & 0xff],
				-6.0F, -1.0F, -8.0F + f1, 12, 5, 16);
		this.head.addNamedBox(FallbackStrings.strings[0x147f & ~0x5480],
				-8.0F, -8.0F, 6.0F + f1, 16, 16, 16);
		// mirrored is set only around the pair of boxes at X -5 and is cleared before the matching
		// pair at X 3 is added.
		this.head.mirrored = true;
		this.head.addNamedBox(StringTable2.strings[0x13da & ~0x7f05],
				-5.0F, -12.0F, 12.0F + f1, 2, 4, 6);
		this.head.addNamedBox(FallbackStrings.strings[0x182 & ~0x737a],
				-5.0F, -3.0F, -6.0F + f1, 2, 2, 4);
		this.head.mirrored = false;
		this.head.addNamedBox(StringTable2.strings[0x11db & 0x24da],
				3.0F, -12.0F, 12.0F + f1, 2, 4, 6);
		this.head.addNamedBox(FallbackStrings.strings[0xc8 & 0x7a0],
				3.0F, -3.0F, -6.0F + f1, 2, 2, 4);
		// The snout pivots at Z 8 + -16 = -8. As a child of head it inherits head's transform, so
		// render only sets its own X rotation.
		this.snout = new ModelPart(this, FallbackStrings.strings[0x3091 & ~0x7a7e]);
		this.snout.setRotationPoint(0.0F, 4.0F, 8.0F + f1);
		this.snout.addNamedBox(FallbackStrings.strings[0x40c7 & 0xb91],
				-6.0F, 0.0F, -16.0F, 12, 4, 16);
		this.head.addChild(this.snout);
		// This single part is reused for all five neck segments and all twelve tail segments in
		// render, and it is re-posed before each draw.
		this.neckSegment = new ModelPart(this, FallbackStrings.strings[~0x1d7d & 0xdca]);
		this.neckSegment.addNamedBox(FallbackStrings.strings[0x208b & 0x283],
				-5.0F, -5.0F, -5.0F, 10, 10, 10);
		this.neckSegment.addNamedBox(StringTable2.strings[0x34de & ~0x3f24],
				-1.0F, -9.0F, -3.0F, 2, 4, 6);
		this.body = new ModelPart(this, StringTable2.strings[0x4ec5 & 0x22ad]);
		this.body.setRotationPoint(0.0F, 4.0F, 8.0F);
		this.body.addNamedBox(StringTable2.strings[0x28d & 0x7a7],
				-12.0F, 0.0F, -16.0F, 24, 24, 64);
		this.body.addNamedBox(StringTable2.strings[0x60de & ~0x7705],
				-1.0F, -6.0F, -10.0F, 2, 6, 12);
		this.body.addNamedBox(StringTable2.strings[0x00de & ~0x001a04],
				-1.0F, -6.0F, 10.0F, 2, 6, 12);
		this.body.addNamedBox(StringTable2.strings[0x11da & 0x0cfa],
				-1.0F, -6.0F, 30.0F, 2, 6, 12);
		// Only one wing and one foreleg and hindleg chain exist. render draws the other side by
		// scaling X by -1.
		this.wing = new ModelPart(this, FallbackStrings.strings[0x4086 & 0x00685]);
		this.wing.setRotationPoint(-12.0F, 5.0F, 2.0F);
		this.wing.addNamedBox(StringTable3.strings[0x623f & ~0x6c40],
				-56.0F, -4.0F, -4.0F, 56, 8, 8);
		// A height of 0 makes this box a flat sheet spanning 56 by 56.
		this.wing.addNamedBox(FallbackStrings.strings[0x169d & 0x4887],
				-56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.wingTip = new ModelPart(this, FallbackStrings.strings[0x1086 & ~0x7729]);
		this.wingTip.setRotationPoint(-56.0F, 0.0F, 0.0F);
		this.wingTip.addNamedBox(StringTable3.strings[0x463f & 0xaff],
				-56.0F, -2.0F, -2.0F, 56, 4, 4);
		this.wingTip.addNamedBox(FallbackStrings.strings[0x887 & 0x46a5],
				-56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.wing.addChild(this.wingTip);
		this.leg = new ModelPart(this, FallbackStrings.strings[0x488f & 0x3087]);
		this.leg.setRotationPoint(-12.0F, 20.0F, 2.0F);
		this.leg.addNamedBox(StringTable5.strings[0x43f9 & ~0x7004],
				-4.0F, -4.0F, -4.0F, 8, 24, 8);
		this.lowerLeg = new ModelPart(this, FallbackStrings.strings[0x268c & ~0x6f25]);
		this.lowerLeg.setRotationPoint(0.0F, 20.0F, -1.0F);
		this.lowerLeg.addNamedBox(StringTable5.strings[0x3fb & 0x33f9],
				-3.0F, -1.0F, -3.0F, 6, 24, 6);
		this.leg.addChild(this.lowerLeg);
		this.foot = new ModelPart(this, FallbackStrings.strings[0xfb & 0x4489]);
		this.foot.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.foot.addNamedBox(StringTable5.strings[0x3fb & 0x2ff9],
				-4.0F, 0.0F, -12.0F, 8, 4, 16);
		this.lowerLeg.addChild(this.foot);
		this.hindLeg = new ModelPart(this, FallbackStrings.strings[0x408a & ~0x006775]);
		this.hindLeg.setRotationPoint(-16.0F, 16.0F, 42.0F);
		this.hindLeg.addNamedBox(StringTable5.strings[0x3fd & 0x13f9],
				-8.0F, -4.0F, -8.0F, 16, 32, 16);
		this.lowerHindLeg = new ModelPart(this, FallbackStrings.strings[0x1db & 0x001c8b]);
		this.lowerHindLeg.setRotationPoint(0.0F, 32.0F, -4.0F);
		this.lowerHindLeg.addNamedBox(StringTable5.strings[0xbfd & ~0x5c04],
				-6.0F, -2.0F, 0.0F, 12, 32, 12);
		this.hindLeg.addChild(this.lowerHindLeg);
		this.hindFoot = new ModelPart(this, FallbackStrings.strings[0x3ac & 0x48c]);
		this.hindFoot.setRotationPoint(0.0F, 31.0F, 4.0F);
		this.hindFoot.addNamedBox(StringTable5.strings[0x3fb & 0x7f9],
				-9.0F, 0.0F, -20.0F, 18, 6, 24);
		this.lowerHindLeg.addChild(this.hindFoot);
	}

	private final ModelPart wingTip;
	private final ModelPart foot;
	private final ModelPart lowerLeg;
	private final ModelPart wing;
	private final ModelPart neckSegment;
	private final ModelPart leg;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart snout;
	private final ModelPart hindFoot;
	private final ModelPart lowerHindLeg;
	private final ModelPart hindLeg;
	/**
	 * Holds the partial tick cached by setLivingAnimations. render reads this field rather than
	 * its own last parameter, so setLivingAnimations must run before render each frame.
	 */
	private float partialTick;

	@Override
	public void setLivingAnimations(LivingEntity entity, float prevTick, float deltaTime, float partialTick) {
		this.partialTick = partialTick;
	}

	@Override
	public void render(Entity entity, float cycle, float deltaTime, float animation, float animPercent, float facing, float partialTick) {
		GlStateManager.pushMatrix();
		DragonEntity dragon = (DragonEntity) entity;
		// Interpolates the flap phase between its previous and current values. For example, prev
		// 0.2, current 0.3 and partialTick 0.5 give 0.25.
		float animTime = dragon.prevFlapPhase + (dragon.flapPhase - dragon.prevFlapPhase) * this.partialTick;
		// One unit of phase is one full sine period, so the snout opens between 0 and 0.4 radians.
		this.snout.rotateAngleX = (float) (Math.sin(animTime * (float) Math.PI * 2.0F) + 1.0D) * 0.2F;
		float verticalBody = (float) (Math.sin(animTime * (float) Math.PI * 2.0F - 1.0F) + 1.0D);
		// verticalBody ranges from 0 to 2, so yOffset ranges from 0 to (4 + 4) * 0.05 = 0.4. It
		// raises the whole model and tilts it by up to 0.8 degrees about X.
		float yOffset = (verticalBody * verticalBody * 1.0F + verticalBody * 2.0F) * 0.05F;
		float scale = 1.5F;
		GlStateManager.translate(0.0F, yOffset - 2.0F, -3.0F);
		GlStateManager.rotate(yOffset * 2.0F, 1.0F, 0.0F, 0.0F);
		float rotateAngle = -30.0F;
		float wothYRot = 0.0F;
		// History entries are indexed by age. Element 0 is wrapped as a degree angle, and element
		// 1 is also converted from degrees to radians below.
		double[] startLoc = dragon.getPositionAt(6, this.partialTick);
		// bodyRot is the wrapped difference between entries 5 and 10 and becomes the body roll.
		// bodyRotCenterPos is entry 5's angle plus half that difference.
		float bodyRot = wrapDegrees(dragon.getPositionAt(5, this.partialTick)[0] - dragon.getPositionAt(10, this.partialTick)[0]);
		float bodyRotCenterPos = wrapDegrees(dragon.getPositionAt(5, this.partialTick)[0] + bodyRot / 2.0F);
		float timeStuff = animTime * (float) Math.PI * 2.0F;
		float yPos = -12.0F;
		float zPos = 20.0F;
		// The neck samples entries 5 down to 1, so later segments use newer entries. Each segment
		// is drawn at the running point, and then the point advances 10 units along that segment's
		// direction, chaining the segments. zPos feeds rotationPointY and yPos feeds
		// rotationPointZ.
		for (int i = 0; i < 5; i++) {
			double[] targetLoc = dragon.getPositionAt(5 - i, this.partialTick);
			// Adds a wave whose phase shifts 0.45 radians per segment, with an amplitude of 0.15.
			float neckDrop = (float) Math.cos(i * 0.45F + timeStuff) * 0.15F;
			this.neckSegment.rotateAngleY = wrapDegrees(targetLoc[0] - startLoc[0]) * (float) Math.PI / 180.0F * scale;

			this.neckSegment.rotateAngleX = neckDrop + (float) (targetLoc[1] - startLoc[1]) * (float) Math.PI / 180.0F * scale * 5.0F;

			this.neckSegment.rotateAngleZ = -wrapDegrees(targetLoc[0] - bodyRotCenterPos) * (float) Math.PI / 180.0F * scale;

			this.neckSegment.rotationPointY = zPos;
			this.neckSegment.rotationPointZ = yPos;
			this.neckSegment.rotationPointX = wothYRot;
			// With both angles at 0, zPos and wothYRot stay the same and yPos drops by 10, so a
			// straight neck stacks toward negative Z.
			zPos = (float) (zPos + Math.sin(this.neckSegment.rotateAngleX) * 10.0D);
			yPos = (float) (yPos - Math.cos(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);
			wothYRot = (float) (wothYRot - Math.sin(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);

			this.neckSegment.render(partialTick);
		}
		// The head sits where the neck chain ended, and its yaw and roll come from the newest
		// entry, 0.
		this.head.rotationPointY = zPos;
		this.head.rotationPointZ = yPos;
		this.head.rotationPointX = wothYRot;
		double[] headLoc = dragon.getPositionAt(0, this.partialTick);
		this.head.rotateAngleY = wrapDegrees(headLoc[0] - startLoc[0]) * (float) Math.PI / 180.0F * 1.0F;
		this.head.rotateAngleZ = -wrapDegrees(headLoc[0] - bodyRotCenterPos) * (float) Math.PI / 180.0F * 1.0F;
		this.head.render(partialTick);
		// This nested matrix confines the body roll and the X flip to the body, wings and legs.
		// The roll pivots about Y 1 by translating there and back.
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-bodyRot * scale * 1.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.translate(0.0F, -1.0F, 0.0F);
		this.body.rotateAngleZ = 0.0F;
		this.body.render(partialTick);
		// Wings and legs are drawn twice, the second pass mirrored on the X axis
		for (int size = 0; size < 2; size++) {
			GlStateManager.enableCull();
			float animation2 = animTime * (float) Math.PI * 2.0F;

			// The wing's X angle spans -0.075 to 0.325 radians, and the tip's Z swing lags the
			// wing's by 2 radians of phase.
			this.wing.rotateAngleX = 0.125F - (float) Math.cos(animation2) * 0.2F;
			this.wing.rotateAngleY = 0.25F;
			this.wing.rotateAngleZ = (float) (Math.sin(animation2) + 0.125D) * 0.8F;
			this.wingTip.rotateAngleZ = -(float) (Math.sin(animation2 + 2.0F) + 0.5D) * 0.75F;

			// The leg angles are fixed poses, each nudged by at most 0.4 * 0.1 = 0.04 radians from
			// yOffset.
			this.hindLeg.rotateAngleX = 1.0F + yOffset * 0.1F;
			this.lowerHindLeg.rotateAngleX = 0.5F + yOffset * 0.1F;
			this.hindFoot.rotateAngleX = 0.75F + yOffset * 0.1F;
			this.leg.rotateAngleX = 1.3F + yOffset * 0.1F;
			this.lowerLeg.rotateAngleX = -0.5F - yOffset * 0.1F;
			this.foot.rotateAngleX = 0.75F + yOffset * 0.1F;

			this.wing.render(partialTick);
			this.leg.render(partialTick);
			this.hindLeg.render(partialTick);
			// Negating X mirrors the second pass onto the other side. Because a negative scale
			// reverses triangle winding, the culled face is switched after the first pass and
			// restored after the loop.
			GlStateManager.scale(-1.0F, 1.0F, 1.0F);
			if (size == 0) {
				GlStateManager.cullFace(1028);
			}
		}
		// Drops the body roll and the mirror before the tail is drawn.
		GlStateManager.popMatrix();
		GlStateManager.cullFace(1029);
		GlStateManager.disableCull();
		float tail = (float) -Math.sin(animTime * (float) Math.PI * 2.0F) * 0.0F;
		float tailRot = animTime * (float) Math.PI * 2.0F;
		float zOffset = 10.0F;
		float yOffset2 = 60.0F;
		float xOffset = 0.0F;
		// The tail samples entries 12 to 23 relative to entry 11, starting at (0, 10, 60), and
		// chains its segments like the neck. The added 180 degrees gives a yaw of pi at zero
		// difference, so each step moves the point 10 units toward positive Z.
		double[] tailStartLoc = dragon.getPositionAt(11, this.partialTick);
		for (int i = 0; i < 12; i++) {
			double[] targetLoc = dragon.getPositionAt(12 + i, this.partialTick);
			// tail accumulates a term of sin(0.45 * i + phase) * 0.05 for each segment, so the
			// bend grows toward the tip.
			tail = (float) (tail + Math.sin(i * 0.45F + tailRot) * (double) 0.05F);
			this.neckSegment.rotateAngleY = (wrapDegrees(targetLoc[0] - tailStartLoc[0]) * scale + 180.0F) * (float) Math.PI / 180.0F;

			this.neckSegment.rotateAngleX = tail + (float) (targetLoc[1] - tailStartLoc[1]) * (float) Math.PI / 180.0F * scale * 5.0F;

			this.neckSegment.rotateAngleZ = wrapDegrees(targetLoc[0] - bodyRotCenterPos) * (float) Math.PI / 180.0F * scale;

			this.neckSegment.rotationPointY = zOffset;
			this.neckSegment.rotationPointZ = yOffset2;
			this.neckSegment.rotationPointX = xOffset;
			zOffset = (float) (zOffset + Math.sin(this.neckSegment.rotateAngleX) * 10.0D);

			yOffset2 = (float) (yOffset2 - Math.cos(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);

			xOffset = (float) (xOffset - Math.sin(this.neckSegment.rotateAngleY) * Math.cos(this.neckSegment.rotateAngleX) * 10.0D);

			this.neckSegment.render(partialTick);
		}
		GlStateManager.popMatrix();
	}

	/**
	 * Brings an angle into the range [-180, 180) in steps of 360. For example, 370 becomes 10 and
	 * -190 becomes 170. The loops run once per 360 degrees of excess.
	 */
	private float wrapDegrees(double n) {
		for (; n >= 180.0D; n -= 360.0D) {

		}
		for (; n < -180.0D; n += 360.0D) {

		}
		return (float) n;
	}

}
