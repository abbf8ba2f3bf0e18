/*
 * Shows and edits one fake conversation kept as ChatDatabase rows under the contact's userId.
 * Every change (a sent text, a picked picture or a tick tap) is written to the database first.
 * loadMessages then rebuilds seven parallel lists from a fresh cursor and replaces the list
 * adapter, so index i in every list describes the same row. The header comes from intent extras
 * and from the static UserProfileAdapter.users list, and the static profileBitmap is set here for
 * the call screen. onCreate must assign chatDatabase, userId and messageList before the first
 * loadMessages.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import chat.ChatDatabase;
import chat.UserItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One fake conversation. The user writes the messages of both sides (the "Me" box picks the side)
 * and may attach pictures; a tap on an own message steps its ticks send, receive, read. The call
 * button opens the fake call screen with this contact.
 */
public class VERSION_UserChat extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult for the document picker started by the image
     * button.
     */
    private static final int PICK_IMAGE = 102;
    /** This contact's picture, read by VERSION_Calls. */
    public static Bitmap profileBitmap;

    private ChatDatabase chatDatabase;
    /**
     * Key of this contact's messages; it is 0 when the intent carries no USER_ID.
     */
    private int userId;
    private String userName;
    private ListView messageList;
    private EditText messageInput;
    private CheckBox senderCheck;
    /**
     * The seven lists are parallel: index i in each holds one column of the i-th cursor row, and
     * loadMessages always refills all of them together.
     */
    private final ArrayList<Long> messageIds = new ArrayList<>();
    private final ArrayList<String> messages = new ArrayList<>();
    private final ArrayList<String> senderFlags = new ArrayList<>();
    private final ArrayList<String> times = new ArrayList<>();
    private final ArrayList<String> statuses = new ArrayList<>();
    private final ArrayList<String> textFlags = new ArrayList<>();
    private final ArrayList<String> imageUris = new ArrayList<>();

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_user_chat);
        chatDatabase = new ChatDatabase(this);

        userId = getIntent().getIntExtra("USER_ID", 0);
        userName = getIntent().getStringExtra("USER_NAME");
        String online = getIntent().getStringExtra("USER_ONLINE");
        String typing = getIntent().getStringExtra("USER_TYPING");
        // USER_PROFILE is the contact's position in the chat list the adapter shows.
        int position = getIntent().getIntExtra("USER_PROFILE", -1);
        // Reset first, so a contact without a picture, or with a position that fails the check
        // below, does not show the image the static field held from an earlier contact.
        profileBitmap = null;
        // The bounds check rejects a position that does not fit the adapter's list, such as -1
        // when the extra is missing.
        if (UserProfileAdapter.users != null && position >= 0 && position < UserProfileAdapter.users.size()) {
            UserItem user = UserProfileAdapter.users.get(position);
            if (user.getImage() != null) {
                // Decodes the stored bytes. If decoding fails the field stays null and the default
                // drawable is shown.
                profileBitmap = BitmapFactory.decodeByteArray(user.getImage(), 0, user.getImage().length);
            }
        }

        CircleImageView userIcon = findViewById(R.id.user_icon);
        TextView nameText = findViewById(R.id.username);
        TextView stateText = findViewById(R.id.userstate);
        if (profileBitmap != null) {
            userIcon.setImageBitmap(profileBitmap);
        } else {
            userIcon.setImageResource(R.drawable.images);
        }
        nameText.setText(userName);
        // Typing wins over online: with both flags yes the line reads typing..., and with neither
        // it is empty.
        if ("yes".equals(typing)) {
            stateText.setText("typing...");
        } else if ("yes".equals(online)) {
            stateText.setText("online");
        } else {
            stateText.setText("");
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mainClickCount, unlike the back path's innerClickCount; the call screen
                // opens only from the ad callback.
                AdManager.getInstance(VERSION_UserChat.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_UserChat.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Any ID other than 1 makes VERSION_Calls show profileBitmap.
                        Intent intent = new Intent(VERSION_UserChat.this, VERSION_Calls.class);
                        intent.putExtra("NAME", userName);
                        intent.putExtra("ID", 2);
                        startActivity(intent);
                    }
                }, "", AdManager.mainClickCount);
            }
        });

        messageList = findViewById(R.id.chatlist);
        messageInput = findViewById(R.id.et_message);
        senderCheck = findViewById(R.id.cb_sender);
        findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageInput.getText().toString();
                // Whitespace-only input is ignored, but a real message is stored untrimmed.
                if (text.trim().isEmpty()) {
                    return;
                }
                // yes marks a text message, which has no image URI.
                addMessage(text, "yes", "");
                messageInput.setText("");
            }
        });
        findViewById(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_OPEN_DOCUMENT returns a document URI whose read permission can be made
                // persistent below.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only own messages (sender yes) carry ticks; taps on the contact's messages do
                // nothing.
                if (!senderFlags.get(position).equals("yes")) {
                    return;
                }
                String status = statuses.get(position);
                // Cycles send, receive, read and back to send; any other stored value also
                // restarts at send.
                String next = status.equals("send") ? "receive" : status.equals("receive") ? "read" : "send";
                // The tapped position indexes messageIds because every list is rebuilt in cursor
                // order; the reload then redraws the new tick.
                chatDatabase.updateMessageStatus(messageIds.get(position), next);
                loadMessages();
            }
        });
        loadMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // Keeps the picture readable when the chat is opened again later.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // no marks an image message: its text is empty and the URI string is what
            // ChatMessageAdapter receives.
            addMessage("", "no", uri.toString());
        }
    }

    /**
     * Stores a message on the side the "Me" box shows: own messages start with one tick ("send"),
     * the contact's as "receive".
     */
    private void addMessage(String text, String isText, String imageUri) {
        // The box is read when the message is added, so switching it later never changes stored
        // messages.
        boolean mine = senderCheck.isChecked();
        // The time is stored as text in the device locale, for example 03:45 PM, not as a
        // timestamp.
        String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
        chatDatabase.addMessage(userId, text, mine ? "yes" : "no", time, mine ? "send" : "receive",
                isText, imageUri);
        loadMessages();
    }

    private void loadMessages() {
        // Clearing every list before refilling keeps them all the same length as the cursor.
        messageIds.clear();
        messages.clear();
        senderFlags.clear();
        times.clear();
        statuses.clear();
        textFlags.clear();
        imageUris.clear();
        Cursor cursor = chatDatabase.getMessages(userId);
        // Rows are shown in the order getMessages returns them.
        while (cursor.moveToNext()) {
            messageIds.add(cursor.getLong(cursor.getColumnIndex("mid")));
            messages.add(cursor.getString(cursor.getColumnIndex("message")));
            senderFlags.add(cursor.getString(cursor.getColumnIndex("sender")));
            times.add(cursor.getString(cursor.getColumnIndex("time")));
            statuses.add(cursor.getString(cursor.getColumnIndex("status")));
            textFlags.add(cursor.getString(cursor.getColumnIndex("istext")));
            imageUris.add(cursor.getString(cursor.getColumnIndex("imageuri")));
        }
        cursor.close();
        // A new adapter on every reload redraws the whole list instead of notifying a change.
        messageList.setAdapter(new ChatMessageAdapter(this, messages, senderFlags, times, statuses, textFlags, imageUris));
        // Scrolls to the last row, the newest one added.
        messageList.setSelection(messages.size() - 1);
    }
}
