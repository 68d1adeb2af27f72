/*
 * Holds drawText's result: line counts and whether scrolling is possible.
 */
package unnamed;

public final class RenderState
{
   public int remainingLines = 0;
   public int visibleLines = 0;
   public boolean canScrollDown = false;
   public boolean canScrollUp = false;


   public RenderState()
   {
   }
}
