/*
 * Binds rows of a deck's card cursor into list rows, each with a name, a thumbnail and an "owned"
 * checkbox. newView inflates a row and caches its views in a ViewHolder. bindView runs for every
 * row shown, including recycled ones, and fills that holder from the cursor's current row.
 * Ownership is read from and written to the per-deck set in OwnedSharedPrefs. Each checkbox tap
 * moves the shared ProgressBar by one, so the bar keeps counting owned cards.
 */
package com.beltevia.gwentcheck;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CardCursorAdapter extends CursorAdapter {

    Cursor mcursor;
    Context mcontext;
    /**
     * Deck key as a string. It names the preferences set and selects the highlight colour in
     * bindView.
     */
    String deck;
    ProgressBar bar;
    OwnedSharedPrefs osp;

    public CardCursorAdapter(Context context, Cursor c, String deck, ProgressBar bar) {
        super(context, c);
        this.mcursor = c;
        this.mcontext = context;
        this.deck = deck;
        this.bar = bar;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.cardlistrow, parent, false);

        ViewHolder mvh = new ViewHolder();
        mvh.tv = rowView.findViewById(R.id.title);
        mvh.iv = rowView.findViewById(R.id.thumbnail);
        mvh.cb = rowView.findViewById(R.id.checkBox);
        // This tag is set only when the row is created, so after recycling it can name a different
        // card. bindView keeps the current id in holder.id instead.
        mvh.cb.setTag(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        rowView.setTag(mvh);

        return rowView;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        // Stores the id shown in this row, which the click listener reads when it runs.
        holder.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String imgpath = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
        // The thumb column holds a drawable resource name. getIdentifier returns 0 when no such
        // drawable exists, and then the row's image is cleared, so a recycled row shows no other
        // card's thumbnail.
        int id = context.getResources().getIdentifier(imgpath, "drawable", context.getPackageName());
        if (id != 0) {
            Glide
                    .with(context)
                    .load(id)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv);
        } else {
            Glide.clear(holder.iv);
        }

        osp = new OwnedSharedPrefs();
        // Cards from location 10 are always shown as owned
        final boolean starter = cursor.getInt(cursor.getColumnIndexOrThrow("id_loc"))==10;
        // Both branches set the box, because a recycled row still carries the previous card's
        // check state.
        if(osp.checkId(context, holder.id, deck) || starter) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // Cards with 100 points are highlighted in the deck's colour
        if(cursor.getInt(cursor.getColumnIndexOrThrow("points"))==100) {
            switch (deck) {
                case "1":
                    holder.tv.setTextColor(context.getResources().getColor(R.color.neutral));
                    break;
                case "2":
                    holder.tv.setTextColor(context.getResources().getColor(R.color.nkingdoms));
                    break;
                case "3":
                    holder.tv.setTextColor(context.getResources().getColor(R.color.nilfgaard));
                    break;
                case "4":
                    holder.tv.setTextColor(context.getResources().getColor(R.color.scoia));
                    break;
                case "5":
                    holder.tv.setTextColor(context.getResources().getColor(R.color.monsters));
                    break;
            }
        } else {
            // Resets the colour for the same recycling reason. A 100-point card in a deck other
            // than "1" to "5" keeps whatever colour the row already had.
            holder.tv.setTextColor(context.getResources().getColor(R.color.abc_secondary_text_material_light));
        }

        // Each bind replaces the listener left by the row's previous card. holder.id and deck are
        // read at click time, so the listener acts on the card now shown.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked is already the new
                // state. For example, tapping an unowned card checks it, adds its id to the deck's
                // set and raises the bar by one. Tapping it again removes the id and lowers the
                // bar by one.
                if(starter) {
                    // Always owned, so a tap changes neither the box, the stored set nor the bar.
                    holder.cb.setChecked(true);
                } else if(holder.cb.isChecked()) {
                    holder.cb.setChecked(true);
                    osp.addToSPs(context, holder.id, deck);
                    bar.incrementProgressBy(1);
                } else {
                    holder.cb.setChecked(false);
                    osp.deleteToSPs(context, holder.id, deck);
                    bar.incrementProgressBy(-1);
                }
            }
        });

    }

    @Override
    public int getCount() {
        // Treats a null cursor as an empty list instead of calling into the base count.
        return getCursor() == null ? 0 : super.getCount();
    }

    /**
     * Holds the views found once per row in newView, plus the id of the card last bound to that
     * row.
     */
    static class ViewHolder {
        TextView tv;
        ImageView iv;
        CheckBox cb;
        int id;
    }
}
