/*
 * Checks that each of the five decks is non-empty, that every card carries the deck number it was
 * fetched for, and that both its image and thumbnail names resolve to drawable resources.
 */
package com.beltevia.gwentcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardDBassetTest {

    @Test
    public void getCardsGivesOnlyTheDecksCardsWithTheirArt() {
        Context app = RuntimeEnvironment.getApplication();
        for (int deck = 1; deck <= 5; deck++) {
            List<Card> cards = Activity_MainTest.cards(String.valueOf(deck));
            assertFalse(cards.isEmpty());
            for (Card card : cards) {
                assertEquals(deck, card.getDeck());
                for (String art : new String[]{card.getImage(), card.getThumb()}) {
                    // getIdentifier returns 0 when no drawable has that name, and the art name
                    // itself is the failure message.
                    assertNotEquals(art, 0,
                            app.getResources().getIdentifier(art, "drawable", app.getPackageName()));
                }
            }
        }
    }
}
