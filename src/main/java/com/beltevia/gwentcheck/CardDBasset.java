/*
 * Opens the prebuilt card database shipped in assets through SQLiteAssetHelper. It returns one
 * deck's cards joined with their ability, location and quest rows. With setForcedUpgrade, raising
 * DATABASE_VERSION makes the installed copy be replaced by the asset copy.
 */
package com.beltevia.gwentcheck;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class CardDBasset extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "gwentcards.db";
    private static final int DATABASE_VERSION = 8;
    /**
     * This is an inner join, so a card whose ability, location or quest id has no matching row is
     * left out. The selected column names are the ones that Card's cursor constructor and the
     * adapter read.
     */
    private static final String SELECT_QUERY = "SELECT card._id, card.name," +
            " card.points, card.deck, card.image, card.thumb, card.xpac," +
            " ability.name_ab, ability.desc_ab, location.id_loc, location.desc_loc," +
            " quest.name_quest FROM card, ability, location, quest WHERE card.ability = ability.id_ab" +
            " AND card.location = location.id_loc AND card.quest = quest.id_quest AND card.deck = ?";

    private Context context;

    public CardDBasset(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        setForcedUpgrade();
    }

    public Cursor getCards(String deck) {
        SQLiteDatabase db = this.getReadableDatabase();
        // deck is passed as a bound parameter rather than written into the SQL text.
        Cursor c = db.rawQuery(SELECT_QUERY, new String[]{String.valueOf(deck)});
        // For an empty deck, moveToFirst returns false. That result is ignored, and the cursor
        // comes back with a count of 0.
        c.moveToFirst();
        // db stays open while the cursor is read, beyond its first window; the caller closes this
        // helper when done with the cursor.

        return c;
    }

}
