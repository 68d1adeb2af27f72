package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-font text renderer. For char ch, colorKeys[ch*2] is its x offset in fontImage and
 * colorKeys[ch*2+1] its width. In the text, 'ç' opens and closes tags, 'ó' separates words and 'æ'
 * ends a line.
 */
public final class FrameRenderer
{
   public int[] colorKeys;

   public IntQueue glyphIndexList = new IntQueue();
   public Image fontImage = null;
   public static char[] textData;
   public MenuItem[] fontEntries = null;
   private Image cachedImage = null;
   private IntStack paletteCounter = new IntStack();
   public int lastColor = 0;
   public static int paletteSlot = 0;

   public FrameRenderer(String imageName, int[] colors)
   {
      // Any failure is swallowed, leaving fontImage null.
      try
      {
         loadFont(imageName, colors);
         
         resetPalette();
      } catch (Exception e)
      {
         return;
      }
   }

   /**
    * The stack holds colors of nested color tags; paletteSlot is always the bottom entry.
    */
   private void resetPalette()
   {
      paletteCounter = new IntStack();
      paletteCounter.push(paletteSlot);
      recolor(paletteSlot);
   }

   /**
    * Pixel 0 is taken as background; every other pixel index is recorded as a glyph pixel for
    * later recoloring.
    */
   private void loadFont(String imageName, int[] colorKeys)
   {
      try
      {
         this.colorKeys = colorKeys;
         fontImage = Image.createImage(imageName);
         int[] rgb = new int[fontImage.getWidth() * fontImage.getHeight()];
         fontImage.getRGB(rgb, 0, fontImage.getWidth(), 0, 0, fontImage.getWidth(), fontImage.getHeight());
         int l = rgb.length;
         int minColor = rgb[0];
         for (int index = 0; index < l; index++)
         {
            if (rgb[index] == minColor) continue;
            glyphIndexList.push(index);
         }
      } catch (Exception e)
      {
         return;
      }
   }

   public final void recolor(int color)
   {
      // Adds full alpha to a 24-bit RGB value, e.g. 0x336699 becomes 0xFF336699.
      color += 0xff000000;
      // The image is rebuilt only when the color differs from the last one applied.
      if (lastColor != color)
      {
         int[] rgb = new int[fontImage.getWidth() * fontImage.getHeight()];
         fontImage.getRGB(rgb, 0, fontImage.getWidth(), 0, 0, fontImage.getWidth(), fontImage.getHeight());
         glyphIndexList.rewind();
         int index = 0;
         while ((index = glyphIndexList.pop()) != -1)   rgb[index] = color;
         // Alpha is processed, so background transparency is kept.
         fontImage = Image.createRGBImage(rgb, fontImage.getWidth(), fontImage.getHeight(), true);
         lastColor = color;
      }
   }

   private int glyphWidth(int chIndex)
   {
      // Only 256 width pairs exist; other chars get a fixed width of 10.
      if (chIndex < 0 || chIndex > 255) return 10;
      return colorKeys[chIndex * 2 + 1];
   }

   private int glyphHeight(int chIndex)
   {
      if (chIndex < 0 || chIndex > 255) return 0;
      return fontImage.getHeight();
   }

   /**
    * Reads the value after "C" and two more chars up to a quote, e.g. C='0xff0000' gives
    * "0XFF0000". Upper-casing lets "0x" match "0X".
    */
   private void applyColorTag(StringBuffer value)
   {
      int newcolor = 0;
      String color = value.toString().toUpperCase();
      int jdx = 0;
      int len = color.length();
      String lit = "";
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
      // A tag repeating the current color closes it and restores the previous one; any other color
      // is pushed.
      if (newcolor != (numColor = paletteCounter.peek()))
      {
         numColor = newcolor;
         paletteCounter.push(newcolor);
      } else
      {
         if (paletteCounter.size > 0) paletteCounter.pop();
         numColor = paletteCounter.peek();
      }
      recolor(numColor);
   }

   /**
    * Collects the tag name after 'ç' up to the next 'ç' or space; count is the index of that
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
         // Comparison stops at the shorter length, so an empty name matches the first tag.
         for (int k = 0; k < ScriptTags.scriptTags.length; k++)
         {
            if (matchesPrefix(buffer, ScriptTags.scriptTags[k]))
            {
               tagData.index = k;
               break;
            }
         }
         tagData.count = localIndex;
      return tagData;
   }

   /**
    * Tags 0 and 1 end a block, 7 changes color, 4 places an image. Callers pass the clip width as
    * cliph and the line start as wrapLeft.
    */
   private ScriptTags layoutToken(Graphics g, int x2, int x1, int cliph, int clipy, int clipx,
      int clipHeight, int wrapLeft, int y1, StringBuffer wordBuffer, int index, boolean paint)
   {
      ScriptTags tagData = readToken(index);
      index = tagData.count;
      if ((tagData.index == 1) || (tagData.index == 0))
      {
         tagData.count++;
         return tagData;
      } 
      if (tagData.index == 7)
      {
         // Pending text is drawn first so it keeps the old color; the line goes on after it.
         tagData.posX = wrapLeft;
         if (wordBuffer.length() >= 1)
         {
            tagData.posX = layoutWord(g, wordBuffer, x2, x1, wrapLeft, y1, paint, clipx, clipy, cliph, clipHeight).posX;
            wordBuffer.setLength(0);
         }
         StringBuffer color = readUntil(index, 'ç');
         int length = color.length();
         applyColorTag(color);
         // Skips the tag body and its closing 'ç'.
         tagData.count = index + length + 1;
      } else if (tagData.index == 4)
      {
            if (wordBuffer.length() >= 1)
            {
               layoutWord(g, wordBuffer, x2, x1, wrapLeft, y1, paint, clipx, clipy, cliph, clipHeight);
               y1 += glyphHeight(0);
            }
        StringBuffer imgtag = readUntil(index, 'ç');
         // Skips the tag body and its closing 'ç'.
         index = index + imgtag.length() + 1;
         TagParser imgTag = new TagParser(imgtag);
         if (imgTag.tagA.length() == 0) imgTag.tagA = "M";
        cachedImage = findImage(imgTag.tagT);
            int offsetX = 0;
            char alignIndex = imgTag.tagA.charAt(0);
            switch (alignIndex)
            {
                case 'M':
                default:
                    // Centred, e.g. width 176 and a 40-px image gives clipx + 68.
                    offsetX = clipx + (cliph / 2 - cachedImage.getWidth() / 2);
                    break;
                case 'R':
                    offsetX = clipx + cliph - cachedImage.getWidth();
                    break;
                case 'L':
                     offsetX = clipx + 1;
                    break;
            }
            // Anchor 20 is Graphics.TOP | Graphics.LEFT.
            if (g != null) g.drawImage(cachedImage, offsetX, y1, 20);
            y1 = y1 + cachedImage.getHeight() + 1;
            // The next line starts at the left edge for alignment 2, otherwise at the right edge.
            tagData.posX = (x2 == 2) ? clipx : clipx + cliph;
            tagData.posY = y1;
            tagData.count = index;
      }
      return tagData;
   }
    
   private ScriptTags layoutWord(Graphics g, StringBuffer word, int alignment,
      int initialTextHeight, int x, int y, boolean draw, int clipx, int clipy, int cliph, int clipHeight)
   {
      ScriptTags scriptData = new ScriptTags();
      int index;
      int jdx = 1;
      int size = word.length();
   
      index = 0;
      if ((alignment == 3) & (initialTextHeight == 1)) index = size - 1;

      while (jdx != 0)
      {
         char tmp = word.charAt(index);
         int idx = index;
         if ((alignment == 3) & (initialTextHeight == 1))
         {
            if (tmp < '\u00f7') x = x - (glyphWidth(word.charAt(idx)));
               index--;
            if (index < 0) jdx = 0;
            drawGlyph(g, draw, y, x, clipx, clipy, cliph, clipHeight, word.charAt(idx));
         } else if (initialTextHeight == 0)
         {
            if (tmp < '\u00f7') x = x - (glyphWidth(word.charAt(idx)));
               index++;
            if (index > size - 1) jdx = 0;
            drawGlyph(g, draw, y, x, clipx, clipy, cliph, clipHeight, word.charAt(idx));
         } else if (alignment == 2)
         {
            drawGlyph(g, draw, y, x, clipx, clipy, cliph, clipHeight, word.charAt(idx));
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
    * the text is only measured. The alignment argument shifts the start up by that many lines;
    * tags 2 and 3 switch the text direction.
    */
   public final RenderState drawText(Graphics g, int clipX, int clipY, int width, int height, boolean draw, int alignment, char[] textData, boolean reset)
   {
      ScriptTags scriptData = new ScriptTags();
      int index = 0;
      RenderState renderState = new RenderState();
      int alignLeft = 2;
      if (textData != null)
      {
         this.textData = textData;
      }
      else textData = this.textData;
      if (reset) resetPalette();
      scriptData.posX = clipX + width;
      // E.g. alignment 2 with a 12-px font starts 24 px above clipY.
      scriptData.posY = clipY - alignment * (glyphHeight(0));
      scriptData.graphics = g;
      int clipx = 0;
      int clipy = 0;
      int clipw = 0;
      int cliph = 0;
      // The caller's clip is saved here and restored after drawing.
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
         if (textData[index] == 'ç')
         {
            ScriptTags tData = readToken(index);
            index = tData.count;
            if (tData.index == 2) alignLeft = 2;
            else if (tData.index == 3) alignLeft = 3;
            else if ((tData.index == 0) || (tData.index == 1))
            {
               scriptData = layoutLine(scriptData.graphics, clipX, clipY, height, width, scriptData.posX, scriptData.posY,
                  tData.index, alignLeft, index, draw, true);
               index = scriptData.count;
            }
         }
         index++;
      }
      if (g != null)
      {
         g.setClip(clipx, clipy, clipw, cliph);
      }
      // E.g. a final posY 120 px below clipY with a 12-px font gives 10 lines.
      renderState.totalLines = ((scriptData.posY - clipY) / (glyphHeight(0)));
      renderState.visibleLines = height / (glyphHeight(0));
        
	glyphHeight(0);
        glyphHeight(0);
        if (renderState.totalLines > renderState.visibleLines)
            {
                renderState.scrollable = true;
                }else {
                    renderState.scrollable = false;
                }
        if (alignment > 0)
            {
                renderState.indented = true;
                }else {
                    renderState.indented = false;
                }
        System.gc();
      return renderState;
   }

   /**
    * Wraps text into lines no wider than clipWidth, drawing each line as it completes.
    */
   private ScriptTags layoutLine(Graphics g, int clipX, int clipY, int clipHeight, int clipWidth, int posX, int posY, int tokenIndex,
         int alignment, int startIndex, boolean draw, boolean size)
   {
      ScriptTags scriptData = new ScriptTags();
      int tWidth;
      boolean fin = false;
      tWidth = 0;
      // Right-to-left lines count the space between clipX and posX as already used.
      int allTotalWidth = (alignment == 2) ? 0 : clipWidth - (Math.abs(posX - clipX));
      int allPosX = (alignment == 2) ? clipX : posX;
      int allPosY = posY;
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
                  tWidth +=glyphWidth(textData[index]);
                  index++;
                  continue;
               }
               if (textData[index] == 'ó')
               {
                  if (((tWidth + allTotalWidth) + glyphWidth('\u00f3')) <= clipWidth)
                  {
                     allTotalWidth = allTotalWidth + tWidth + glyphWidth('\u00f3');
                     line.append(word);
                     line.append('ó');
                     word = new StringBuffer();
                     tWidth = 0;
                     index++;
                     continue;
                  }
                  // The word does not fit: index goes back to its start so it begins the next
                  // line.
                  index -= word.length() + 1;
                  word = new StringBuffer();
                  // A word that with its separator is wider than the whole line is split, taking
                  // chars up to clipWidth minus four separator widths.
                  if ((tWidth + glyphWidth('\u00f3') > clipWidth) & (allTotalWidth == 0))
                  {
                     int temp = 0;
                     for (index--; (temp < clipWidth - (glyphWidth('\u00f3') * 4)) && index < textData.length;)
                     {
                        index++;
                        line.append(textData[index]);
                        temp += glyphWidth(textData[index]);
                     }
                  }
               } else if (textData[index] == 'ç')
               {
                  ScriptTags tokenData = layoutToken(g, alignment, tokenIndex, clipWidth, clipY, clipX, clipHeight, allPosX, allPosY, line, index, draw);
                  index = tokenData.count;
                  if ((tokenData.index != 0) && (tokenData.index != 1))
                  {
                     if (tokenData.index == 7) allPosX = tokenData.posX;
                     if (tokenData.index == 4)
                     {
                        tWidth = 0;
                        allTotalWidth = 0;
                        line = new StringBuffer();
                        allPosX = tokenData.posX;
                        allPosY = tokenData.posY;
                     }
                     index++;
                     continue;
                  }
                  // Tags 0 and 1 end the block after this line is drawn.
                  fin = true;
               }
            }
            // end of line: draw the collected text with the word still pending and move to the
            // next line
            tWidth = allTotalWidth = 0;
            line.append(word);
            word = new StringBuffer();
            if (line.length() >= 1)
            {
               ScriptTags wordData = layoutWord(g, line, alignment, tokenIndex, allPosX, allPosY, draw, clipX, clipY, clipWidth, clipHeight);
               allPosX = wordData.posX;
               allPosY = wordData.posY;
            }
            if (fin) break lines;
            allPosY = allPosY + (glyphHeight(0));
            allPosX = (alignment == 2) ? clipX : clipX + clipWidth;
            line = new StringBuffer();
            continue lines;
         }
      }
      scriptData.posX = allPosX;
      scriptData.posY = allPosY;
      // One less, because drawText increments index after this returns.
      scriptData.count = index - 1;
      scriptData.graphics = g;
      return scriptData;
   }

   private Image findImage(String value)
   {
      int lim = fontEntries.length;
      for (int x = 0; x < lim; x++)
      {
         // Returns null when no label equals value.
         if (fontEntries[x].label.compareTo(value) == 0) return fontEntries[x].icon;
      }
      return null;
   }
    
   private static StringBuffer readUntil(int index, char trigger)
   {
      StringBuffer buffer = new StringBuffer();
      for (index++; index < textData.length && textData[index] != trigger; index++)   buffer.append(textData[index]);
      return buffer;
   }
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

   private void drawGlyph(Graphics g, boolean draw, int posY, int posX, int clipx, int clipy, int clipw, int cliph, char ch)
   {
      // Chars above 255 have no glyph and show the word separator's cell.
      if (ch > 255) ch = '\u00f3';

      // When drawing, only glyphs lying inside the clip vertically, with 3 px of slack, are drawn.
      if (draw && ((posY >= clipy) & (posY + glyphHeight(0) <= (clipy + cliph + 3))))
      {
         // Clip to the glyph's width, then shift the font image left by its offset so only that
         // glyph shows.
         if (g != null) g.setClip(posX, posY, colorKeys[ch * 2 + 1], fontImage.getHeight());
         else
            return;
      } else if (!draw)
      {
         if (g != null) g.setClip(posX, posY, colorKeys[ch * 2 + 1], fontImage.getHeight());
         else
            return;
      } else
         return;
      g.drawImage(fontImage, posX - colorKeys[ch * 2], posY, 20);
      g.setClip(clipx, clipy, clipw, cliph);
   }
   
}
