/*
 * Displays StyleItem texts in a RecyclerView with a copy button and a share button on each row.
 * The list passed to the constructor is used as it is, not copied, so the caller must call a
 * notify method for changes to show. Each bind puts the item's text into the TextView and wires
 * both buttons to a new ClipboardHelper holding that text.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

import models.StyleItem;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {
    private Activity activity;
    private List<StyleItem> styles;

    public StyleAdapter(List<StyleItem> list, Activity activity) {
        this.styles = list;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final StyleHolder styleHolder, int i) {
        styleHolder.textView.setText(this.styles.get(i).getText());
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.activity);
        // Both listeners capture this string. Rebinding a recycled holder replaces them with
        // listeners that hold the new row's text.
        final String text = styleHolder.textView.getText().toString();
        styleHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(text);
            }
        });
        styleHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(text);
            }
        });
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new StyleHolder(LayoutInflater.from(this.activity).inflate(R.layout.version_item_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.styles.size();
    }

    public static class StyleHolder extends RecyclerView.ViewHolder {
        ImageView copyButton;
        ImageView shareButton;
        TextView textView;

        /**
         * The constructor is private, so only onCreateViewHolder creates holders.
         */
        private StyleHolder(View view) {
            super(view);
            this.copyButton = (ImageView) view.findViewById(R.id.btn_copy6);
            this.shareButton = (ImageView) view.findViewById(R.id.btn_share6);
            this.textView = (TextView) view.findViewById(R.id.text_designs);
        }
    }
}
