/*
 * Lists every card of one deck and tracks how many the user owns. onCreateView opens CardDBasset,
 * queries the deck, and passes the cursor and a ProgressBar to CardCursorAdapter. The bar's
 * maximum is the deck's card count, and it starts at the size of the stored owned set.
 * onDestroyView closes the cursor and helper opened in onCreateView. A tapped row becomes a Card,
 * which goes either to Activity_CardData or, when the detail container is present, into that
 * container as a Fragment_CardData.
 */
package com.beltevia.gwentcheck;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.HashSet;
import java.util.Set;

public class Fragment_CardList extends ListFragment {

    CardCursorAdapter mca = null;
    Cursor c;
    CardDBasset cardDBasset;
    private String deck;
    private boolean isTwoPane;

    /**
     * The deck string serves as both the query filter and the preferences key for the owned set.
     */
    public static Fragment_CardList newInstance(String deck){
        Fragment_CardList f = new Fragment_CardList();
        Bundle args = new Bundle();
        args.putString("deck", deck);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps deck; isTwoPane is checked again in each
        // onActivityCreated. The cursor is reopened in each onCreateView and closed in onDestroyView.
        setRetainInstance(true);

        if(getArguments() != null) {
            deck = getArguments().getString("deck");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cardlist, container, false);

        ListView listView = view.findViewById(android.R.id.list);
        ProgressBar bar = view.findViewById(R.id.progresslistbar);

        SharedPreferences ss = getActivity().getSharedPreferences("cards", Context.MODE_PRIVATE);
        // The default empty set covers a deck with nothing stored yet, which gives a starting
        // progress of 0.
        Set<String> hs = ss.getStringSet(deck, new HashSet<>());

        cardDBasset = new CardDBasset(getActivity());
        c = cardDBasset.getCards(this.deck);

        // Example: a deck of 40 cards with 12 stored ids starts the bar at 12 of 40. Starter cards
        // from location 10 are shown checked but are never put in the stored set, so they are not
        // counted here.
        bar.setMax(c.getCount());
        bar.setProgress(hs.size());

        // The adapter keeps this bar and moves it by one for each checkbox tap.
        mca = new CardCursorAdapter(getActivity(), c, this.deck, bar);
        listView.setAdapter(mca);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor is closed before the helper, because closing the helper closes the database
        // the cursor reads from.
        c.close();
        cardDBasset.close();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        CardCursorAdapter cca = (CardCursorAdapter) l.getAdapter();
        Cursor c = cca.getCursor();
        // Places the adapter's current cursor on the tapped row, which Card's constructor then
        // reads.
        c.moveToPosition(position);

        if(c!=null) {
            Card card = new Card(c);
            if(isTwoPane==false) {
                Intent i = new Intent(getActivity(), Activity_CardData.class);
                // The extra key must match EXTRA_KEY in Activity_CardData.
                i.putExtra("card", card);
                startActivity(i);
            } else {
                Fragment_CardData fragment_cardData = Fragment_CardData.newInstance(card);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // replace removes any card shown before, so only one detail fragment sits in the
                // container.
                ft.replace(R.id.flDetailContainer, fragment_cardData);
                ft.commit();
            }
        }
    }

    /**
     * Sets the flag both ways, so a retained instance follows the layout of each new activity
     * after a configuration change.
     */
    private void determinePaneLayout() {
        FrameLayout fragmentItemDetail = getActivity().findViewById(R.id.flDetailContainer);
        if (fragmentItemDetail != null) {
            isTwoPane = true; // Both list and detail containers are present
        } else {
            isTwoPane = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        determinePaneLayout();
    }
}
