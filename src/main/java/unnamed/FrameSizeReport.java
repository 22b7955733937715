/*
 * Crash-report section that lists the pixel count of each mip level of one frame, so that a
 * failing mipmap generation shows which sizes it received.
 */
package unnamed;

import java.util.concurrent.Callable;

class FrameSizeReport implements Callable
{

    final BakedModel sprite;

    final int[][] frameData;

    FrameSizeReport(BakedModel sprite, int[][] framedata)
    {
        this.sprite = sprite;
        this.frameData = framedata;
    }

    /**
     * Joins the counts with the separator string, putting a placeholder where a level is null;
     * levels of 256 and 64 pixels followed by a null level give three entries.
     */
    public String getFrameSizes()
    {
        StringBuilder stringbuilder = new StringBuilder();
        int[][] aint = this.frameData;
        int i = aint.length;

        for (int j = 0; j < i; ++j)
        {
            int[] aint1 = aint[j];

            if (stringbuilder.length() > 0)
            {
                stringbuilder.append(q.q[~0x1f0d & 0xfda]);
            }

            stringbuilder.append(aint1 == null ? (Object)e.q[0x196f & 0x474f] : (Object)Integer.valueOf(aint1.length));
        }

        return stringbuilder.toString();
    }

    /**
     * Called by the crash report when it renders this section.
     */
    @Override
    public Object call()
    {
        return this.getFrameSizes();
    }
}
