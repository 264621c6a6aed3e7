/*
 * Shows one card's details on a screen of its own. The Card arrives as a serializable intent extra
 * under "card", and on first creation it is wrapped in Fragment_CardData and placed in the
 * fragdatacont container. The options menu comes from BaseActivityOptions.
 */
package com.beltevia.gwentcheck;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

public class Activity_CardData extends BaseActivityOptions {

    private static final String EXTRA_KEY = "card";
    Fragment_CardData fragmentCardData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carddata);
        Toolbar toolbar = findViewById(R.id.toolbar2);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The key must match the extra that Fragment_CardList puts in the intent. If the extra is
        // missing, the cast gives null.
        Card card = (Card) getIntent().getSerializableExtra(EXTRA_KEY);


        // Skipped after recreation, because the fragment manager restores the retained fragment it
        // already holds, so the card is not set up twice.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            fragmentCardData = Fragment_CardData.newInstance(card);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragdatacont, fragmentCardData);
            ft.commit();
        }

    }
}
