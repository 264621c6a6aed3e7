/*
 * Drives the main activity under Robolectric by paging through the deck pager, reading each deck's
 * list rows, ticking checkboxes and tapping rows. It compares what is shown with the cards read
 * straight from the database and with the stored "cards" preferences. The helpers build on one
 * another: deckList finds a page's list, and titles reads its row texts, which row, ticked and
 * tapRow use to locate a row by name. Main-looper work is run by hand with idle, and Glide loads
 * are awaited with loaded. Two tests run on an sw600dp screen to cover the two-pane layout.
 */
package com.beltevia.gwentcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

    /**
     * Glide outlives each test's application. A load that finished as a test ended had its result
     * dropped with the looper's messages, and would hold later loads of that image: start anew.
     */
    static void resetGlide() throws ReflectiveOperationException {
        // Clears Glide's static singleton field by reflection so that the next Glide call builds a
        // fresh instance. This depends on the private field being named glide.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        resetGlide();
    }

    /**
     * Runs the messages queued on the main looper, so that fragment transactions and posted view
     * updates take effect before a test reads the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes off the main thread, then shows the image on it. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about five seconds of sleep), idling each round so
        // that an image decoded off the main thread gets set on the view. It returns null if
        // nothing arrived.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return view.getDrawable();
    }

    /** A deck's cards, as CardDBasset and Card(Cursor) read them. */
    static List<Card> cards(String deck) {
        List<Card> cards = new ArrayList<>();
        CardDBasset db = new CardDBasset(RuntimeEnvironment.getApplication());
        Cursor c = db.getCards(deck);
        // Reading starts at the cursor's current position without moveToFirst, so getCards must
        // hand the cursor back already on its first row.
        for (; !c.isAfterLast(); c.moveToNext()) {
            cards.add(new Card(c));
        }
        c.close();
        db.close();
        return cards;
    }

    static List<String> names(String deck) {
        List<String> names = new ArrayList<>();
        for (Card card : cards(deck)) {
            names.add(card.getName());
        }
        return names;
    }

    /** Shows a page of the pager and returns its list, found by FragmentPagerAdapter's tag. */
    static ListView deckList(Activity_Main activity, int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling lets the pager create and attach the page's fragment before it is looked up.
        idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + position,
        // so page 0 ends in ":0".
        Fragment_CardList list = (Fragment_CardList) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return list.getListView();
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Only the rows laid out as children are read, so a deck longer than the screen yields
        // just its visible rows, in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static View row(ListView list, String name) {
        // indexOf gives -1 for a name that is not on screen, and getChildAt(-1) returns null, so
        // callers then fail with a NullPointerException.
        return list.getChildAt(titles(list).indexOf(name));
    }

    static boolean ticked(ListView list, String name) {
        return ((CheckBox) row(list, name).findViewById(R.id.checkBox)).isChecked();
    }

    static ProgressBar bar(ListView list) {
        // The bar is looked up in the list's parent view, which holds both the bar and the list.
        return ((View) list.getParent()).findViewById(R.id.progresslistbar);
    }

    static void tapRow(ListView list, String name) {
        int position = titles(list).indexOf(name);
        // The child index is passed as the adapter position, which only matches while the list is
        // scrolled to its top.
        list.performItemClick(row(list, name), position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void startShowsEachDeckReachableByName() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        // Page 0 is deck "1", since the adapter makes page p show deck p + 1.
        assertEquals(names("1"), titles(deckList(activity, 0)));

        ViewPager pager = activity.findViewById(R.id.pager);
        int monsters = 0;
        // Finds the Monsters page by its title rather than by a fixed index. If no page has that
        // title, getPageTitle throws once the index passes the last deck.
        while (!"Monsters".equals(pager.getAdapter().getPageTitle(monsters))) {
            monsters++;
        }
        assertEquals(names("5"), titles(deckList(activity, monsters)));
    }

    @Test
    public void deckListShowsProgressColoursAndStarterCards() throws InterruptedException {
        // commit writes synchronously, so card "1" is already stored as owned in deck "1" when the
        // activity reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("cards", 0).edit()
                .putStringSet("1", Collections.singleton("1")).commit();
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        ListView list = deckList(activity, 0);

        assertNotNull(loaded(row(list, "Old Decoy").findViewById(R.id.thumbnail)));
        // The bar's maximum is the deck's card count. Progress is 1 even though two boxes end up
        // ticked, so Fog Bank, ticked as a starter card, is not counted.
        assertEquals(names("1").size(), bar(list).getMax());
        assertEquals(1, bar(list).getProgress());
        assertEquals(activity.getResources().getColor(R.color.neutral),
                ((TextView) row(list, "Wandering Hero").findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.abc_secondary_text_material_light),
                ((TextView) row(list, "Old Decoy").findViewById(R.id.title)).getCurrentTextColor());
        assertTrue(ticked(list, "Wandering Hero"));
        // Fog Bank is of location 10, the starter deck.
        assertTrue(ticked(list, "Fog Bank"));
        assertFalse(ticked(list, "Old Decoy"));
    }

    @Test
    public void tickingACardStoresItAndMovesTheBar() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        ListView list = deckList(activity, 0);
        View box = row(list, "Old Decoy").findViewById(R.id.checkBox);
        SharedPreferences prefs = activity.getSharedPreferences("cards", 0);

        // Each click toggles the box and rewrites deck "1"'s set. The first click stores Old
        // Decoy's id "3" and moves the bar to 1, and the second leaves an empty set and 0.
        box.performClick();
        assertEquals(Collections.singleton("3"), prefs.getStringSet("1", null));
        assertEquals(1, bar(list).getProgress());
        box.performClick();
        assertEquals(Collections.emptySet(), prefs.getStringSet("1", null));
        assertEquals(0, bar(list).getProgress());
        // A third click ticks the card again, and a freshly started activity must still show it
        // ticked.
        box.performClick();

        assertTrue(ticked(deckList(Robolectric.setupActivity(Activity_Main.class), 0), "Old Decoy"));
    }

    @Test
    public void tapOnPhoneStartsCardData() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        tapRow(deckList(activity, 0), "Wandering Hero");

        // On a single-pane screen, the tap starts the card data activity with the tapped Card
        // serialized in its "card" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_CardData.class.getName(), started.getComponent().getClassName());
        assertEquals("Wandering Hero", ((Card) started.getSerializableExtra("card")).getName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tapOnLargeScreenShowsCardBesideTheDecks() {
        Activity_Main activity = Robolectric.setupActivity(Activity_Main.class);
        tapRow(deckList(activity, 0), "Wandering Hero");

        // With sw600dp the detail pane exists, so no activity is started and the tap puts a card
        // data fragment in that pane instead. The title becomes the app name, a colon and the card
        // name.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.flDetailContainer) instanceof Fragment_CardData);
        assertEquals(activity.getString(R.string.app_name) + ": Wandering Hero", activity.getTitle());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void leavingTwoPanesDropsTheShownCardAndTapStartsCardData() {
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        tapRow(deckList(controller.get(), 0), "Wandering Hero");
        // Recreating at sw320dp brings back the single-pane layout, where Activity_Main drops the
        // card fragment restored from the old pane, so the next tap starts the card data activity
        // again.
        RuntimeEnvironment.setQualifiers("sw320dp");
        Activity_Main activity = controller.recreate().get();
        tapRow(deckList(activity, 0), "Wandering Hero");

        assertEquals(Activity_CardData.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
