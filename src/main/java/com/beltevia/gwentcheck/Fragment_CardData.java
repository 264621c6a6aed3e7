/*
 * Shows one card's image, location, ability and quest. newInstance stores the Card in the
 * arguments, and onCreate reads it back. onCreateView uses it to fill the layout, and
 * onActivityCreated uses it to set the activity title. The fragment runs either alone in
 * Activity_CardData or in the detail container beside the list. In the second case the title gets
 * the app name as a prefix.
 */
package com.beltevia.gwentcheck;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Fragment_CardData extends Fragment {

    private static final String ARG_CARD = "card";
    private boolean isTwoPane;
    private Card card;

    public static Fragment_CardData newInstance(Card card){
        Fragment_CardData fragment = new Fragment_CardData();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD, card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps card across configuration changes.
        setRetainInstance(true);

        // Runs in onCreate, so it sees the activity layout as it is at that point. isTwoPane is
        // only set here, and only ever to true.
        determinePaneLayout();

        if(getArguments() != null) {
            card = (Card) getArguments().getSerializable(ARG_CARD);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isTwoPane) {
            // In two-pane mode, with app name A and card name B, the title becomes "A: B".
            getActivity().setTitle(getString(R.string.app_name) + ": " + card.getName());
        } else {
            getActivity().setTitle(card.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_data, container, false);
        ImageView imageView = view.findViewById(R.id.cardImage);
        TextView textLoc = view.findViewById(R.id.cardLoc);
        TextView ability = view.findViewById(R.id.cardAbility);
        TextView quest = view.findViewById(R.id.cardQuest);

        String imgpath = card.getImage();
        // The image field holds a drawable resource name, and getIdentifier returns 0 when no such
        // drawable exists.
        int id = getActivity().getResources().getIdentifier(imgpath, "drawable", getActivity().getPackageName());
        Glide
                .with(getActivity())
                .load(id)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        textLoc.setText(card.getLocation());

        String abilityall;

        // An ability named "None" is shown alone, without its description. Any other ability is
        // shown as name and description joined, for example "X: Y".
        if("None".equals(card.getAb_name())) {
            abilityall = card.getAb_name();
        } else {
            abilityall = card.getAb_name() + ": " + card.getAb_desc();
        }

        ability.setText(abilityall);

        quest.setText(card.getQuest());

        CardView cv = view.findViewById(R.id.imageCard);
        cv.setPreventCornerOverlap(false);

        return view;
    }

    private void determinePaneLayout() {
        // The detail container exists only in the two-pane layout, so finding it tells which
        // layout the activity uses.
        FrameLayout fragmentItemDetail = getActivity().findViewById(R.id.flDetailContainer);
        if (fragmentItemDetail != null) {
            isTwoPane = true; // Both list and detail containers are present
        }
    }
}
