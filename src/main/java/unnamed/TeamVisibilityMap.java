/*
 * Maps each NameVisibility ordinal to the case number switched on in canRenderName: 1 always, 2
 * never, 3 hide for other teams, 4 hide for own team. Slots left at 0 hit the default. Each store
 * catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing class
 * setup.
 */
package unnamed;

final class TeamVisibilityMap
{
    static final int[] visibilityMap;
    
    static {
        visibilityMap = new int[NameVisibility.values().length];
        try {
        	TeamVisibilityMap.visibilityMap[NameVisibility.ALWAYS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
        	TeamVisibilityMap.visibilityMap[NameVisibility.NEVER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
        	TeamVisibilityMap.visibilityMap[NameVisibility.HIDE_FOR_OTHER_TEAMS.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
        	TeamVisibilityMap.visibilityMap[NameVisibility.HIDE_FOR_OWN_TEAM.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
    }
}
