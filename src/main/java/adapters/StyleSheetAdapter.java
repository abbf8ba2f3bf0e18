/*
 * Shows strings from a sheet and passes the tapped one to an EmojiSelectListener. The adapter
 * holds the caller's list directly. Each bind sets the row's text and a click listener on the
 * whole item view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.R;

import listeners.EmojiSelectListener;

import java.util.ArrayList;

public class StyleSheetAdapter extends RecyclerView.Adapter<StyleSheetAdapter.StyleSheetHolder> {
    Context context;
    EmojiSelectListener listener;
    ArrayList<String> items;

    public StyleSheetAdapter(Context context, ArrayList<String> items, EmojiSelectListener emojiSelectListener) {
        this.context = context;
        this.items = items;
        this.listener = emojiSelectListener;
    }

    @Override
    public void onBindViewHolder(final StyleSheetHolder styleSheetHolder, final int i) {
        styleSheetHolder.textView.setText(items.get(i));
        styleSheetHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the holder's current adapter position together with the string at index i,
                // the position captured at bind time.
                listener.insertEmoji(styleSheetHolder.getAdapterPosition(), StyleSheetAdapter.this.items.get(i));
            }
        });
    }

    @Override
    public StyleSheetHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new StyleSheetHolder(LayoutInflater.from(context).inflate(R.layout.version_item_sheet, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StyleSheetHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private StyleSheetHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.symboltxt);
        }
    }
}
