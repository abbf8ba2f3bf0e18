/*
 * Lists UserItem rows, each showing a name, a status line and a round avatar decoded from the
 * item's image bytes. The list is kept in a static field, so creating another adapter replaces the
 * list that every instance reads. Each getView call inflates a new row and ignores the recycled
 * view.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import chat.UserItem;

public class UserProfileAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Static, so it is shared by all instances; getCount and getView read whichever list the
	 * latest constructor stored.
	 */
	static ArrayList<UserItem> users;

	@SuppressLint({"WrongConstant"})
	UserProfileAdapter(Context context, ArrayList<UserItem> arrayList) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		users = arrayList;
	}

	private Bitmap toBitmap(byte[] bytes) {
		// decodeByteArray returns null for bytes it cannot decode, which leaves the avatar empty.
		// A null array throws on bytes.length.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		UserItem userItem = users.get(position);
		ProfileViewHolder profileViewHolder = new ProfileViewHolder();
		View row = inflater.inflate(R.layout.version_activity_custlist_userprofile, null);
		profileViewHolder.username = (TextView) row.findViewById(R.id.username);

		profileViewHolder.statusText = (TextView) row.findViewById(R.id.visibilitystatus);

		profileViewHolder.avatar = (CircleImageView) row.findViewById(R.id.user_icon);

		profileViewHolder.username.setText(userItem.getName());
		// Exact, case-sensitive match: "typing" shows "typing...", and any other value, such as
		// "Typing", clears the line. A null status throws.
		if (userItem.getStatus().equals("typing")) {
			profileViewHolder.statusText.setText("typing...");
		} else {
			profileViewHolder.statusText.setText("");
		}
		// Decoding runs on every getView call, so scrolling decodes each visible avatar again.
		profileViewHolder.avatar.setImageBitmap(toBitmap(userItem.getImage()));
		return row;
	}

	public class ProfileViewHolder {
		CircleImageView avatar;
		TextView statusText;
		TextView username;

		public ProfileViewHolder() {
		}
	}
}
