package unnamed;

/**
 * What a player does to an entity, as sent to the server; AT_POSITION carries the point of the
 * entity's box that was used. The order is the wire order.
 */
public enum EntityEffectType {
    INTERACT,
    ATTACK,
    AT_POSITION;
}
