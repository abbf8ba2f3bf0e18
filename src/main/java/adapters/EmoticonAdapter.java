/*
 * Shows a list of emoticon strings in a RecyclerView, one row per EmoticonItem, with copy, share,
 * send and favourite actions on each row. onCreateViewHolder inflates a row, and EmoticonHolder
 * looks up its views once. onBindViewHolder fills in the text and wires the listeners: copy and
 * share go to ClipboardHelper, a tap on the row goes to KeyboardUtils.sendText, and favourite
 * changes go to a FavouriteStore that is read through the activity on each bind. The favourite
 * icon's tag, "grey" or "red", holds the per-row state that the click handler toggles.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FavouriteStore;
import com.draderex.gbversion.gbapk.ChatStyle.utils.KeyboardUtils;
import com.draderex.gbversion.gbapk.R;

import models.EmoticonItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmoticonAdapter extends RecyclerView.Adapter<EmoticonAdapter.EmoticonHolder> {
    /**
     * The store is read on every bind and written on every favourite toggle, always with the
     * activity as context.
     */
    FavouriteStore favourites = new FavouriteStore();
    List<EmoticonItem> items;
    private Activity activity;

    public EmoticonAdapter(List<EmoticonItem> list, Activity activity) {
        this.items = list;
        this.activity = activity;
    }

    /**
     * Reads the whole stored list and scans it in order, stopping at the first element equal to
     * the item by EmoticonItem.equals. A null list from the store counts as not a favourite.
     */
    public boolean isFavourite(EmoticonItem emoticonItem) {
        boolean found = false;
        ArrayList<EmoticonItem> favouriteList = this.favourites.getFavourites(this.activity);
        if (favouriteList != null) {
            Iterator<EmoticonItem> it = favouriteList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(emoticonItem)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void onBindViewHolder(final EmoticonHolder emoticonHolder, final int i) {
        EmoticonItem emoticonItem = this.items.get(i);
        emoticonHolder.text.setText(emoticonItem.getText());
        // Marks the TextView selected, which a TextView with marquee ellipsizing needs before it
        // will scroll long text.
        emoticonHolder.text.setSelected(true);
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.activity);
        // The copy, share and send listeners capture this string. Each rebind sets new listeners
        // that carry the new row's text.
        final String text = emoticonHolder.text.getText().toString();
        emoticonHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(text);
            }
        });
        emoticonHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(text);
            }
        });
        emoticonHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new KeyboardUtils().sendText(EmoticonAdapter.this.activity, text);
            }
        });
        // Icon and tag are set from the store on every bind, so a recycled holder does not keep
        // the previous row's state. The tag is what the click handler reads later.
        if (isFavourite(emoticonItem)) {
            emoticonHolder.favButton.setImageResource(R.drawable.favselected);
            emoticonHolder.favButton.setTag("red");
        } else {
            emoticonHolder.favButton.setImageResource(R.drawable.fav);
            emoticonHolder.favButton.setTag("grey");
        }
        emoticonHolder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice comes from the tag, not from a new store query: "grey" adds the item
                // and switches to "red", and any other tag removes it and switches to "grey".
                // Example: an item not in the store binds as "grey"; the first tap adds it and
                // shows favselected, and a second tap removes it and shows fav again.
                if (emoticonHolder.favButton.getTag().toString().equalsIgnoreCase("grey")) {
                    // Index i is the position captured at bind time, so this fetches the item the
                    // row was bound to.
                    EmoticonAdapter.this.favourites.addFavourite(EmoticonAdapter.this.activity, EmoticonAdapter.this.items.get(i));
                    emoticonHolder.favButton.setTag("red");
                    emoticonHolder.favButton.setImageResource(R.drawable.favselected);
                    return;
                }
                EmoticonAdapter.this.favourites.removeFavourite(EmoticonAdapter.this.activity, EmoticonAdapter.this.items.get(i));
                emoticonHolder.favButton.setTag("grey");
                emoticonHolder.favButton.setImageResource(R.drawable.fav);
            }
        });
    }

    @Override
    public EmoticonHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new EmoticonHolder(LayoutInflater.from(this.activity).inflate(R.layout.version_item_emoticons, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class EmoticonHolder extends RecyclerView.ViewHolder {
        ImageView copyButton;
        ImageView favButton;
        LinearLayout root;
        ImageView shareButton;
        TextView text;

        public EmoticonHolder(View view) {
            super(view);
            this.favButton = (ImageView) view.findViewById(R.id.favBtn);
            this.copyButton = (ImageView) view.findViewById(R.id.copy2);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share2);
            this.text = (TextView) view.findViewById(R.id.emoti);
            this.root = (LinearLayout) view.findViewById(R.id.root1);
        }
    }
}
