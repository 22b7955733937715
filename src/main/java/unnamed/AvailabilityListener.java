package unnamed;

/**
 * Told when an asset the client fetched in the background is ready as a texture.
 */
public interface AvailabilityListener
{
    void available(ResourceLocation location);
}
