package unnamed;

/**
 * Result of drawText: line counts and whether the text needs scrolling.
 */
public final class RenderState
{
   public int totalLines = 0;
   public int visibleLines = 0;
   public boolean scrollable = false;
   public boolean indented = false;


   public RenderState()
   {
   }
}
