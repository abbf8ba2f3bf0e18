/*
 * Shows the strings of a symbol array as tappable cells and forwards each tap to an
 * EmojiSelectListener. The array is used as given: its length is the item count, and each bind
 * shows the element at the row's position.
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

public class SymbolSheetAdapter extends RecyclerView.Adapter<SymbolSheetAdapter.SymbolSheetHolder> {
    Context context;
    EmojiSelectListener listener;
    String[] symbols;
    int startIndex = 0;

    public SymbolSheetAdapter(Context context, int startIndex, String[] symbols, EmojiSelectListener emojiSelectListener) {
        this.context = context;
        this.startIndex = startIndex;
        this.symbols = symbols;
        this.listener = emojiSelectListener;
    }

    @Override
    public void onBindViewHolder(final SymbolSheetHolder symbolSheetHolder, final int i) {
        symbolSheetHolder.textView.setText(symbols[i]);
        symbolSheetHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the holder's current adapter position and the symbol at the index i
                // captured at bind time.
                listener.insertEmoji(symbolSheetHolder.getAdapterPosition(), SymbolSheetAdapter.this.symbols[i]);
            }
        });
    }

    @Override
    public SymbolSheetHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the parent's context instead of the stored one, so rows take the parent's
        // theme.
        return new SymbolSheetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_item_sheet, parent, false));
    }

    @Override
    public int getItemCount() {
        return symbols.length;
    }

    public static class SymbolSheetHolder extends RecyclerView.ViewHolder {
        View rootView;
        public TextView textView;

        public SymbolSheetHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.symboltxt);
            // rootView is the whole row, so a tap anywhere on it counts as a selection.
            this.rootView = view;
        }
    }
}
