/*
 * Owns every live particle, grouped by render layer 0 to 3 and by whether the particle is fully
 * opaque, plus a separate list of effects tracked on entities. Particles arrive through
 * createParticle, which looks up a factory registered by particle id, or directly through
 * addParticle and the block effect helpers. addParticle caps each list and merges duplicate flat
 * particles. tickAll advances every list and drops dead entries, renderAll draws layers 0 to 2
 * with shared blend state, and renderLitParticles draws layer 3. A throw while ticking or
 * rendering a particle becomes a crash report carrying the particle and its layer.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ParticleManager {
   /**
    * clearAll replaces this when the world changes, and each factory receives it for every new
    * particle.
    */
   protected World world;
   private final TextureManager textureManager;
   private final Random random;
   private static final ResourceLocation PARTICLE_TEXTURE = new ResourceLocation(MessageStrings.strings[0x436e & ~0x6720]);
   /**
    * Effects bound to an entity. tickAll ticks them after the particle lists and removes them once
    * dead, and clearAll empties them.
    */
   private final List trackedEffects;
   /**
    * Maps a particle id to its factory. A later registerFactory call with the same id replaces the
    * earlier factory.
    */
   private final Map factories;
   /**
    * Indexed as [layer][mask]. The layer is getFxLayer (0 to 3), and the mask is 1 for alpha
    * exactly 1.0 and 0 otherwise. The constructor creates all eight lists and nothing reassigns
    * them.
    */
   private final List[][] particles;

   private void tickLayer(int layer) {
      // Ticks the layer's translucent list first, then its opaque list.
      for(int mask = 0; mask < 2; ++mask) {
         this.tickList(this.particles[layer][mask]);
      }

   }

   public void addEffect(Entity entity, ParticleType type) {
      this.trackedEffects.add(new TrackedEffect(this.world, entity, type));
   }

   /**
    * Searches all four layers, so the caller does not need to know the particle's layer. The
    * particle moves only in a layer whose from list contains it.
    */
   private void moveParticle(ParticleEffect particle, int from, int to) {
      for(int layer = 0; layer < 4; ++layer) {
         if (this.particles[layer][from].contains(particle)) {
            this.particles[layer][from].remove(particle);
            this.particles[layer][to].add(particle);
         }
      }

   }

   /**
    * Moves a particle from the opaque list (1) to the translucent list (0) in whichever layer
    * holds it.
    */
   public void moveToDead(ParticleEffect particle) {
      this.moveParticle(particle, 1, 0);
   }

   /**
    * Several ids share a factory class. For example, SUSPENDED_DEPTH and TOWN_AURA both get a
    * GravityParticleFactory.
    */
   private void registerDefaultFactories() {
      this.registerFactory(ParticleType.EXPLOSION_NORMAL.getParticleId(), new ExplosionParticleFactory());
      this.registerFactory(ParticleType.WATER_BUBBLE.getParticleId(), new BubbleParticleFactory());
      this.registerFactory(ParticleType.WATER_SPLASH.getParticleId(), new SplashParticleFactory());
      this.registerFactory(ParticleType.WATER_WAKE.getParticleId(), new FishWakeParticleFactory());
      this.registerFactory(ParticleType.WATER_DROP.getParticleId(), new RainParticleFactory());
      this.registerFactory(ParticleType.SUSPENDED.getParticleId(), new SuspendParticleFactory());
      this.registerFactory(ParticleType.SUSPENDED_DEPTH.getParticleId(), new GravityParticleFactory());
      this.registerFactory(ParticleType.CRIT.getParticleId(), new CritParticleFactory());
      this.registerFactory(ParticleType.CRIT_MAGIC.getParticleId(), new MagicCritParticleFactory());
      this.registerFactory(ParticleType.SMOKE_NORMAL.getParticleId(), new SmokeParticleFactory());
      this.registerFactory(ParticleType.SMOKE_LARGE.getParticleId(), new LargeSmokeParticleFactory());
      this.registerFactory(ParticleType.SPELL.getParticleId(), new SpellParticleFactory());
      this.registerFactory(ParticleType.SPELL_INSTANT.getParticleId(), new InstantSpellParticleFactory());
      this.registerFactory(ParticleType.SPELL_MOB.getParticleId(), new MobSpellParticleFactory());
      this.registerFactory(ParticleType.SPELL_MOB_AMBIENT.getParticleId(), new AmbientMobSpellParticleFactory());
      this.registerFactory(ParticleType.SPELL_WITCH.getParticleId(), new WitchSpellParticleFactory());
      this.registerFactory(ParticleType.DRIP_WATER.getParticleId(), new WaterDripParticleFactory());
      this.registerFactory(ParticleType.DRIP_LAVA.getParticleId(), new LavaDripParticleFactory());
      this.registerFactory(ParticleType.VILLAGER_ANGRY.getParticleId(), new AngryVillagerParticleFactory());
      this.registerFactory(ParticleType.VILLAGER_HAPPY.getParticleId(), new ColoredGravityParticleFactory());
      this.registerFactory(ParticleType.TOWN_AURA.getParticleId(), new GravityParticleFactory());
      this.registerFactory(ParticleType.NOTE.getParticleId(), new NoteParticleFactory());
      this.registerFactory(ParticleType.PORTAL.getParticleId(), new PortalParticleFactory());
      this.registerFactory(ParticleType.ENCHANTMENT_TABLE.getParticleId(), new EnchantmentTableParticleFactory());
      this.registerFactory(ParticleType.FLAME.getParticleId(), new FlameParticleFactory());
      this.registerFactory(ParticleType.LAVA.getParticleId(), new LavaParticleFactory());
      this.registerFactory(ParticleType.FOOTSTEP.getParticleId(), new FootstepParticleFactory());
      this.registerFactory(ParticleType.CLOUD.getParticleId(), new CloudParticleFactory());
      this.registerFactory(ParticleType.REDSTONE.getParticleId(), new RedstoneParticleFactory());
      this.registerFactory(ParticleType.SNOWBALL.getParticleId(), new SnowballParticleFactory());
      this.registerFactory(ParticleType.SNOW_SHOVEL.getParticleId(), new SnowShovelParticleFactory());
      this.registerFactory(ParticleType.SLIME.getParticleId(), new SlimeParticleFactory());
      this.registerFactory(ParticleType.HEART.getParticleId(), new HeartParticleFactory());
      this.registerFactory(ParticleType.BARRIER.getParticleId(), new FlatParticleFactory());
      this.registerFactory(ParticleType.ITEM_CRACK.getParticleId(), new ItemCrackParticleFactory());
      this.registerFactory(ParticleType.BLOCK_CRACK.getParticleId(), new BlockCrackParticleFactory());
      this.registerFactory(ParticleType.BLOCK_DUST.getParticleId(), new BlockDustParticleFactory());
      this.registerFactory(ParticleType.EXPLOSION_HUGE.getParticleId(), new HugeExplosionParticleFactory());
      this.registerFactory(ParticleType.EXPLOSION_LARGE.getParticleId(), new LargeExplosionParticleFactory());
      this.registerFactory(ParticleType.FIREWORKS_SPARK.getParticleId(), new FireworkSparkParticleFactory());
      this.registerFactory(ParticleType.MOB_APPEARANCE.getParticleId(), new MobAppearanceParticleFactory());
   }

   public ParticleManager(World world, TextureManager textureManager) {
      this.trackedEffects = Lists.newArrayList();
      this.particles = new List[4][];
      this.random = new Random();
      this.factories = Maps.newHashMap();
      this.world = world;
      this.textureManager = textureManager;

      // All eight lists are created up front, so every other method can index
      // particles[layer][mask] without null checks.
      for(int layer = 0; layer < 4; ++layer) {
         this.particles[layer] = new List[2];

         for(int mask = 0; mask < 2; ++mask) {
            this.particles[layer][mask] = Lists.newArrayList();
         }
      }

      // The defaults are registered from the constructor, so a later registerFactory call for the
      // same id replaces a default.
      this.registerDefaultFactories();
   }

   /**
    * Draws only layer 3, using camera axes computed from the entity's yaw and pitch in degrees
    * (0.017453292 converts degrees to radians). Unlike renderAll, it sets no GL state, begins no
    * buffer and uploads nothing.
    */
   public void renderLitParticles(Entity entity, float partialTicks) {
      float cosYaw = MathHelper.cos(entity.rotationYaw * 0.017453292F);
      float sinYaw = MathHelper.sin(entity.rotationYaw * 0.017453292F);
      float rotationYZ = -sinYaw * MathHelper.sin(entity.rotationPitch * 0.017453292F);
      float rotationXY = cosYaw * MathHelper.sin(entity.rotationPitch * 0.017453292F);
      float cosPitch = MathHelper.cos(entity.rotationPitch * 0.017453292F);

      for(int mask = 0; mask < 2; ++mask) {
         List list = this.particles[3][mask];
         // Empty lists are skipped before the shared buffer is fetched.
         if (!list.isEmpty()) {
            VertexBuilder buffer = BufferedRenderer.getDefault().getBuffer();

            for(int index = 0; index < list.size(); ++index) {
               ParticleEffect particle = (ParticleEffect)list.get(index);
               particle.renderQuads(buffer, entity, partialTicks, cosYaw, cosPitch, sinYaw, rotationYZ, rotationXY);
            }
         }
      }

   }

   public void registerFactory(int id, ParticleEffectFactory factory) {
      this.factories.put(id, factory);
   }

   public void addToLive(ParticleEffect particle) {
      this.moveParticle(particle, 0, 1);
   }

   /**
    * Returns null when no factory is registered for the id or the factory returns null. Otherwise
    * the particle has already been passed to addParticle, which may still drop it.
    */
   public ParticleEffect createParticle(int id, double x, double y, double z, double motionX, double motionY, double motionZ, int... params) {
      ParticleEffectFactory factory = (ParticleEffectFactory)this.factories.get(id);
      if (factory != null) {
         ParticleEffect particle = factory.createParticle(id, this.world, x, y, z, motionX, motionY, motionZ, params);
         if (particle != null) {
            this.addParticle(particle);
            return particle;
         }
      }

      return null;
   }

   // Resets the age of a flat particle already at the same position instead of adding a duplicate.
   private boolean mergeFlatParticle(ParticleEffect particle, List list) {
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ParticleEffect existing = (ParticleEffect)iterator.next();
         // Positions must match exactly as doubles. Only FlatParticle entries are considered, and
         // the first match wins.
         if (existing instanceof FlatParticle && particle.posX == existing.posX && particle.posY == existing.posY && particle.posZ == existing.posZ) {
            existing.age = 0;
            return true;
         }
      }

      return false;
   }

   public void addParticle(ParticleEffect particle) {
      // Null is ignored, and a FireworkSparkParticle is accepted only while
      // DisplayManager.isDebugGl() is true.
      if (particle != null && (!(particle instanceof FireworkSparkParticle) || DisplayManager.isDebugGl())) {
         int layer = particle.getFxLayer();
         // Only alpha exactly 1.0 selects the opaque list (mask 1), so an alpha of 0.99 goes to
         // list 0.
         int mask = particle.getAlpha() != 1.0F ? 0 : 1;
         // When the list is at the configured limit, the oldest entry (index 0) is dropped first,
         // one per call. This happens even if the new particle then merges instead of being added.
         if (this.particles[layer][mask].size() >= ClientCore.getInstance().session.worldState.particleLimit.getInt()) {
            this.particles[layer][mask].remove(0);
         }

         // A flat particle that matches an existing one only resets that one's age and is not
         // added.
         if (!(particle instanceof FlatParticle) || !this.mergeFlatParticle(particle, this.particles[layer][mask])) {
            this.particles[layer][mask].add(particle);
         }
      }

   }

   /**
    * For any non-air block, spawns 4x4x4 = 64 block particles at cell centres 0.125, 0.375, 0.625
    * and 0.875 along each axis. Each moves outward from the block centre by its offset, so the
    * lowest corner cell gets motion (-0.375, -0.375, -0.375).
    */
   public void addBlockDestroyEffects(GridVector pos, BlockState2 state) {
      boolean notAir = state.getBlock().getMaterial() != Material.AIR;
      if (notAir) {
         // The particles use the state returned by getStateForPlacement for this world and
         // position, not the state passed in.
         state = state.getBlock().getStateForPlacement(state, this.world, pos);

         for(int i = 0; i < 4; ++i) {
            for(int j = 0; j < 4; ++j) {
               for(int k = 0; k < 4; ++k) {
                  double x = (double)pos.getX() + ((double)i + 0.5D) / 4.0D;
                  double y = (double)pos.getY() + ((double)j + 0.5D) / 4.0D;
                  double z = (double)pos.getZ() + ((double)k + 0.5D) / 4.0D;
                  this.addParticle((ParticleEffect)(new BlockParticle(this.world, x, y, z, x - (double)pos.getX() - 0.5D, y - (double)pos.getY() - 0.5D, z - (double)pos.getZ() - 0.5D, state)).setBlockPos(pos));
               }
            }
         }
      }

   }

   /**
    * Any throwable from tickMotion becomes a crash report with one section for the particle's
    * toString and one for its layer. It is rethrown as a WrappedException, so the rest of that
    * tick pass does not run.
    */
   private void tickParticle(ParticleEffect particle) {
      try {
         particle.tickMotion();
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.createFrom(throwable, MessageStrings.strings[0x5468 & 0x49]);
         DebugReport category = report.addCategory(MessageStrings.strings[~0x6bb6 & 0x40e9]);
         int layer = particle.getFxLayer();
         category.addSection(MessageStrings.strings[~0x77b4 & 0x15e], new ParticleToStringCallable(this, particle));
         category.addSection(MessageStrings.strings[0x84b & 0x76f], new ParticleLayerCallable(this, layer));
         throw new WrappedException(report);
      }
   }

   /**
    * Totals all eight particle lists, not the tracked effects, and appends the count to a table
    * string.
    */
   public String getStatistics() {
      int count = 0;

      for(int layer = 0; layer < 4; ++layer) {
         for(int mask = 0; mask < 2; ++mask) {
            count += this.particles[layer][mask].size();
         }
      }

      return NameTable.strings[0x50 & ~0x5a69] + count;
   }

   /**
    * Dead particles are collected and removed after the loop so indices stay valid during it.
    * Because the size is read on each pass, particles appended during the loop are also ticked.
    */
   private void tickList(List list) {
      ArrayList dead = Lists.newArrayList();

      for(int index = 0; index < list.size(); ++index) {
         ParticleEffect particle = (ParticleEffect)list.get(index);
         this.tickParticle(particle);
         if (particle.isDead) {
            dead.add(particle);
         }
      }

      list.removeAll(dead);
   }

   /**
    * Spawns one small block particle at a random point inside the block's bounds, inset by the 0.1
    * margin. The coordinate for the given side is then pushed 0.1 outside that face.
    */
   public void addBlockBreakEffect(GridVector pos, Direction side) {
      BlockState2 state = this.world.getBlockState(pos);
      Block block = state.getBlock();
      // Blocks whose getFireSpreadChance is -1 produce no particle.
      if (block.getFireSpreadChance() != -1) {
         int blockX = pos.getX();
         int blockY = pos.getY();
         int blockZ = pos.getZ();
         float margin = 0.1F;
         // With bounds 0 to 1 and a margin of 0.1, x falls in [blockX + 0.1, blockX + 0.9).
         double x = (double)blockX + this.random.nextDouble() * (block.getMaxX() - block.getMinX() - (double)(margin * 2.0F)) + (double)margin + block.getMinX();
         double y = (double)blockY + this.random.nextDouble() * (block.getMaxZ() - block.getMinZ() - (double)(margin * 2.0F)) + (double)margin + block.getMinZ();
         double z = (double)blockZ + this.random.nextDouble() * (block.getMaxY() - block.getMinY() - (double)(margin * 2.0F)) + (double)margin + block.getMinY();
         // At most one of these checks matches, and a null side leaves the random point unchanged.
         if (side == Direction.DOWN) {
            y = (double)blockY + block.getMinZ() - (double)margin;
         }

         if (side == Direction.UP) {
            y = (double)blockY + block.getMaxZ() + (double)margin;
         }

         if (side == Direction.NORTH) {
            z = (double)blockZ + block.getMinY() - (double)margin;
         }

         if (side == Direction.SOUTH) {
            z = (double)blockZ + block.getMaxY() + (double)margin;
         }

         if (side == Direction.WEST) {
            x = (double)blockX + block.getMinX() - (double)margin;
         }

         if (side == Direction.EAST) {
            x = (double)blockX + block.getMaxX() + (double)margin;
         }

         // The motion passed in is zero, then multiplyVelocity(0.2) and scale(0.6) are applied.
         this.addParticle((ParticleEffect)(new BlockParticle(this.world, x, y, z, 0.0D, 0.0D, 0.0D, state)).setBlockPos(pos).multiplyVelocity(0.2F).scale(0.6F));
      }

   }

   /**
    * Draws layers 0 to 2 only. For each non-empty list it sets depth writes (off for translucent
    * list 0, on for opaque list 1), binds the atlas for layer 1 or the particle sheet otherwise,
    * and batches the whole list into one quad draw.
    */
   public void renderAll(Entity entity, float partialTicks) {
      float rotationX = ActiveRenderInfo.getRotationX();
      float rotationZ = ActiveRenderInfo.getRotationZ();
      float rotationYZ = ActiveRenderInfo.getRotationYZ();
      float rotationXZ = ActiveRenderInfo.getRotationXZ();
      float rotationXY = ActiveRenderInfo.getRotationXY();
      // The camera entity's interpolated position goes into static fields that every particle's
      // renderQuads subtracts, so it must be set before any particle is drawn.
      ParticleEffect.interpPosX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
      ParticleEffect.interpPosY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks;
      ParticleEffect.interpPosZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
      GlStateManager.enableBlend();
      // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA. alphaFunc 516 is GL_GREATER with
      // a cutoff of 1/255, so only fully transparent fragments are discarded.
      GlStateManager.blendFunc(770, 771);
      GlStateManager.alphaFunc(516, 0.003921569F);

      for(int layerIndex = 0; layerIndex < 3; ++layerIndex) {
         int layer = layerIndex;

         for(int mask = 0; mask < 2; ++mask) {
            if (!this.particles[layer][mask].isEmpty()) {
               switch(mask) {
               case 0:
                  GlStateManager.depthMask(false);
                  break;
               case 1:
                  GlStateManager.depthMask(true);
               }

               switch(layer) {
               case 1:
                  this.textureManager.bindTexture(TextureAtlas.LOCATION);
                  break;
               default:
                  this.textureManager.bindTexture(PARTICLE_TEXTURE);
               }

               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
               BufferedRenderer tessellator = BufferedRenderer.getDefault();
               VertexBuilder buffer = tessellator.getBuffer();
               // Mode 7 is GL_QUADS, so each particle writes four vertices.
               buffer.begin(7, DefaultVertexFormats.PARTICLE_POSITION_TEX_COLOR_LMAP);

               for(int index = 0; index < this.particles[layer][mask].size(); ++index) {
                  ParticleEffect particle = (ParticleEffect)this.particles[layer][mask].get(index);

                  try {
                     // A throw from any particle becomes a crash report with its toString and
                     // layer name, and the remaining lists are not drawn.
                     particle.renderQuads(buffer, entity, partialTicks, rotationX, rotationXZ, rotationZ, rotationYZ, rotationXY);
                  } catch (Throwable throwable) {
                     CrashReport report = CrashReport.createFrom(throwable, MessageStrings.strings[0x21dc & 0x6d]);
                     DebugReport category = report.addCategory(MessageStrings.strings[0x60ed & 0x35d]);
                     category.addSection(MessageStrings.strings[0x464a & 0x215a], new ParticleDetailsCallable(this, particle));
                     category.addSection(MessageStrings.strings[0x35b & ~0x5b30], new LayerNameCallable(this, layer));
                     throw new WrappedException(report);
                  }
               }

               // The upload happens once per list, after all of its particles are written.
               tessellator.upload();
            }
         }
      }

      // Depth writes are turned back on whatever the last list set, blending is turned off and the
      // alpha cutoff returns to 0.1.
      GlStateManager.depthMask(true);
      GlStateManager.disableBlend();
      GlStateManager.alphaFunc(516, 0.1F);
   }

   /**
    * Switches to the new world and empties all eight particle lists and the tracked effects. The
    * registered factories are kept.
    */
   public void clearAll(World world) {
      this.world = world;

      for(int layer = 0; layer < 4; ++layer) {
         for(int mask = 0; mask < 2; ++mask) {
            this.particles[layer][mask].clear();
         }
      }

      this.trackedEffects.clear();
   }

   /**
    * Ticks layers 0 to 3 in order, then the tracked effects. Dead tracked effects are removed
    * after the loop, the same way tickList handles particles.
    */
   public void tickAll() {
      for(int layer = 0; layer < 4; ++layer) {
         this.tickLayer(layer);
      }

      ArrayList dead = Lists.newArrayList();
      Iterator iterator = this.trackedEffects.iterator();

      while(iterator.hasNext()) {
         TrackedEffect effect = (TrackedEffect)iterator.next();
         effect.tickMotion();
         if (effect.isDead) {
            dead.add(effect);
         }
      }

      this.trackedEffects.removeAll(dead);
   }
}
