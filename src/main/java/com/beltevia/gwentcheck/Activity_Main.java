package com.beltevia.gwentcheck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher: one Fragment_CardList per deck "1" to "5", each page titled with the deck's name.
 */
public class Activity_Main extends BaseActivityOptions {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A card shown beside the decks has no pane to go back to once the layout is single-pane.
        Fragment detail = getSupportFragmentManager().findFragmentById(R.id.flDetailContainer);
        if (detail != null && findViewById(R.id.flDetailContainer) == null) {
            getSupportFragmentManager().beginTransaction().remove(detail).commitNow();
        }
        final String[] decks = getResources().getStringArray(R.array.decks);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Fragment_CardList.newInstance(String.valueOf(position + 1));
            }

            @Override
            public int getCount() {
                return decks.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return decks[position];
            }
        });
    }
}
