/*
 * Opens the card detail activity under Robolectric for cards looked up by name in the deck
 * database. It checks the title, location, ability and quest texts and that the card image loads.
 * Glide is reset before each test so that an image load left over from an earlier test cannot hold
 * this one.
 */
package com.beltevia.gwentcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_CardDataTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Activity_MainTest.resetGlide();
    }

    /**
     * Searches the deck's cards as read from the database. A missing name fails the test with an
     * AssertionError naming the card and deck rather than returning null.
     */
    static Card card(String deck, String name) {
        for (Card card : Activity_MainTest.cards(deck)) {
            if (name.equals(card.getName())) {
                return card;
            }
        }
        throw new AssertionError("no card " + name + " in deck " + deck);
    }

    /**
     * The card goes in the "card" extra, and setup runs the activity's lifecycle so its views
     * exist before they are read.
     */
    static Activity_CardData open(Card card) {
        return Robolectric.buildActivity(Activity_CardData.class, new Intent().putExtra("card", card))
                .setup().get();
    }

    static String text(Activity_CardData activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardWithItsAbility() throws InterruptedException {
        Activity_CardData hero = open(card("1", "Wandering Hero"));
        assertEquals("Wandering Hero", hero.getTitle());
        assertEquals("Won from the merchant in the city", text(hero, R.id.cardLoc));
        assertEquals("Hero: Not affected by special cards or abilities.", text(hero, R.id.cardAbility));
        assertEquals("The Card Collector", text(hero, R.id.cardQuest));
        // loaded polls for Glide's drawable and gives null if none arrived in time.
        assertNotNull(Activity_MainTest.loaded(hero.findViewById(R.id.cardImage)));

        Activity_CardData decoy = open(card("1", "Old Decoy"));
        assertEquals("Old Decoy", decoy.getTitle());
        // A card without an ability is expected to show the text None.
        assertEquals("None", text(decoy, R.id.cardAbility));
    }
}
