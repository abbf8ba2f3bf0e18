/*
 * Lists stored favourite emoticons in a RecyclerView and lets the user copy, share or unfavourite
 * each one. onBindViewHolder sets the row text, reads the FavouriteStore to set the favourite
 * button's tag, and wires the listeners. Copy and share go to ClipboardHelper, and the favourite
 * button toggles store membership according to the tag. Unfavouriting also takes the item out of
 * the adapter's list through removeItem and updates the static empty-state view on
 * VERSION_FavouriteFraActivity, so that fragment must have set the view before any row is tapped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FavouriteStore;
import com.draderex.gbversion.gbapk.R;

import models.EmoticonItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteHolder> {
    /**
     * Shared by isFavourite and the button listener. The store is always accessed with the context
     * passed to the constructor.
     */
    FavouriteStore favourites = new FavouriteStore();
    private Context context;
    List<EmoticonItem> items;

    public FavouriteAdapter(Context context, List<EmoticonItem> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Scans the whole stored list in order using EmoticonItem.equals. Returns false when the store
     * gives null or when no element matches.
     */
    public boolean isFavourite(EmoticonItem emoticonItem) {
        boolean found = false;
        ArrayList<EmoticonItem> favouriteList = this.favourites.getFavourites(this.context);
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
    public void onBindViewHolder(final FavouriteHolder favouriteHolder, final int i) {
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.context);
        final EmoticonItem emoticonItem = this.items.get(i);
        favouriteHolder.text.setText(emoticonItem.getText());
        favouriteHolder.text.setSelected(true);
        // The tag is "red" for an item found in the store and "grey" otherwise. Only the tag
        // differs between the two branches, and the click handler acts on the tag.
        if (isFavourite(emoticonItem)) {
            favouriteHolder.favButton.setImageResource(R.drawable.favselected);
            favouriteHolder.favButton.setTag("red");
        } else {
            favouriteHolder.favButton.setImageResource(R.drawable.favselected);
            favouriteHolder.favButton.setTag("grey");
        }
        favouriteHolder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "grey" row is added back to the store and turned "red" without leaving the
                // list. Any other tag takes the removal path below.
                if (favouriteHolder.favButton.getTag().toString().equalsIgnoreCase("grey")) {
                    FavouriteAdapter.this.favourites.addFavourite(FavouriteAdapter.this.context, FavouriteAdapter.this.items.get(i));
                    favouriteHolder.favButton.setTag("red");
                    favouriteHolder.favButton.setImageResource(R.drawable.favselected);
                    return;
                }
                // Removal runs in this order: out of the store, then out of the adapter's list,
                // then the empty-state view is refreshed. items.get(i) is read before removeItem
                // runs, because afterwards index i may hold the next item or be out of range.
                FavouriteAdapter.this.favourites.removeFavourite(FavouriteAdapter.this.context, FavouriteAdapter.this.items.get(i));
                favouriteHolder.favButton.setTag("grey");
                favouriteHolder.favButton.setImageResource(R.drawable.favselected);
                FavouriteAdapter.this.removeItem(FavouriteAdapter.this.items.get(i));
                // Shows the shared empty-state text once the last favourite is gone, and hides it
                // otherwise.
                if (FavouriteAdapter.this.items.size() == 0) {
                    VERSION_FavouriteFraActivity.emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    VERSION_FavouriteFraActivity.emptyTextView.setVisibility(View.GONE);
                }
            }
        });
        // Copy and share use the text of the item captured when the row was bound.
        favouriteHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(emoticonItem.getText());
            }
        });
        favouriteHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(emoticonItem.getText());
            }
        });
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FavouriteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_fav_item, parent, false));
    }

    /**
     * Removes the first element equal to the given item. The list is the one passed to the
     * constructor, not a copy, so the caller's list shrinks too. Every row is then rebound, which
     * gives each listener its new position.
     */
    public void removeItem(EmoticonItem emoticonItem) {
        this.items.remove(emoticonItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class FavouriteHolder extends RecyclerView.ViewHolder {
        ImageView copyButton;
        ImageView favButton;
        ImageView shareButton;
        TextView text;

        public FavouriteHolder(View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.emoti);
            this.favButton = (ImageView) view.findViewById(R.id.favBtn);
            this.copyButton = (ImageView) view.findViewById(R.id.copy);
            this.shareButton = (ImageView) view.findViewById(R.id.share);
        }
    }
}
