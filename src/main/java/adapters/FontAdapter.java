/*
 * Shows a list of styled strings with copy, share and tap-to-send actions. replaceItems loads a
 * new set into the adapter's own list and refreshes it, and onBindViewHolder shows each string and
 * wires its buttons. Before copying or sharing, the code checks that the host screen has input
 * text. It reads a static text field of VERSION_ProNameFraActivity or of VERSION_FontFragActivity,
 * depending on which one the context is, and shows a toast instead when that field is empty. A tap
 * on the card sends the string through KeyboardUtils with no such check.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_FontFragActivity;
import com.draderex.gbversion.gbapk.ChatStyle.fragments.VERSION_ProNameFraActivity;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.ChatStyle.utils.KeyboardUtils;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    private Context context;
    /**
     * The adapter owns this list and only replaceItems changes it, so getItemCount is 0 until the
     * first call.
     */
    private ArrayList<String> items = new ArrayList<>();

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FontHolder fontHolder, final int i) {
        fontHolder.descriptionText.setText(this.items.get(i));
        fontHolder.descriptionText.setSelected(true);
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.context);
        // All three listeners capture this string; it is the same string just shown in
        // descriptionText.
        final String text = fontHolder.descriptionText.getText().toString();
        fontHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A context that is neither of the two activities skips the empty-input check and
                // copies at once. Example: with VERSION_FontFragActivity and an empty inputText,
                // the tap only shows the "Enter Some Text" toast.
                if (FontAdapter.this.context instanceof VERSION_ProNameFraActivity) {
                    if (VERSION_ProNameFraActivity.editText.getText().toString().isEmpty()) {
                        Toast.makeText(FontAdapter.this.context, "Enter Some Text", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if ((FontAdapter.this.context instanceof VERSION_FontFragActivity) && VERSION_FontFragActivity.inputText.getText().toString().isEmpty()) {
                    Toast.makeText(FontAdapter.this.context, "Enter Some Text", Toast.LENGTH_LONG).show();
                    return;
                }
                clipboardHelper.copyText(text);
            }
        });
        fontHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same guard as the copy button, then shares instead of copying.
                if (FontAdapter.this.context instanceof VERSION_ProNameFraActivity) {
                    if (VERSION_ProNameFraActivity.editText.getText().toString().isEmpty()) {
                        Toast.makeText(FontAdapter.this.context, "Enter Some Text", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if ((FontAdapter.this.context instanceof VERSION_FontFragActivity) && VERSION_FontFragActivity.inputText.getText().toString().isEmpty()) {
                    Toast.makeText(FontAdapter.this.context, "Enter Some Text", Toast.LENGTH_LONG).show();
                    return;
                }
                clipboardHelper.shareText(text);
            }
        });
        fontHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new KeyboardUtils().sendText(FontAdapter.this.context, text);
            }
        });
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FontHolder(LayoutInflater.from(this.context).inflate(R.layout.version_adapter_font, parent, false));
    }

    /**
     * Copies the elements of newItems into the adapter's own list, so later changes to newItems
     * are not seen until the next call. Every row is then rebound.
     */
    public void replaceItems(ArrayList<String> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView copyButton;
        TextView descriptionText;
        ImageView shareButton;

        private FontHolder(View view) {
            super(view);
            this.descriptionText = (TextView) view.findViewById(R.id.descriptionTV);
            // The view is selected once here and again on each bind, which a marquee-ellipsized
            // TextView needs before it will scroll.
            this.descriptionText.setSelected(true);
            this.copyButton = (ImageView) view.findViewById(R.id.btn_copy);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share);
            this.cardView = (CardView) view.findViewById(R.id.linearclick);
        }
    }
}
