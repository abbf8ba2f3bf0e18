/*
 * Binds one chat row per position from six parallel string lists. Each row uses one of four bubble
 * layouts: sent text, received text, sent image or received image. Each row also shows one of
 * three tick icons. All lists are read at the same position, so each must hold at least as many
 * entries as messages, which sets getCount(); a shorter list throws IndexOutOfBoundsException in
 * getView. Every getView call inflates a new row and fills a new holder, so the holder lives only
 * for that call.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class ChatMessageAdapter
  extends BaseAdapter
{
  /**
   * Each adapter keeps the inflater of its own context.
   */
  private LayoutInflater inflater;
  private Context context;
  /**
   * Image content as URI strings for Uri.parse; read only for rows whose text flag is not "yes",
   * so text rows may hold any value here.
   */
  private ArrayList<String> imageUris;
  private ArrayList<String> messages;
  /**
   * "yes" selects the sent-side layouts. Any other string, including "Yes", selects the received
   * side, and a null entry throws in getView.
   */
  private ArrayList<String> senderFlags;
  /**
   * Drives the tick icon alone, independent of sender: "send", "receive" or anything else, which
   * shows the read icon.
   */
  private ArrayList<String> statuses;
  private ArrayList<String> textFlags;
  /**
   * Shown beside the bubble in both text and image rows.
   */
  private ArrayList<String> times;
  
  @SuppressLint({"WrongConstant"})
  public ChatMessageAdapter(Context context, ArrayList<String> messages, ArrayList<String> senderFlags, ArrayList<String> times, ArrayList<String> statuses, ArrayList<String> textFlags, ArrayList<String> imageUris)
  {
    this.context = context;
    this.messages = messages;
    this.senderFlags = senderFlags;
    this.times = times;
    this.statuses = statuses;
    this.textFlags = textFlags;
    this.imageUris = imageUris;
    // The service is cast with no null check; every getView call depends on this inflater.
    inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public int getCount()
  {
    // Only messages decides the row count; the other lists are assumed to be at least this long.
    return this.messages.size();
  }
  
  public Object getItem(int position)
  {
    // Returns the boxed position, not the message; getItemId likewise returns the position, so ids
    // follow list order rather than content.
    return Integer.valueOf(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  @SuppressLint({"WrongConstant"})
  public View getView(final int position, View convertView, ViewGroup parent)
  {

		ChatViewHolder chatViewHolder=new ChatViewHolder();
		// convertView is not reused, so each call builds a new row and no visibility or image left
		// from an earlier row can carry over, at the cost of inflating on every scroll.
		View view=inflater.inflate(R.layout.version_custlistview, null);
		chatViewHolder.sendText=(TextView)view.findViewById(R.id.send);
		chatViewHolder.receiveText=(TextView)view.findViewById(R.id.receive);
		chatViewHolder.sendTime=(TextView)view.findViewById(R.id.sendtime);
		chatViewHolder.receiveTime=(TextView)view.findViewById(R.id.receivetime);
		chatViewHolder.senderLayout=(LinearLayout)view.findViewById(R.id.senderLayout);
		chatViewHolder.receiverLayout=(LinearLayout)view.findViewById(R.id.receiverLayout);
		chatViewHolder.sendIcon=(ImageView)view.findViewById(R.id.msgsend);
		chatViewHolder.receiveIcon=(ImageView)view.findViewById(R.id.msgreceive);
		chatViewHolder.readIcon=(ImageView)view.findViewById(R.id.msgread);
		chatViewHolder.imageSenderLayout=(RelativeLayout)view.findViewById(R.id.imageLayoutsender);
		chatViewHolder.imageReceiverLayout=(RelativeLayout)view.findViewById(R.id.imageLayoutreceiver);
		chatViewHolder.senderImage=(ImageView)view.findViewById(R.id.senderimage);
		chatViewHolder.receiverImage=(ImageView)view.findViewById(R.id.receverimage);
		chatViewHolder.receiveImageTime=(TextView)view.findViewById(R.id.receivetimeimage);
		chatViewHolder.senderImageTime=(TextView)view.findViewById(R.id.sendertimeimage);
		// A null entry in senderFlags or textFlags throws NullPointerException on equals.
		String senderFlag=senderFlags.get(position);
		// "yes" in textFlags marks a text message, anything else an image message
		boolean   isText=textFlags.get(position).equals("yes");
		boolean sender =senderFlag.equals("yes");
		// Each of the four branches hides the other three containers before showing its own. For
		// example, textFlag "no" with senderFlag "yes" leaves only imageSenderLayout visible,
		// filled from imageUris and times.
		if(isText){
			if(sender){
				chatViewHolder.receiverLayout.setVisibility(View.GONE);
				chatViewHolder.imageSenderLayout.setVisibility(View.GONE);
				chatViewHolder.imageReceiverLayout.setVisibility(View.GONE);
				chatViewHolder.senderLayout.setVisibility(View.VISIBLE);
				chatViewHolder.sendText.setText(messages.get(position));
				chatViewHolder.sendTime.setText(times.get(position));
			}
			else{
				chatViewHolder.imageSenderLayout.setVisibility(View.GONE);
				chatViewHolder.imageReceiverLayout.setVisibility(View.GONE);
				chatViewHolder.senderLayout.setVisibility(View.GONE);
				chatViewHolder.receiverLayout.setVisibility(View.VISIBLE);
				chatViewHolder.receiveText.setText(messages.get(position));
				chatViewHolder.receiveTime.setText(times.get(position));
			}
		}else{
			if(sender){
				chatViewHolder.receiverLayout.setVisibility(View.GONE);
				chatViewHolder.imageReceiverLayout.setVisibility(View.GONE);
				chatViewHolder.senderLayout.setVisibility(View.GONE);
				chatViewHolder.imageSenderLayout.setVisibility(View.VISIBLE);
				// Image rows never set the text views; only the image and its time label are
				// filled.
				chatViewHolder.senderImage.requestLayout();
				chatViewHolder.senderImage.setImageURI(Uri.parse(imageUris.get(position)));
				chatViewHolder.senderImageTime.setText(times.get(position));
			}else{
				chatViewHolder.receiverLayout.setVisibility(View.GONE);
				chatViewHolder.senderLayout.setVisibility(View.GONE);
				chatViewHolder.imageSenderLayout.setVisibility(View.GONE);
				chatViewHolder.imageReceiverLayout.setVisibility(View.VISIBLE);
				chatViewHolder.receiverImage.requestLayout();
				chatViewHolder.receiverImage.setImageURI(Uri.parse(imageUris.get(position)));
				chatViewHolder.receiveImageTime.setText(times.get(position));
			}
		}
		// INVISIBLE rather than GONE keeps the icon slot's space, so bubbles keep the same width
		// whichever icon shows. For example, a status of "read" or "" falls to the last branch and
		// shows readIcon.
		String status=statuses.get(position);
		if(status.equals("send")){
			chatViewHolder.receiveIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.readIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.sendIcon.setVisibility(View.VISIBLE);
		}else if(status.equals("receive")){
			chatViewHolder.readIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.sendIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.receiveIcon.setVisibility(View.VISIBLE);
		}else{
			chatViewHolder.sendIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.receiveIcon.setVisibility(View.INVISIBLE);
			chatViewHolder.readIcon.setVisibility(View.VISIBLE);
		}
		return view;
  }
  
  /**
   * Only groups the view lookups made inside one getView call; it is never stored as a view tag.
   */
  private class ChatViewHolder
  {
    RelativeLayout imageReceiverLayout;
    RelativeLayout imageSenderLayout;
    ImageView readIcon;
    ImageView receiveIcon;
    ImageView sendIcon;
    TextView receiveText;
    LinearLayout receiverLayout;
    TextView receiveTime;
    TextView receiveImageTime;
    ImageView receiverImage;
    TextView sendText;
    LinearLayout senderLayout;
    ImageView senderImage;
    TextView senderImageTime;
    TextView sendTime;

    private ChatViewHolder() {}
  }
}
