/*
 * Stores which card ids the user owns, as one string set per deck in the "cards" preferences file
 * that CardsBackupAgent backs up. Ids are kept as decimal strings, so both writers and checkId
 * convert with Integer.toString.
 */
package com.beltevia.gwentcheck;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class OwnedSharedPrefs {

    public static final String PREFS_NAME = "cards";

    public void addToSPs(Context context, int id, String deck) {
        SharedPreferences ss = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> hs = ss.getStringSet(deck, new HashSet<>());
        // The set returned by getStringSet must not be changed in place, so edits go into a copy
        // that is then written back.
        Set<String> in = new HashSet<>(hs);
        // Adding an id that is already present leaves the set unchanged, and so does removing one
        // that is absent.
        in.add(Integer.toString(id));
        // apply writes to disk asynchronously, but the in-memory value updates at once, so an
        // immediate checkId already sees the change.
        ss.edit().putStringSet(deck, in).apply();
    }

    public void deleteToSPs(Context context, int id, String deck) {
        SharedPreferences ss = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> hs = ss.getStringSet(deck, new HashSet<>());
        Set<String> in = new HashSet<>(hs);
        in.remove(Integer.toString(id));
        ss.edit().putStringSet(deck, in).apply();
    }

    public boolean checkId(Context context, int id, String deck) {
        SharedPreferences ss = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> hs = ss.getStringSet(deck, new HashSet<>());

        return hs.contains(Integer.toString(id));
    }

}
