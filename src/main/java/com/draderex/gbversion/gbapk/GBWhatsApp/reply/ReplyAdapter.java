/*
 * RecyclerView adapter for ready-made message strings, each row with a copy button and a send
 * button. Binding sets the text and installs new click listeners each time. Copy puts the row's
 * text on the clipboard and shows a toast. Send hands the text to the com.whatsapp package through
 * ACTION_SEND, with a toast if no activity handles it.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.reply;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> messages;

    public ReplyAdapter(Context context, ArrayList<String> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder's buttons act on the row now
     * bound. They capture position at bind time and read messages.get(position) only when clicked.
     */
    public void onBindViewHolder(ReplyViewHolder  replyViewHolder, int position) {

  	  replyViewHolder.messageText.setText(messages.get(position));

          // Looked up on each bind and captured by that bind's copy listener.
          final ClipboardManager clipboard = (ClipboardManager)
                  context.getSystemService(Context.CLIPBOARD_SERVICE);


          replyViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  // Copies the row's text under the label "Source Text".
                  ClipData clip = ClipData.newPlainText("Source Text", ReplyAdapter.this.messages.get(position));

                  
                  clipboard.setPrimaryClip(clip);

                  Toast.makeText(ReplyAdapter.this.context, "Message Has Been Copied.", Toast.LENGTH_SHORT).show();
              }
          });

          replyViewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
              @SuppressLint({"WrongConstant"})
              public void onClick(View v)
              {
                  Intent sendIntent = new Intent(Intent.ACTION_SEND);
                  sendIntent.setType("text/plain");
                  // setPackage limits the intent to that one package. If it is absent,
                  // startActivity throws ActivityNotFoundException, which the catch below turns
                  // into a toast.
                  sendIntent.setPackage("com.whatsapp");
                  sendIntent.putExtra(Intent.EXTRA_TEXT, messages.get(position));
                  try {
                      ReplyAdapter.this.context.startActivity(sendIntent);
                  } catch (ActivityNotFoundException e) {
                      Toast.makeText(ReplyAdapter.this.context, "Whatsapp Is Not Installed In Your Device", Toast.LENGTH_SHORT).show();
                  }
              }

			
          });
		
	}

    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to RecyclerView.
        return new ReplyViewHolder(this.inflater.inflate(R.layout.version_message_item, parent, false));
    }

    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Views are looked up once when the holder is created and reused across binds.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView copyButton;
        TextView messageText;
        ImageView sendButton;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            this.messageText = (TextView) itemView.findViewById(R.id.message);
            this.copyButton = (ImageView) itemView.findViewById(R.id.copy);
            this.sendButton = (ImageView) itemView.findViewById(R.id.send);
        }
    }
}
