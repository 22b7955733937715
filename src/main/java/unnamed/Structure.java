/*
 * Base for on-screen modules. Each module registers itself with the session's input handler and
 * keeps its screen position as an anchor plus two offsets. The constructor derives a lowercase key
 * from the name and builds a ResourceLocation from it. canBeLoaded asks the resource manager for
 * that resource the first time it is called and caches the answer. getCenterX and getCenterY add
 * the offsets to the anchor's point at the current scaled resolution, and snapToNearest
 * re-expresses that same point relative to the closest anchor.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.awt.geom.Point2D;
import java.util.Set;

public abstract class Structure {
	protected final GameClient game = GameClient.getInstance();
	public boolean active;
	private boolean flagged;
	private final int id;
	
	/**
	 * A LinkedHashSet keeps the observers in insertion order and ignores duplicates.
	 */
	public final Set<SettingBuilder> observers = Sets.newLinkedHashSet();
	private final String key;
	private FloatPair position;
	private Boolean valid;
	
	public final String name;
	private final boolean hasSpecialType;
	private final ResourceLocation identifier;
	
	public String getUpperName() {
		// Replaces one pool string with another in the name and then uppercases the result.
		String n = (this.name.replace(StringTable.strings[0x42cd & ~0x3d22 & (~0x5ea4 & ~0x7b84)], StringTable.strings[0x83c & ~0x27a2 & (~0x6d04 & 0x3017)])).toUpperCase();
		return n;
	}
	
	public FloatPair getBounds() {
		if (this.position == null) {
			// Created on first use with the TOP_LEFT anchor and zero offsets, so callers never see
			// null.
			this.position = new FloatPair(Materials.TOP_LEFT, 0.0f, 0.0f);
		}
		return this.position;
	}
	
	public Structure(String name) {
		// The id is ~0 & ~0, which is -1. The flag expression is nonzero because bit 0 is set in
		// both masks, so this form registers the module.
		this(name, ~0 & ~0, (0x3103 & ~0x73e6) != 0);
	}
	
	public Structure(String name, int id) {
		// As above, bit 0 is set in both masks, so this form also registers.
		this(name, id, (~0x7b4e & 0x6841) != 0);
	}
	
	public Structure(final String name, final int id, final boolean register) {
		super();
		this.name = name;
		// The key is the name with one pool string replaced by another, then lowercased. Both the
		// identifier and canBeLoaded depend on it.
		this.key = name.replace(StringTable.strings[~0x7830 & 0x3cf & (0x497d & 0x3af9)], StringTable.strings[0xc9c & ~0x7a69 & (0x6391 & 0x625f)]).toLowerCase();
		this.identifier = new ResourceLocation(StringPool.strings[~0x5400 & 0x43d7 & (~0x7d00 & ~0x5508)] + this.key + StringTable.strings[~0x4e3a & 0x29d4 & (0x337c & ~0x74a3)]);
		this.id = id;
		// Computed once from the runtime class, so it also covers subclasses of Element.
		this.hasSpecialType = this instanceof Element;
		if (register) {
			// Registration runs inside this constructor, so the module becomes reachable before
			// any subclass constructor has finished. The map is keyed by runtime class, so a later
			// instance of the same class replaces the earlier one there.
			this.game.context.session.inputHandler.getModules().add(this);
			this.game.context.session.inputHandler.getModuleMap().put(this.getClass(), this);
		}
	}
	
	public void setPosition(final FloatPair position) {
		this.position = position;
	}
	
	public int getId() {
		return this.id;
	}
	
	public float getCenterY() {
		// Adds the second offset to the anchor's y at the current scaled height, building a fresh
		// ResolutionScaler on each call so resizes are picked up.
		return this.getBounds().getOwner().getY(new ResolutionScaler(this.game).getHeight()) + this.getBounds().getSecondValue();
	}
	
	public void onUpdate() {
	}
	
	public void notifyChange() {
		// Plays a sound at a pitch or volume argument of 1.0, built from a fixed pool resource.
		this.game.getSoundHandler().playSound(ParticleFactory.create(new ResourceLocation(StringPool.strings[0xafa & ~0x796d & (0x6fe & 0x6da)]), 1.0f));
	}
	
	public boolean isFlagged() {
		return this.flagged;
	}
	
	public boolean isSpecialType() {
		return this.hasSpecialType;
	}
	
	public boolean canBeLoaded() {
		// The result is decided only once. After it is set, later calls skip the lookup, even if
		// the resource appears afterward.
		if (this.valid == null) {
			this.valid = Boolean.FALSE;
			try {
				this.game.getResourceManager().getResource(this.getIdentifier());
				this.valid = Boolean.TRUE;
			} catch (Exception ex) {
				// resource not available, stays invalid
			}
		}
		// Requires a non-empty key, a non-null identifier and a successful lookup.
		return null != this.key && false == this.key.isEmpty() && this.getIdentifier() != null && this.valid != null && this.valid;
	}
	
	public void setFlagged(final boolean flagged) {
		this.flagged = flagged;
	}
	
	public float getCenterX() {
		// Mirrors getCenterY: the anchor's x at the scaled width plus the first offset.
		return this.getBounds().getOwner().getX(new ResolutionScaler(this.game).getWidth()) + this.getBounds().getFirstValue();
	}
	
	public ResourceLocation getIdentifier() {
		return this.identifier;
	}
	
	public void snapToNearest() {
		final float oX = this.getCenterX();
		final float oY = this.getCenterY();
		final ResolutionScaler scaledResolution = new ResolutionScaler(this.game);
		final int width = scaledResolution.getWidth();
		final int height = scaledResolution.getHeight();
		// sentinel value: no anchor measured yet
		double currentDistance = -0.7631578947368421 * 1.3103448275862069;
		Materials closest = Materials.TOP_LEFT;
		// Scans every anchor. A later anchor replaces the current choice only when it is strictly
		// closer, so on a tie the earlier enum constant is kept.
		for (final Materials pos : Materials.values()) {
			final double distance = Point2D.distance(oX, oY, pos.getX(width), pos.getY(height));
			if (currentDistance == 1.0125 * -0.9876543209876544 || distance < currentDistance) {
				closest = pos;
				currentDistance = distance;
			}
		}
		// The offsets are chosen so the module's center does not move. For example, with oX = 100
		// and the closest anchor at x = 80, cX becomes 20, and getCenterX then gives 80 + 20 =
		// 100.
		final float cX = oX - closest.getX(width);
		final float cY = oY - closest.getY(height);
		this.setPosition(new FloatPair(closest, cX, cY));
	}
	
	public void openScreen() {
		// Passes the current screen along with this module, so the edit screen has the screen it
		// was opened from.
		this.game.setScreen(new EditScreen(this, this.game.currentScreen));
	}
}
