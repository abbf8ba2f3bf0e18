/*
 * Shows one row per digit style from FontStyles.digitStyles: each row renders the text in that
 * style and offers share, copy and tap-to-send. The row position picks the style, so names must
 * not have more entries than digitStyles has rows. update replaces the text and refreshes every
 * row. The translate helper does the per-character mapping for both the displayed text and the
 * text the buttons act on.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FontStyles;
import com.draderex.gbversion.gbapk.ChatStyle.utils.KeyboardUtils;
import com.draderex.gbversion.gbapk.R;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberHolder> {
    private Context context;
    private String[] names;
    int position;

    String[][] table;
    private String text;
    int styleIndex;

    public NumberAdapter(Context context, String[] names, String[][] table, String text, int styleIndex) {
        this.context = context;
        this.names = names;
        this.table = table;
        this.text = text;
        this.styleIndex=styleIndex;

    }

    @Override
    public void onBindViewHolder(final NumberHolder holder, final int position) {
        this.position = position;
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.context);
        // Text equal to a single space shows a preview of the digits 0 to 9 in this row's style.
        // Empty text sets nothing, so the TextView keeps whatever it showed before.
        if (this.text.equalsIgnoreCase(" ")) {
            holder.textView.setText(translate("0123456789".toLowerCase().toCharArray(), FontStyles.digitStyles[position]));
        } else if (!this.text.isEmpty()) {
            holder.textView.setText(translate(this.text.toLowerCase().toCharArray(), FontStyles.digitStyles[position]));
        }
        // The buttons always act on the stored text, not on the digit preview. Example: the text
        // "a12" maps to styled[1] + styled[2]. For the single-space text no character survives,
        // and the result is empty.
        final String translate = translate(this.text.toLowerCase().toCharArray(), FontStyles.digitStyles[position]);
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.shareText(translate);
            }
        });
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clipboardHelper.copyText(translate);
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", " number: " + translate);
                new KeyboardUtils().sendText(NumberAdapter.this.context, translate);
            }
        });

      }

    // Replaces each digit with the entry of the style table at its offset from '0'; other characters are dropped.
    private String translate(char[] chars, String[] styled) {
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            int i = c - '0';
            if (i >= 0 && c <= '9') {
                sb.append(styled[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public NumberHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new NumberHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.version_num_item, parent, false));
    }

    /**
     * Replaces the text for every row and rebinds them all, so each row recomputes its rendering
     * on its next bind.
     */
    public void update(String text, int styleIndex) {
        this.text = text;
        this.styleIndex=styleIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.names.length;
    }


    @Override
    public long getItemId(int i) {
        // Each entry of names must parse as a decimal long, or Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(this.names[i]);
    }

    public static class NumberHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView copyButton;
        ImageView shareButton;
        TextView textView;

        public NumberHolder(NumberAdapter adapter,View view) {
            super(view);
            // itemView is the view just passed to super, so this lookup searches the same row as
            // the other lookups.
            this.cardView = (CardView) itemView.findViewById(R.id.linearclick);
            this.textView = (TextView) view.findViewById(R.id.textView);
            this.shareButton = (ImageView) view.findViewById(R.id.share);
            this.copyButton = (ImageView) view.findViewById(R.id.Copy_stylish);
        }
    }



}
