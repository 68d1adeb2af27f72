/*
 * Displays one page of text together with its picture, for the section in
 * MainMenuCanvas.lastSelected, the type in GameConfig.contentType and the entry in
 * ChapterListScreen.selectedPage. Those static values are read during construction, so they must
 * be set before a GameScreen is created. The constructor loads the text bytes and the picture. The
 * first paint loads frame images that depend on the screen width and draws the chrome. Every paint
 * redraws the text through FrameRenderer at scrollOffset and keeps the RenderState it returns.
 * keyPressed uses that state to allow or refuse scrolling. paint uses it to size the scroll gauge
 * on wide screens, or to show the arrows on narrow ones.
 */
package unnamed;

import Class_Code.SafarYab;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends Canvas {
    
    public SafarYab controller;
    /**
     * A flat table handed to FrameRenderer together with the image /BT/1.png. Its layout is
     * defined by FrameRenderer, so the values must stay in step with that image.
     */
    public int
    glyphBounds[]={
        4,14, 27,14, 49,10, 66,10, 84,14,107,14,129,10,146,10,162,9,179,9,195,9,212,9,230,7,244,7,258,7,274,6,289,7,303,7,
        317,7,333,6,347,10,366,11,384,4,395,5,409,10,427,11,446,5,458,7,474,10,493,11,511,5,524,6,538,6,551,9,568,7,583,7,
        598,8,613,9,630,9,647,7,662,9,677,9,694,9,711,7,726,8,741,9,758,9,775,7,790,8,805,9,822,9,839,15,863,16,887,13,907,
        14,930,15,954,16,978,13,998,14,1021,10,1040,12,1059,4,1071,10,1090,11,1108,4,1119,5,1133,7,1149,8,1164,4,1175,5,
        1189,2,1198,3,1209,5,1218,7,1233,10,1252,11,1270,4,1281,5,1294,8,1311,9,1326,4,1337,5,1349,7,1363,8,1379,9,1395,8,
        1411,12,1431,12,1450,7,1464,7,1479,12,1499,12,1518,7,1532,7,1547,11,1565,4,1576,5,1588,5,1601,5,1613,5,1626,5,1639,
        6,1652,7,1666,6,1679,7,1694,10,1713,12,1732,5,1743,5,1756,5,1768,5,1780,6,1794,5,1806,6,1819,5,1832,5,1843,8,1858,7,
        1873,8,1888,8,1904,7,1919,7,1933,8,1949,8,1965,4,1977,5,1990,7,2005,6,2019,10,2037,8,2053,9,2070,7,2085,9,2102,8,2117,
        8,2132,8,2147,8,2163,8,2178,12,2197,8,2212,8,2227,7,2242,7,2254,7,2267,6,2278,7,2291,7,2303,6,2312,7,2325,7,2339,2,
        2346,4,2355,6,2368,2,2376,10,2391,7,2404,7,2416,7,2429,7,2442,5,2452,6,2463,5,2473,7,2486,6,2498,10,2513,6,2525,6,
        2537,6,2549,6,2560,7,2572,7,2584,7,2596,7,2608,7,2620,7,2632,7,2644,7,2656,7,2667,3,2673,6,2681,7,2690,6,2698,6,2708,
        5,2716,6,2725,6,2734,6,2742,4,2752,2,2764,5,2776,9,2792,8,2807,12,2827,10,2843,10,2860,7,2873,6,2886,6,2897,6,2909,9,
        2924,9,2940,9,2957,3,2969,3,2979,6,2992,7,3004,7,3016,13,3036,3,3048,3,3059,4,3071,9,3095,9,3110,5,3126,5,3138,5,3149,
        7,3163,7,3178,9,3194,13,3214,13,3234,9,3252,13,3273,13,3294,13,3314,8,3328,8,3343,10,3360,11,3377,9,3389,1,3411,2,3434,
        13,3452,4,3464,11,3481,8,3496,5,3509,13,3529,5,3544,10,3561,9,3578,9,3594,5,3603,4,3611,2,3616,4,3623,2,3637,5,3645,7,
        3655,5,3663,5,3670,4,3676,6,3686,7,3695,5,3703,3
    };
    /**
     * Field initializers run in textual order, so glyphBounds must stay declared above this line;
     * otherwise FrameRenderer would receive null.
     */
    public FrameRenderer textRenderer = new FrameRenderer("/BT/1.png",this.glyphBounds);
    public char pageText[];
    /**
     * Colours that '*' cycles through; the starting index 4 selects the last of the five entries.
     */
    public int palette[] = {
        0xFF000000,
        0xFCFF0000,
        0xFF00FF00,
        0xFF0000FF,
        0xFFFFFFFF
    };
    public int paletteIndex = 4;
    /**
     * Replaced on every paint; keyPressed always acts on the state from the most recent paint.
     */
    public RenderState renderState = new RenderState();
    public int scrollOffset = 0;
    public static int marginRight = 16;
    public static int marginBottom = 0;
    public int clipX = 25, clipY = 37;
    /**
     * Both sizes are computed once, from the canvas size and the static margins at construction
     * time. Later changes to either are not picked up.
     */
    public int clipWidth=this.getWidth()-this.clipX-marginRight;
    public int clipHeight=this.getHeight()-this.clipY-marginBottom;
    
    /**
     * Used only as the upper bound that loadPage accepts for pageIndex.
     */
    public int pageCount = 6;
    /**
     * The page index starts equal to pageCount, which is the upper bound that loadPage accepts.
     */
    public int pageIndex = this.pageCount;
    
    public Image upArrow, downArrow;
    public Image[] images = new Image[4];
    public boolean firstPaint = true;
    /**
     * Height of the scroll-gauge thumb, recomputed on each paint from the lines the renderer
     * reports as remaining.
     */
    public int gaugeHeight;
    /**
     * Moves one pixel per scroll step, in step with scrollOffset, and shifts the thumb's top edge.
     */
    public int gaugeOffset = 0;
    
    public GameScreen(SafarYab controller) {
        System.gc();
        this.controller = controller;
        // Loads the page here, so the text and the picture are ready before the first paint.
        this.loadPage();
    }
    
    private void drawFrame(Graphics g) { 
        try {
            // The width picks the frame style. From 231 to 249 a top image is drawn. Above 230 a
            // gauge background and a bottom image are loaded. At 230 or less the up and down
            // arrows are used instead. At exactly 250, neither the top image nor the rounded
            // border is drawn.
            if(this.getWidth()>230 & this.getWidth()<250)
               images[0]=Image.createImage("/MP/sl3"); 
            if(this.getWidth()>230) {
                images[2]=Image.createImage("/MP/scl");
                images[1] = Image.createImage("/BTP/downnegar.png");
            }else{
               upArrow=Image.createImage("/MP/up");
               downArrow=Image.createImage("/MP/down");
            }
            // The title image for the page is chosen by a two-letter code for each of the sections
            // 1 to 8. Any other value loads no title image.
            switch(MainMenuCanvas.lastSelected) {
                case(1):
                    images[3] = Image.createImage("/BTP/HN/ES-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(2):
                    images[3] = Image.createImage("/BTP/HN/MA-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(3):
                    images[3] = Image.createImage("/BTP/HN/FA-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(4):
                    images[3] = Image.createImage("/BTP/HN/KE-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(5):
                    images[3] = Image.createImage("/BTP/HN/HO-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(6):
                    images[3] = Image.createImage("/BTP/HN/YA-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(7):
                    images[3] = Image.createImage("/BTP/HN/QE-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
                case(8):
                    images[3] = Image.createImage("/BTP/HN/KI-" + GameConfig.contentType +"-" + ChapterListScreen.selectedPage + ".png");break;
            }
        }catch(IOException e){e.printStackTrace();}
        g.setColor(69,148,165);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        if(this.getWidth()>230 & this.getWidth()<250)
            g.drawImage(images[0],10,5,Graphics.TOP|Graphics.LEFT);
        else if(this.getWidth()>250){  
          g.setColor(255,255,255);
          g.drawRoundRect(5,5,this.getWidth()-10,this.getHeight()-23,15,15);
        }
        if(this.getWidth()>230)
           g.drawImage(images[1],0,this.getHeight()-images[1].getHeight()-20,Graphics.TOP|Graphics.LEFT);
        g.drawImage(MainMenuCanvas.menuIcons[3],this.getWidth()-MainMenuCanvas.menuIcons[3].getWidth()-16,7,Graphics.TOP|Graphics.LEFT);
        g.drawImage(images[3],this.getWidth()-images[3].getWidth()-43,7,Graphics.TOP|Graphics.LEFT);
        for(int x=0;x<this.getWidth();) {
            g.drawImage(MainMenuCanvas.menuIcons[1],x,this.getHeight()-20,Graphics.TOP|Graphics.LEFT);x+=60;
        }
        g.drawImage(MainMenuCanvas.menuIcons[4],2,this.getHeight()-19,Graphics.TOP|Graphics.LEFT);
        // Applies the starting colour once; after this, only the '*' key recolours.
        this.textRenderer.recolor(palette[paletteIndex]);
    }   
    
    public final void paint(Graphics g) {
        if(this.firstPaint){this.drawFrame(g);this.firstPaint = false;}
        // This clip starts at clipX, clipY with width - 38 and height - 58, independent of
        // clipWidth and clipHeight. Together with the full-screen fill below, it repaints only the
        // text area.
        g.setClip(this.clipX,this.clipY,this.getWidth()-38,this.getHeight()-58);
        g.setColor(69,148,165);
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        // The returned state replaces the old one and carries the scroll flags and remainingLines
        // for this paint.
        this.renderState = this.textRenderer.drawText(g,this.clipX,this.clipY,this.clipWidth,this.clipHeight,
          true,this.scrollOffset,this.pageText,false
        );
        // Example: with content type 1 and remainingLines 20, the thumb is 130 pixels high. More
        // remaining text gives a shorter thumb.
        if(GameConfig.contentType == 1)
           this.gaugeHeight = 150 - this.renderState.remainingLines;
        else
           this.gaugeHeight = 140 - this.renderState.remainingLines;
        if(this.getWidth()>230) {
          g.drawImage(images[1],0,this.getHeight()-images[1].getHeight()-20,Graphics.TOP|Graphics.LEFT);
          // scroll gauge on the left edge
          g.setClip(15,19,11,210);
          g.setColor(69,147,165);
          g.fillRect(0,0,this.getWidth(),this.getHeight());
          g.drawImage(images[2],10,19,Graphics.TOP|Graphics.LEFT);
          g.setColor(255,255,255);
          g.fillRoundRect(16,38+this.gaugeOffset,8,this.gaugeHeight,7,7);
        }else{
          // On narrow screens the left 18x170 strip is cleared. Each arrow appears only when the
          // renderer reports room to scroll that way.
          g.setClip(0,0,18,170);
          g.setColor(69,147,165);
          g.fillRect(0,0,this.getWidth(),this.getHeight());
          if(this.renderState.canScrollUp) {
              g.drawImage(this.upArrow,0,10,Graphics.TOP|Graphics.LEFT);
          }
          if(this.renderState.canScrollDown) {
              g.drawImage(this.downArrow,-3,this.getHeight()-this.downArrow.getHeight()-30,Graphics.TOP|Graphics.LEFT);
          }
        }
    }   
    
    /**
     * Loads the raw text bytes for the current section and page, and registers the page's single
     * picture with the renderer. If the picture fails to load, the exception is swallowed and
     * textRenderer.pictures keeps its earlier value. An out-of-range pageIndex is clamped and
     * nothing is loaded.
     */
    private void loadPage() {
        // The starting value pageIndex == pageCount passes this check. A value outside
        // 0..pageCount is clamped to the nearer end, and nothing is loaded.
        if(this.pageIndex < 0 || this.pageIndex > this.pageCount) {
            this.pageIndex = (this.pageIndex > this.pageCount) ? this.pageCount : 0;
            return;
        }
        // All eight cases follow one pattern: text from /BT/<code>/, a picture from /BTP/<code>/,
        // and the same type and entry suffix.
        switch(MainMenuCanvas.lastSelected) {
            case(1):
                this.pageText = readResource("/BT/ES/ES-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                // Only the picture load is guarded here; readResource handles its own failures.
                // The picture is wrapped in a one-entry MenuItem array whose label is its file
                // name, and that array replaces textRenderer.pictures.
                try{Image[] pictures = {Image.createImage("/BTP/ES/ES-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"ES-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(2):
                this.pageText = readResource("/BT/MA/MA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/MA/MA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"MA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(3):
                this.pageText = readResource("/BT/FA/FA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/FA/FA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"FA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(4):
                this.pageText = readResource("/BT/KE/KE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/KE/KE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"KE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(5):
                this.pageText = readResource("/BT/HO/HO-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/HO/HO-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"HO-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(6):
                this.pageText = readResource("/BT/YA/YA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/YA/YA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"YA-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(7):
                this.pageText = readResource("/BT/QE/QE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/QE/QE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"QE-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
            case(8):
                this.pageText = readResource("/BT/KI/KI-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".SFC");
                try{Image[] pictures = {Image.createImage("/BTP/KI/KI-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg")};String[] names = {"KI-" + GameConfig.contentType + "-" + ChapterListScreen.selectedPage + ".jpg"};MenuItem[] items = new MenuItem[1];for(int i=0;i<items.length;i++){items[i]=new MenuItem();items[i].icon=pictures[i];items[i].label=names[i];}textRenderer.pictures = items;}catch(Exception ex){}break;
        }
    }
    
     private char[] readResource(String fileName) { char[] chars=new char[1];try{
        InputStream stream = this.getClass().getResourceAsStream(fileName);
        // The stream is read to its end in chunks, whatever available() reports and however much
        // each read() returns.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        for (int n; (n = stream.read(chunk)) != -1;) out.write(chunk, 0, n);
        byte[] buffer = out.toByteArray();
        stream.close();
        // Each byte becomes exactly one char, with no charset decoding.
        chars = bytesToChars(buffer);
     }catch(Exception e4){e4.printStackTrace();}
     return chars;
    }

    // maps signed bytes to unsigned char values
    private static char[] bytesToChars(byte[] bytes){
         char[] chars = new char[bytes.length];
         for(int i = 0; i < bytes.length; i++) {
            if(bytes[i] < 0) {
                // Example: the byte -56 becomes the char 256 - 56 = 200, so every value falls in
                // 0..255.
                chars[i] = (char) (256+bytes[i]);
            }else{
                chars[i] = (char) bytes[i];
            }
         }
         return chars;
     }
    
    public final void keyPressed(int eventKey) {
        int gameAction = this.getGameAction(eventKey);
        // Scrolling only happens when the last paint reported room. Because of the else, a key
        // that is DOWN is never also tested as UP.
        if(gameAction == Canvas.DOWN && this.renderState.canScrollDown) {
            this.scrollOffset++;
            this.gaugeOffset++;
        }else 
        if(gameAction == Canvas.UP && this.renderState.canScrollUp) {
            this.scrollOffset--;
            this.gaugeOffset--;
        }
        // '*' cycles the text colour
        if(eventKey == Canvas.KEY_STAR) {
            // The index wraps after the last entry: with five colours, 4 > 3 gives 0, and any
            // other index advances by one.
            this.paletteIndex = (this.paletteIndex > this.palette.length-2) ? 0 : this.paletteIndex+1;
            this.textRenderer.recolor(palette[paletteIndex]);
        }
        if(eventKey==-6|gameAction==Canvas.RIGHT){
            // The right key or soft key -6 returns to the controller's submenu.
            this.controller.Show_SubMenu2();System.gc();
        }
        // Repaints after every key, including keys that change nothing.
        this.repaint();
    }
    
    public final void keyRepeated(int evtKey){
        // A held key repeats the press, so holding an arrow scrolls continuously.
        this.keyPressed(evtKey);
    }
    
}
