package com.beltevia.gwentcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardDBassetTest {

    @Test
    public void getCardsGivesOnlyTheDecksCardsWithTheirArt() {
        Context app = RuntimeEnvironment.getApplication();
        for (int deck = 1; deck <= 5; deck++) {
            Cursor c = new CardDBasset(app).getCards(String.valueOf(deck));
            assertTrue(c.getCount() > 0);
            for (; !c.isAfterLast(); c.moveToNext()) {
                Card card = new Card(c);
                assertEquals(deck, card.getDeck());
                for (String art : new String[]{card.getImage(), card.getThumb()}) {
                    assertNotEquals(art, 0,
                            app.getResources().getIdentifier(art, "drawable", app.getPackageName()));
                }
            }
            c.close();
        }
    }
}
