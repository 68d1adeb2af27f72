/*
 * Lays out and draws tagged text with a bitmap font inside a clip box, or only measures it when
 * the Graphics is null. Loading records which font pixels are not background, so each color change
 * repaints just those pixels into a new image. drawText scans the shared text for tags and hands
 * each block to layoutLine, which wraps words to the box width and sends inline tags to
 * layoutToken. Finished runs go through layoutWord to drawGlyph, and a color stack tracks nested
 * color tags across these calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-font text renderer. For char ch, glyphBounds[ch*2] is its x offset in fontImage and
 * glyphBounds[ch*2+1] its width. In the text, 'ç' opens and closes tags, 'ó' separates words and
 * 'æ' ends a line.
 */
public final class FrameRenderer
{
   public int[] glyphBounds;

   /**
    * Row-major indices of every font pixel whose color differs from the top-left pixel; recolor
    * repaints only these.
    */
   public IntQueue glyphPixels = new IntQueue();
   /**
    * Replaced by a recolored copy on each color change; stays null if loading fails.
    */
   public Image fontImage = null;
   /**
    * Static, so the text last given to drawText is shared by every instance.
    */
   public static char[] textData;
   public MenuItem[] pictures = null;
   private Image picture = null;
   private IntStack colorStack = new IntStack();
   public int lastColor = 0;
   /**
    * Static and shared; resetColors places it at the bottom of a fresh color stack.
    */
   public static int baseColor = 0;

   /**
    * Exceptions end construction quietly, so the renderer may be left without a usable font image.
    */
   public FrameRenderer(String imageName, int[] glyphBounds)
   {
      try
      {
         loadFont(imageName, glyphBounds);
         
         resetColors();
      } catch (Exception e)
      {
         return;
      }
   }

   /**
    * The stack holds colors of nested color tags; baseColor is always the bottom entry.
    */
   private void resetColors()
   {
      colorStack = new IntStack();
      colorStack.push(baseColor);
      recolor(baseColor);
   }

   /**
    * The top-left pixel is taken as background and every other pixel index is queued. A failure
    * returns early, with only the steps already done in effect.
    */
   private void loadFont(String imageName, int[] glyphBounds)
   {
      try
      {
         this.glyphBounds = glyphBounds;
         fontImage = Image.createImage(imageName);
         int[] rgb = new int[fontImage.getWidth() * fontImage.getHeight()];
         fontImage.getRGB(rgb, 0, fontImage.getWidth(), 0, 0, fontImage.getWidth(), fontImage.getHeight());
         int l = rgb.length;
         int minColor = rgb[0];
         for (int index = 0; index < l; index++)
         {
            if (rgb[index] == minColor) continue;
            glyphPixels.push(index);
         }
      } catch (Exception e)
      {
         return;
      }
   }

   /**
    * Adds full alpha and repaints only when the result differs from lastColor; as lastColor starts
    * at 0, the first call always repaints.
    */
   public final void recolor(int color)
   {
      color += 0xff000000;
      if (lastColor != color)
      {
         int[] rgb = new int[fontImage.getWidth() * fontImage.getHeight()];
         // Pixels come from the current image, so background pixels keep their loaded values
         // through every recolor.
         fontImage.getRGB(rgb, 0, fontImage.getWidth(), 0, 0, fontImage.getWidth(), fontImage.getHeight());
         glyphPixels.rewind();
         int index = 0;
         while ((index = glyphPixels.pop()) != -1)   rgb[index] = color;
         fontImage = Image.createRGBImage(rgb, fontImage.getWidth(), fontImage.getHeight(), true);
         lastColor = color;
      }
   }

   private int glyphWidth(int chIndex)
   {
      if (chIndex < 0 || chIndex > 255) return 10;
      return glyphBounds[chIndex * 2 + 1];
   }

   /**
    * Every glyph is as tall as the font image, so callers pass 0 to get the line height.
    */
   private int glyphHeight(int chIndex)
   {
      if (chIndex < 0 || chIndex > 255) return 0;
      return fontImage.getHeight();
   }

   /**
    * The literal is the chars from three past each 'C' up to the next single quote. With 0X it is
    * read as hex after its first two chars, otherwise as decimal, and a non-number throws
    * NumberFormatException. A color unlike the stack top opens a level; the same color again
    * closes it and returns to the color below.
    */
   private void applyColorTag(StringBuffer value)
   {
      int newcolor = 0;
      String color = value.toString().toUpperCase();
      int jdx = 0;
      int len = color.length();
      String lit = "";
      // lit is never cleared, so the chars found after every 'C' are joined before parsing.
      for (int idx = 0; idx < len; idx++)
      {
         if (color.charAt(idx) == 'C')
         {
            jdx = idx;
            jdx += 3;
            for (; jdx < len && color.charAt(jdx) != '\'';)
            {
               lit = new StringBuffer().append(lit).append(String.valueOf(color.charAt(jdx))).toString();
               jdx++;
            }
            idx = jdx;
         }
      }
      newcolor = lit.indexOf("0X") != -1 ? Integer.parseInt(lit.substring(2), 16) : Integer.parseInt(lit, 10);
      int numColor;
      // E.g. with stack [base], a tag with 0XFF0000 pushes 16711680 and recolors; the same tag
      // again pops back to [base] and recolors to base.
      if (newcolor != (numColor = colorStack.peek()))
      {
         numColor = newcolor;
         colorStack.push(newcolor);
      } else
      {
         if (colorStack.size > 0) colorStack.pop();
         numColor = colorStack.peek();
      }
      recolor(numColor);
   }

   /**
    * Collects the tag name after 'ç' up to the next 'ç' or space; charIndex is the index of that
    * terminator.
    */
   private ScriptTags readToken(int startIndex)
   {
      ScriptTags tagData = new ScriptTags();
      int localIndex = startIndex;
      StringBuffer buffer = new StringBuffer();
      localIndex++;
      for (;localIndex < textData.length &&
              ((textData[localIndex] != '\u00e7') & (textData[localIndex] != ' ')); localIndex++)
            buffer.append(textData[localIndex]);
         for (int k = 0; k < ScriptTags.scriptTags.length; k++)
         {
            if (matchesPrefix(buffer, ScriptTags.scriptTags[k]))
            {
               tagData.tagIndex = k;
               break;
            }
         }
         tagData.charIndex = localIndex;
      return tagData;
   }

   /**
    * Tags 0 and 1 end a block, 7 changes color, 4 places an image.
    */
   private ScriptTags layoutToken(Graphics g, int alignment, int direction, int clipWidth, int clipy, int clipx,
      int clipHeight, int posX, int posY, StringBuffer line, int index, boolean draw)
   {
      ScriptTags tagData = readToken(index);
      index = tagData.charIndex;
      if ((tagData.tagIndex == 1) || (tagData.tagIndex == 0))
      {
         // Block ends return one past the terminator and leave layoutLine to stop the block.
         tagData.charIndex++;
         return tagData;
      } 
      if (tagData.tagIndex == 7)
      {
         // Pending text is drawn first so it keeps the old color; the line goes on after it.
         tagData.posX = posX;
         if (line.length() >= 1)
         {
            tagData.posX = layoutWord(g, line, alignment, direction, posX, posY, draw, clipx, clipy, clipWidth, clipHeight).posX;
            line.setLength(0);
         }
         StringBuffer color = readUntil(index, 'ç');
         int length = color.length();
         applyColorTag(color);
         tagData.charIndex = index + length + 1;
      } else if (tagData.tagIndex == 4)
      {
            // Text pending before the image is drawn first, and the image goes one line lower.
            if (line.length() >= 1)
            {
               layoutWord(g, line, alignment, direction, posX, posY, draw, clipx, clipy, clipWidth, clipHeight);
               posY += glyphHeight(0);
            }
        StringBuffer imgtag = readUntil(index, 'ç');
         index = index + imgtag.length() + 1;
         TagParser imgTag = new TagParser(imgtag);
         if (imgTag.alignment.length() == 0) imgTag.alignment = "M";
        picture = findImage(imgTag.name);
            int offsetX = 0;
            char alignIndex = imgTag.alignment.charAt(0);
            switch (alignIndex)
            {
                case 'M':
                default:
                    // E.g. clipWidth 176 and a 40-px picture give clipx + 88 - 20 = clipx + 68.
                    offsetX = clipx + (clipWidth / 2 - picture.getWidth() / 2);
                    break;
                case 'R':
                    offsetX = clipx + clipWidth - picture.getWidth();
                    break;
                case 'L':
                     offsetX = clipx + 1;
                    break;
            }
            if (g != null) g.drawImage(picture, offsetX, posY, Graphics.TOP | Graphics.LEFT);
            posY = posY + picture.getHeight() + 1;
            // Text resumes 1 px below the image at the line start: the left edge for alignment 2,
            // the right edge otherwise.
            tagData.posX = (alignment == 2) ? clipx : clipx + clipWidth;
            tagData.posY = posY;
            tagData.charIndex = index;
      }
      return tagData;
   }
    
   /**
    * Draws a non-empty run from x and returns where it ended, with y unchanged. Alignment 3 with
    * direction 1 walks the chars backward while x moves left, so the run reads left to right and
    * ends at x. Direction 0 walks forward while x moves left, so chars read right to left, and
    * alignment 2 otherwise walks forward moving right.
    */
   private ScriptTags layoutWord(Graphics g, StringBuffer word, int alignment,
      int direction, int x, int y, boolean draw, int clipx, int clipy, int clipWidth, int clipHeight)
   {
      ScriptTags scriptData = new ScriptTags();
      int index;
      int jdx = 1;
      int size = word.length();
   
      index = 0;
      if ((alignment == 3) & (direction == 1)) index = size - 1;

      while (jdx != 0)
      {
         char tmp = word.charAt(index);
         int idx = index;
         if ((alignment == 3) & (direction == 1))
         {
            if (tmp < '\u00f7') x = x - (glyphWidth(word.charAt(idx)));
               index--;
            if (index < 0) jdx = 0;
            drawGlyph(g, draw, y, x, clipx, clipy, clipWidth, clipHeight, word.charAt(idx));
         } else if (direction == 0)
         {
            // E.g. x 176 and widths 5 then 6: the first char lands at 171, the second at 165, and
            // 165 is returned.
            if (tmp < '\u00f7') x = x - (glyphWidth(word.charAt(idx)));
               index++;
            if (index > size - 1) jdx = 0;
            drawGlyph(g, draw, y, x, clipx, clipy, clipWidth, clipHeight, word.charAt(idx));
         } else if (alignment == 2)
         {
            drawGlyph(g, draw, y, x, clipx, clipy, clipWidth, clipHeight, word.charAt(idx));
            x = x + (glyphWidth(word.charAt(idx)));
            index++;
            if (index > size - 1) jdx = 0;
         }
      }
      scriptData.posX = x;
      scriptData.posY = y;
      return scriptData;
   }
   /**
    * With draw false, every line is drawn, not only those inside the clip; with a null Graphics
    * the text is only measured. The skippedLines argument shifts the start up by that many lines;
    * tags 2 and 3 switch the text direction.
    */
   public final RenderState drawText(Graphics g, int clipX, int clipY, int width, int height, boolean draw, int skippedLines, char[] textData, boolean reset)
   {
      ScriptTags scriptData = new ScriptTags();
      int index = 0;
      RenderState renderState = new RenderState();
      int alignment = 2;
      if (textData != null)
      {
         // A non-null argument replaces the shared text; null reuses what the last call stored.
         this.textData = textData;
      }
      else textData = this.textData;
      if (reset) resetColors();
      scriptData.posX = clipX + width;
      // E.g. skippedLines 2 with a 12-px font starts 24 px above clipY.
      scriptData.posY = clipY - skippedLines * (glyphHeight(0));
      scriptData.graphics = g;
      int clipx = 0;
      int clipy = 0;
      int clipw = 0;
      int cliph = 0;
      // The caller's clip is saved and restored afterwards, since drawGlyph reshapes the clip for
      // each glyph.
      if (g != null)
      {
         clipx = g.getClipX();
         clipy = g.getClipY();
         clipw = g.getClipWidth();
         cliph = g.getClipHeight();
         g.setClip(clipX, clipY, width, height);
      }
      for (; index < textData.length;)
      {
         // Only tags act at this level and text outside a block is skipped. Tags 2 and 3 set the
         // alignment for later blocks, and tags 0 and 1 lay out a block whose direction is that
         // tag's number.
         if (textData[index] == 'ç')
         {
            ScriptTags tData = readToken(index);
            index = tData.charIndex;
            if (tData.tagIndex == 2) alignment = 2;
            else if (tData.tagIndex == 3) alignment = 3;
            else if ((tData.tagIndex == 0) || (tData.tagIndex == 1))
            {
               scriptData = layoutLine(scriptData.graphics, clipX, clipY, height, width, scriptData.posX, scriptData.posY,
                  tData.tagIndex, alignment, index, draw, true);
               index = scriptData.charIndex;
            }
         }
         index++;
      }
      if (g != null)
      {
         g.setClip(clipx, clipy, clipw, cliph);
      }
      // E.g. font 12, clipY 20, final posY 200 and height 120 give 15 remaining and 10 visible
      // lines, so canScrollDown is true.
      renderState.remainingLines = ((scriptData.posY - clipY) / (glyphHeight(0)));
      renderState.visibleLines = height / (glyphHeight(0));
        if (renderState.remainingLines > renderState.visibleLines)
            {
                renderState.canScrollDown = true;
                }else {
                    renderState.canScrollDown = false;
                }
        if (skippedLines > 0)
            {
                renderState.canScrollUp = true;
                }else {
                    renderState.canScrollUp = false;
                }
        System.gc();
      return renderState;
   }

   /**
    * Lays out one block from just after its opening tag, wrapping at 'ó' separators and breaking
    * at 'æ'. line holds words and separators waiting to be drawn, word holds the word being read,
    * and lineWidth is the width already used on the current line.
    */
   private ScriptTags layoutLine(Graphics g, int clipX, int clipY, int clipHeight, int clipWidth, int posX, int posY, int direction,
         int alignment, int startIndex, boolean draw, boolean size)
   {
      ScriptTags scriptData = new ScriptTags();
      int wordWidth;
      boolean fin = false;
      wordWidth = 0;
      // On the right side the used width is the distance from posX to the right edge: clipX 0,
      // clipWidth 176 and posX 150 give 26.
      int lineWidth = (alignment == 2) ? 0 : clipWidth - (Math.abs(posX - clipX));
      int lineX = (alignment == 2) ? clipX : posX;
      int lineY = posY;
      StringBuffer line = new StringBuffer();
      StringBuffer word = new StringBuffer();
      int index = startIndex;
      lines:
      for (; index < textData.length - 1;)
      {
         index++;
         while (true)
         {
            if (index < textData.length)
            {
               if ((textData[index] != 'ó') & (textData[index] != 'æ') & (textData[index] != 'ç'))
               {
                  word.append(textData[index]);
                  wordWidth +=glyphWidth(textData[index]);
                  index++;
                  continue;
               }
               if (textData[index] == 'ó')
               {
                  // E.g. with clipWidth 176, lineWidth 150 and separator 4, a 20-px word fits at
                  // 174 and joins the line, but a 24-px word does not.
                  if (((wordWidth + lineWidth) + glyphWidth('\u00f3')) <= clipWidth)
                  {
                     lineWidth = lineWidth + wordWidth + glyphWidth('\u00f3');
                     line.append(word);
                     line.append('ó');
                     word = new StringBuffer();
                     wordWidth = 0;
                     index++;
                     continue;
                  }
                  // A word that does not fit is re-read on the next line: index steps back before
                  // it and the flush below ends this line.
                  index -= word.length() + 1;
                  word = new StringBuffer();
                  // A word that with its separator is wider than the whole line is split, taking
                  // chars up to clipWidth minus four separator widths.
                  if ((wordWidth + glyphWidth('\u00f3') > clipWidth) & (lineWidth == 0))
                  {
                     int temp = 0;
                     // The chars taken are flushed on this line and scanning resumes after the
                     // last one, so the rest of the word starts the next line.
                     for (index--; (temp < clipWidth - (glyphWidth('\u00f3') * 4)) && index < textData.length;)
                     {
                        index++;
                        line.append(textData[index]);
                        temp += glyphWidth(textData[index]);
                     }
                  }
               } else if (textData[index] == 'ç')
               {
                  ScriptTags tokenData = layoutToken(g, alignment, direction, clipWidth, clipY, clipX, clipHeight, lineX, lineY, line, index, draw);
                  index = tokenData.charIndex;
                  if ((tokenData.tagIndex != 0) && (tokenData.tagIndex != 1))
                  {
                     // After a color tag the line continues from where the text drawn before it
                     // ended.
                     if (tokenData.tagIndex == 7) lineX = tokenData.posX;
                     if (tokenData.tagIndex == 4)
                     {
                        wordWidth = 0;
                        lineWidth = 0;
                        line = new StringBuffer();
                        lineX = tokenData.posX;
                        lineY = tokenData.posY;
                     }
                     index++;
                     continue;
                  }
                  fin = true;
               }
            }
            // end of line: draw the collected text with the word still pending and move to the
            // next line
            wordWidth = lineWidth = 0;
            // An 'æ', a block end and the end of the text all reach this flush.
            line.append(word);
            word = new StringBuffer();
            if (line.length() >= 1)
            {
               ScriptTags wordData = layoutWord(g, line, alignment, direction, lineX, lineY, draw, clipX, clipY, clipWidth, clipHeight);
               lineX = wordData.posX;
               lineY = wordData.posY;
            }
            if (fin) break lines;
            lineY = lineY + (glyphHeight(0));
            // The next line is one font height lower and starts at the alignment's edge.
            lineX = (alignment == 2) ? clipX : clipX + clipWidth;
            line = new StringBuffer();
            continue lines;
         }
      }
      scriptData.posX = lineX;
      scriptData.posY = lineY;
      // For a block end, index is one past the closing tag's terminator, so this returns the
      // terminator.
      scriptData.charIndex = index - 1;
      scriptData.graphics = g;
      return scriptData;
   }

   /**
    * Linear search for an exact label match; null when none matches.
    */
   private Image findImage(String value)
   {
      int lim = pictures.length;
      for (int x = 0; x < lim; x++)
      {
         if (pictures[x].label.compareTo(value) == 0) return pictures[x].icon;
      }
      return null;
   }
    
   private static StringBuffer readUntil(int index, char trigger)
   {
      StringBuffer buffer = new StringBuffer();
      for (index++; index < textData.length && textData[index] != trigger; index++)   buffer.append(textData[index]);
      return buffer;
   }
    /**
     * Compares only the overlapping length, so "ab" matches "abc" and the reverse, and an empty
     * buffer matches any entry.
     */
    private static boolean matchesPrefix(StringBuffer value, char[] symbol)
   {
      boolean val;
      val = true;
      int length = value.length();
      int mlen = symbol.length;
      for (int jdx = 0; jdx < length && jdx < mlen; jdx++)
      {
         if (value.charAt(jdx) != symbol[jdx])
         {
            val = false;
            break;
         }
      }
      return val;
   }

   /**
    * Draws one glyph by clipping to its cell and drawing the whole font image shifted left by the
    * glyph's x offset; the clip is then set to the passed box.
    */
   private void drawGlyph(Graphics g, boolean draw, int posY, int posX, int clipx, int clipy, int clipw, int cliph, char ch)
   {
      // Chars above 255 have no glyph and show the word separator's cell.
      if (ch > 255) ch = '\u00f3';

      // With draw true, glyphs whose row is outside the box, allowing 3 px below it, are skipped.
      // With draw false all are drawn, and a null Graphics draws nothing.
      if (draw && ((posY >= clipy) & (posY + glyphHeight(0) <= (clipy + cliph + 3))))
      {
         if (g != null) g.setClip(posX, posY, glyphBounds[ch * 2 + 1], fontImage.getHeight());
         else
            return;
      } else if (!draw)
      {
         if (g != null) g.setClip(posX, posY, glyphBounds[ch * 2 + 1], fontImage.getHeight());
         else
            return;
      } else
         return;
      // E.g. offset 40 at posX 100 puts the image at 60, so its column 40 lands at 100.
      g.drawImage(fontImage, posX - glyphBounds[ch * 2], posY, Graphics.TOP | Graphics.LEFT);
      g.setClip(clipx, clipy, clipw, cliph);
   }
   
}
