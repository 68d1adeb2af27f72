/*
 * Runs as the MIDlet that owns the display and switches between full-screen canvases. startApp()
 * opens the splash, and every Show_ method builds a new canvas, passes this MIDlet to it so the
 * canvas can call the next Show_ method, turns on full-screen mode and makes it current. exit()
 * ends the MIDlet.
 */
package Class_Code;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutCanvas;
import unnamed.SplashCanvas;
import unnamed.GameScreen;
import unnamed.ChapterListScreen;
import unnamed.GameConfig;
import unnamed.GcPage;
import unnamed.AboutCanvas2;
import unnamed.MainMenuCanvas;
import unnamed.SplashCanvas2;

public class SafarYab extends MIDlet {
    /**
     * Fetched once in the constructor and reused by every Show_ method; since each switch builds a
     * fresh screen, state kept across screens must live in static fields.
     */
    public Display display;

    public SafarYab() {
        display = Display.getDisplay(this);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void startApp() {
        Show_Splash();
    }

    public void Show_Splash() {
        SplashCanvas c = new SplashCanvas(this);
        c.setFullScreenMode(true);
        display.setCurrent(c);
    }

    public void Show_MainMenu() {
        MainMenuCanvas c = new MainMenuCanvas(this);
        c.setFullScreenMode(true);
        display.setCurrent(c);
    }
    
    public void Show_SubMenu1() {
        GameConfig c = new GameConfig(this);
        c.setFullScreenMode(true);
        display.setCurrent(c);
    }

    public void Show_SubMenu2() {
        ChapterListScreen submenu = new ChapterListScreen(this);
        submenu.setFullScreenMode(true);
        display.setCurrent(submenu);
    }

    public void Show_TextPage() {
        GameScreen pagemain = new GameScreen(this);
        pagemain.setFullScreenMode(true);
        display.setCurrent(pagemain);
    }

    public void Show_RssPage() {
        AboutCanvas2 pageabout = new AboutCanvas2(this);
        pageabout.setFullScreenMode(true);
        display.setCurrent(pageabout);
    }

    public void Show_aboutPage() {
        AboutCanvas pageabout = new AboutCanvas(this);
        pageabout.setFullScreenMode(true);
        display.setCurrent(pageabout);
    }

    public void Show_gc_class() {
        GcPage c = new GcPage(this);
        c.setFullScreenMode(true);
        display.setCurrent(c);
    }

    public void Show_endprog_class() {
        SplashCanvas2 c = new SplashCanvas2(this);
        c.setFullScreenMode(true);
        display.setCurrent(c);
    }

    public void exit() {
        // notifyDestroyed tells the platform the MIDlet has entered the destroyed state;
        // destroyApp is not called on this path.
        this.notifyDestroyed();
    }
}
