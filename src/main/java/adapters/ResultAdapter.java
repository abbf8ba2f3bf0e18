/*
 * Lists generated text results in a RecyclerView, each with a number and a copy button.
 * replaceItems loads results into the adapter's own list. onBindViewHolder shows each result with
 * a 1-based number. A copy goes ahead only when the static inputText of
 * VERSION_FloatingStylishService is non-empty, so that service must have created its input field
 * before any copy tap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.floating.stylish.VERSION_FloatingStylishService;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {
    private Context context;
    private ArrayList<String> items = new ArrayList<>();

    public ResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ResultHolder resultHolder, final int i) {
        final String itemText = this.items.get(i);
        resultHolder.resultText.setText(this.items.get(i));
        TextView textView = resultHolder.numberText;
        // Numbers start at 1: the row at position 0 shows "1".
        textView.setText(String.valueOf(i + 1));
        final ClipboardHelper clipboardHelper = new ClipboardHelper(this.context);
        resultHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input shows a toast instead of copying, even though the row's text has
                // already been generated.
                if (VERSION_FloatingStylishService.inputText.getText().toString().isEmpty()) {
                    Toast.makeText(ResultAdapter.this.context, "Enter Some Text", Toast.LENGTH_LONG).show();
                    return;
                }
                clipboardHelper.copyText(itemText);
            }
        });
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ResultHolder(LayoutInflater.from(this.context).inflate(R.layout.version_list_item_style_floating, parent, false));
    }

    /**
     * Drops the old results, copies the new elements into the adapter's list and rebinds every
     * row.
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

    public static class ResultHolder extends RecyclerView.ViewHolder {
        View copyButton;
        TextView numberText;
        TextView resultText;

        ResultHolder(View view) {
            super(view);
            this.resultText = (TextView) view.findViewById(R.id.txt_result);
            this.numberText = (TextView) view.findViewById(R.id.numflo);
            this.copyButton = view.findViewById(R.id.btn_copy);
        }
    }
}
