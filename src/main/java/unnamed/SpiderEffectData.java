/*
 * Holds one effect id for a spider spawn; 0 means none.
 */
package unnamed;

import java.util.Random;

public class SpiderEffectData implements LivingData
{
    public int effectId;

    public void randomizeEffect(Random random)
    {
        // nextInt(5) gives 0 to 4. Both 0 and 1 pick speed, so speed comes up 2 times in 5 and
        // each other effect 1 in 5.
        int i = random.nextInt(5);

        if (i <= 1)
        {
            effectId = KeyMapping.speedEffect.effectId;
        }
        else if (i <= 2)
        {
            effectId = KeyMapping.strengthEffect.effectId;
        }
        else if (i <= 3)
        {
            effectId = KeyMapping.instantHealthEffect.effectId;
        }
        else if (i <= 4)
        {
            effectId = KeyMapping.nightVisionEffect.effectId;
        }
    }
}
