/*
 * Drives the running MIDlet through Phone, pressing keys and polling until the expected screen or
 * field value appears. One MIDlet serves every test in the class, so each test starts and ends on
 * the main menu and leaves that screen for the next. The helpers chain the steps: openSection
 * moves down the main menu and opens a section. openRow moves within that section and opens a
 * chapter list. moveTo and drawnAt check the selector and scroll position after a key. Static
 * fields such as lastSelected, contentType and selectedPage record choices that the tests read
 * after moving on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.DOWN;
import static unnamed.Phone.LEFT_SOFT;
import static unnamed.Phone.RIGHT;
import static unnamed.Phone.SELECT;
import static unnamed.Phone.STAR;
import static unnamed.Phone.UP;
import static unnamed.Phone.await;
import static unnamed.Phone.press;
import static unnamed.Phone.until;

import java.util.Arrays;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.TextMessage;

import org.junit.BeforeClass;
import org.junit.Test;

import sms.SmsStandIn;

/** Class_Code.SafarYab in MicroEmulator, 176x220: each test begins and ends on the main menu. */
public class NavigationTest {
    /**
     * Captured once, before the splash can be replaced, so the splash test works whatever order
     * the tests run in.
     */
    private static Displayable firstScreen;

    @BeforeClass
    public static void startMidlet() {
        Phone.start(176, 220);
        // until polls every 20 ms and fails after 15 seconds with the screen then showing.
        until("a first screen", () -> Phone.current() != null);
        firstScreen = Phone.current();
    }

    @Test
    public void splashHandsOverToMainMenu() {
        assertTrue(firstScreen instanceof SplashCanvas);
        await(MainMenuCanvas.class);
    }

    @Test
    public void mainMenuMovesWrapsAndOpensASection() {
        MainMenuCanvas menu = await(MainMenuCanvas.class);
        select(menu, DOWN, 2);
        select(menu, UP, 1);
        // Up from item 1 wraps to item 10, and Down from 10 wraps back to 1.
        select(menu, UP, 10);
        select(menu, DOWN, 1);
        select(menu, DOWN, 2);
        select(menu, DOWN, 3);
        press(SELECT, GameConfig.class);
        // Opening item 3 records it in lastSelected; RIGHT leaves the section.
        assertEquals(3, MainMenuCanvas.lastSelected);
        press(RIGHT, MainMenuCanvas.class);
    }

    @Test
    public void mainMenuDrawsItsItemsOnAPaintWithNoKeyPressed() {
        MainMenuCanvas menu = await(MainMenuCanvas.class);
        // Waits until loopIndex is 11, then paints once more with no key pressed; the F0F0F0 item
        // colour must appear in that paint.
        until("the menu drawn", () -> menu.loopIndex == 11);
        Image screen = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(screen.getGraphics());
        assertTrue(Arrays.stream(Phone.pixels(screen)).anyMatch(pixel -> pixel == 0xFFF0F0F0));
    }

    @Test
    public void sectionMenuScrollsItsListWithTheSelector() {
        GameConfig section = openSection(1);
        // a section whose list has five rows, more than fit under the header
        section.listImage = Image.createImage(150, 150);
        // Forces five rows into a 150x150 list so the list must scroll; Up from row 1 then wraps
        // to row 5.
        section.rowCount = 5;
        for (int row = 2; row <= 5; row++) moveTo(section, DOWN, row);
        for (int row = 4; row >= 1; row--) moveTo(section, UP, row);
        moveTo(section, UP, 5);
        press(RIGHT, MainMenuCanvas.class);
    }

    @Test
    public void sectionMenuWrapsAndOpensTheChosenRow() {
        GameConfig section = openSection(1);
        // Section 1 has two rows, so Down from row 2 wraps to row 1.
        assertEquals(2, section.rowCount);
        press(DOWN);
        until("row 2", () -> section.selectedRow == 2);
        press(DOWN);
        until("row 1 again", () -> section.selectedRow == 1);
        press(DOWN);
        until("row 2 again", () -> section.selectedRow == 2);
        press(SELECT, ChapterListScreen.class);
        // Opening row 2 records 2 in contentType.
        assertEquals(2, GameConfig.contentType);
        press(LEFT_SOFT, GameConfig.class);
        press(RIGHT, MainMenuCanvas.class);
    }

    @Test
    public void chapterListShowsTheRowsChaptersAndOpensOne() {
        openSection(2);
        // In section 2, row 1 lists two chapters and row 2 lists three.
        assertEquals(2, openRow(1).itemCount);
        press(LEFT_SOFT, GameConfig.class);
        ChapterListScreen chapters = openRow(2);
        assertEquals(3, chapters.itemCount);
        press(SELECT, GameScreen.class);
        assertEquals(1, ChapterListScreen.selectedPage);
        press(LEFT_SOFT, ChapterListScreen.class);
        backToMainMenu();
    }

    @Test
    public void textPageReadsItsFileScrollsWithinTheTextAndRecolours() throws Exception {
        openSection(4);
        ChapterListScreen chapters = openRow(2);
        press(DOWN);
        press(DOWN);
        until("chapter 3", () -> chapters.selectedIndex == 3);
        GameScreen page = press(SELECT, GameScreen.class);
        // The page text must equal the resource's bytes, one char per byte.
        assertArrayEquals(Phone.chars("/BT/KE/KE-2-3.SFC"), page.pageText);
        until("the text drawn", () -> page.renderState.remainingLines > 0);
        // Lines left from the top; drawnAt expects this count minus the offset.
        int lines = page.renderState.remainingLines;

        // Keys are handled in order, so Up then Down ends on line 1 only if Up at the top did nothing.
        press(UP);
        press(DOWN);
        drawnAt(page, lines, 1);
        int offset = 1;
        // Each Down scrolls one line until the state says no more lines lie below.
        while (page.renderState.canScrollDown) {
            press(DOWN);
            drawnAt(page, lines, ++offset);
        }
        assertTrue(page.renderState.remainingLines <= page.renderState.visibleLines);
        // Likewise Down then Up ends one line up only if Down at the end did nothing.
        press(DOWN);
        press(UP);
        drawnAt(page, lines, offset - 1);

        // The text starts in palette[4] with full alpha; STAR moves it to palette[0].
        assertEquals(page.palette[4] + 0xff000000, glyphColour(page));
        press(STAR);
        until("the next colour", () -> glyphColour(page) == page.palette[0] + 0xff000000);

        press(RIGHT, ChapterListScreen.class);
        backToMainMenu();
    }

    @Test
    public void aboutPageLoadsItsTextAndPictureAndScrolls() throws Exception {
        MainMenuCanvas menu = await(MainMenuCanvas.class);
        // Up from item 1 wraps to 10, and a second Up reaches item 9, the about page.
        select(menu, UP, 10);
        select(menu, UP, 9);
        press(SELECT);
        AboutCanvas about = await(AboutCanvas.class);
        assertArrayEquals(Phone.chars("/BT/about/about.SFC"), about.aboutText);
        assertEquals("about1.jpg", about.textRenderer.pictures[0].label);
        assertNotNull(about.textRenderer.pictures[0].icon);
        until("the text drawn", () -> about.scrollState.canScrollDown);
        press(DOWN);
        until("one line scrolled", () -> about.scrollY == 1);
        press(LEFT_SOFT, MainMenuCanvas.class);
    }

    @Test
    public void membershipPageSendsTheSmsOncePerSelect() {
        MainMenuCanvas menu = await(MainMenuCanvas.class);
        // Item 10 opens the membership page.
        select(menu, UP, 10);
        press(SELECT);
        AboutCanvas2 membership = await(AboutCanvas2.class);
        until("the text drawn", () -> membership.scrollState.remainingLines > 0);
        int sent = SmsStandIn.SENT.size();
        press(SELECT);
        until("a message sent", () -> SmsStandIn.SENT.size() > sent);
        // Waits half a second more so a second send, if any, would show in the count.
        Phone.pause(500);
        assertEquals(sent + 1, SmsStandIn.SENT.size());
        TextMessage message = (TextMessage) SmsStandIn.SENT.lastElement();
        assertEquals("sms://09000000000:1234", message.getAddress());
        assertEquals("Replay For Safaryab Member", message.getPayloadText());
        press(LEFT_SOFT, MainMenuCanvas.class);
    }

    private static void select(MainMenuCanvas menu, int key, int item) {
        press(key);
        // Waits for the index, since keys are handled on the MIDlet's side.
        until("main-menu item " + item, () -> menu.selectedIndex == item);
    }

    /** From the main menu, opens the section of the given item and waits for its first paint. */
    private static GameConfig openSection(int item) {
        MainMenuCanvas menu = await(MainMenuCanvas.class);
        // Expects the menu to be on item 1, since each Down must land on the next item number.
        for (int i = 2; i <= item; i++) select(menu, DOWN, i);
        GameConfig section = press(SELECT, GameConfig.class);
        // rowCount is set once the section has drawn.
        until("the section drawn", () -> section.rowCount > 0);
        return section;
    }

    /** Presses the key and checks that the row under the selector is the selected one. */
    private static void moveTo(GameConfig section, int key, int row) {
        press(key);
        until("row " + row, () -> section.selectedRow == row);
        // Rows are 30 pixels: the first term is the selector's row on screen and the second is how
        // many rows the list has scrolled. Example: selector one row down in a list scrolled two
        // rows gives 1 + 2 + 1 = 4.
        assertEquals(row, (section.selectedY - section.firstY) / 30 + (section.firstListY - section.listY) / 30 + 1);
    }

    /** From a section menu drawn on row 1, opens the chapter list of the given row. */
    private static ChapterListScreen openRow(int row) {
        GameConfig section = await(GameConfig.class);
        until("the section drawn", () -> section.rowCount > 0);
        // Presses Down row - 1 times without waiting between presses, then waits for the final
        // row.
        for (int i = 2; i <= row; i++) press(DOWN);
        until("row " + row, () -> section.selectedRow == row);
        ChapterListScreen chapters = press(SELECT, ChapterListScreen.class);
        until("the chapters drawn", () -> chapters.itemCount > 0);
        return chapters;
    }

    /** Waits until the page is scrolled by the given lines and drawn so. */
    private static void drawnAt(GameScreen page, int lines, int offset) {
        until("the text drawn " + offset + " lines down",
                () -> page.scrollOffset == offset && page.renderState.remainingLines == lines - offset);
    }

    /** The colour of a pixel inside the font strip's box for 'A'. */
    private static int glyphColour(GameScreen page) {
        int[] pixel = new int[1];
        // glyphBounds['A' * 2] is the x where 'A' starts in the strip; the pixel is read from row
        // 5.
        page.textRenderer.fontImage.getRGB(pixel, 0, 1, page.glyphBounds['A' * 2], 5, 1, 1);
        return pixel[0];
    }

    private static void backToMainMenu() {
        // The chapter list goes back to its section, and the section goes back to the main menu.
        press(LEFT_SOFT, GameConfig.class);
        press(RIGHT, MainMenuCanvas.class);
    }
}
