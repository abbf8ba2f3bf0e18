/*
 * Shows a list of made-up chat conversations read from ChatDatabase, plus a tab bar and a floating
 * button that lead to the status, calls and profile screens. Every navigation except the
 * long-press dialog first goes through AdManager.showInterstitialAd, and the move happens only
 * inside its callbackCall. loadConversations copies every database row into the static
 * conversations list and binds it to a UserProfileAdapter. Clicks and long-presses find their
 * UserItem by list position in that same list. The list is rebuilt in onCreate and again on every
 * onResume, so changes made in other screens show up on return.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.Utils.StoragePrefActivity;
import com.draderex.gbversion.gbapk.R;

import chat.ChatDatabase;
import chat.UserItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class VERSION_MainFackChat extends StoragePrefActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Static, so it is shared by every instance of this activity. onItemClick and showDeleteDialog
     * look up rows by adapter position in this list, so it must keep the same order as the rows
     * the adapter shows.
     */
    private static ArrayList<UserItem> conversations;
    TextView chatText, statusText, callsText;
    View chatLine, statusLine, callsLine;
    private ChatDatabase chatDatabase;
    private FloatingActionButton menuButton;
    private Cursor cursor;
    private ListView userList;
    private UserProfileAdapter adapter;
    LinearLayout chatLayout, statusLayout, cameraLayout, callsLayout;
    TextView noChatsText;

    private class CameraClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    public class CancelListener implements DialogInterface.OnClickListener {
        private CancelListener() {
        }

        /**
         * An empty body is enough for the NO button, because an AlertDialog dismisses itself after
         * a button's listener runs.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    public class ProfileClickListener implements android.view.View.OnClickListener {
        private ProfileClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The profile screen opens only from the ad callback, so nothing happens until the ad
            // manager calls back.
            AdManager.getInstance(VERSION_MainFackChat.this).showInterstitialAd(R.mipmap.ad_ic_launcher,VERSION_MainFackChat.this, new AdCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(VERSION_MainFackChat.this, VERSION_ChatProfile.class));
                }
            },"",AdManager.mainClickCount);
        }
    }

    public class RateUsListener implements DialogInterface.OnClickListener {
        private RateUsListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens the store listing for this app with ACTION_VIEW, using the running package
            // name as the id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {

        // finish is called only inside the callback, so the activity stays open until the ad
        // manager calls back.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,
                this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                }, "",AdManager.innerClickCount);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_fack_chat);

        chatLayout = (LinearLayout) findViewById(R.id.chat);
        statusLayout = (LinearLayout) findViewById(R.id.status);
        callsLayout = (LinearLayout) findViewById(R.id.calls);

        chatText = (TextView) findViewById(R.id.chattext);
        statusText = (TextView) findViewById(R.id.statustext);
        callsText = (TextView) findViewById(R.id.callstext);

        chatLine = (View) findViewById(R.id.chatline);
        statusLine = (View) findViewById(R.id.statusline);
        callsLine = (View) findViewById(R.id.callsline);

        // Marks the chat tab as the current one: white text and a visible underline, while the
        // other two tabs get the unselected color and a hidden line.
        chatText.setTextColor(getResources().getColor(R.color.white));
        statusText.setTextColor(getResources().getColor(R.color.tabunselect));
        callsText.setTextColor(getResources().getColor(R.color.tabunselect));
        chatLine.setVisibility(View.VISIBLE);
        statusLine.setVisibility(View.INVISIBLE);
        callsLine.setVisibility(View.INVISIBLE);

        // The chat tab does nothing because this screen already is the chat tab.
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_MainFackChat.this).showInterstitialAd(R.mipmap.ad_ic_launcher,VERSION_MainFackChat.this, new AdCallback() {
                    @Override
                    public void callbackCall() {

                        // finish and a zero transition make the switch look like a tab change
                        // instead of a new screen on the back stack.
                        startActivity(new Intent(VERSION_MainFackChat.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                },"",AdManager.mainClickCount);

            }
        });


        this.callsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              AdManager.getInstance(VERSION_MainFackChat.this).showInterstitialAd(R.mipmap.ad_ic_launcher,VERSION_MainFackChat.this, new AdCallback() {
                  @Override
                  public void callbackCall() {

                      // Like the status tab, this replaces the activity with no animation rather
                      // than stacking a new one.
                      Intent intent = new Intent(VERSION_MainFackChat.this, VERSION_CallsFragment.class);

                      startActivity(intent);
                      finish();
                      overridePendingTransition(0, 0);
                  }
              },"",AdManager.mainClickCount);
               }
        });
        // Must exist before initList, which reads users from it right away.
        this.chatDatabase = new ChatDatabase(this);
        this.menuButton = findViewById(R.id.material_design_android_floating_action_menu);
        this.userList = (ListView) findViewById(R.id.userlist);
        this.noChatsText = (TextView) findViewById(R.id.nochats);
        // This first load is repeated by onResume, which runs right after onCreate.
        initList();
        this.menuButton.setOnClickListener(new ProfileClickListener());
        this.cameraLayout = (LinearLayout) findViewById(R.id.camera);
        this.cameraLayout.setOnClickListener(new CameraClickListener());
    }

    private void initList() {
        loadConversations();
        this.userList.setOnItemClickListener(this);
        this.userList.setOnItemLongClickListener(this);
    }

    private void loadConversations() {
        // Each row holds one user: an id, text fields for name, status, typing and online, and a
        // profile image blob.
        this.cursor = this.chatDatabase.getUsers();
        conversations = new ArrayList();
        // Enlarge the cursor window so that large profile images fit into a row
        try {
            // Reflection writes the private static window size shared by all cursors. If the field
            // is missing or cannot be written, the error is only printed and loading goes on with
            // the default size. It is set before moveToFirst, the first read that fills this
            // cursor's window.
            Field sCursorWindowSize = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSize.setAccessible(true);
            try {
                sCursorWindowSize.set(null, Integer.valueOf(104857600));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
        this.cursor.moveToFirst();
        // The loop runs getCount times and calls moveToNext at the end of each pass, so with zero
        // rows the body never runs.
        for (int i = 0; i < this.cursor.getCount(); i++) {
            // Column indexes are looked up by name on every row, so the query must return columns
            // with exactly these names.
            int uid = this.cursor.getInt(this.cursor.getColumnIndex("uid"));
            String uname = this.cursor.getString(this.cursor.getColumnIndex("uname"));
            String ustatus = this.cursor.getString(this.cursor.getColumnIndex("ustatus"));
            String utyping = this.cursor.getString(this.cursor.getColumnIndex("utyping"));
            String uonline = this.cursor.getString(this.cursor.getColumnIndex("uonline"));
            byte[] uprofile = this.cursor.getBlob(this.cursor.getColumnIndex("uprofile"));
            UserItem user = new UserItem();
            user.setId(uid);
            user.setName(uname);
            user.setStatus(ustatus);
            user.setOnline(uonline);
            user.setTyping(utyping);
            user.setProfile(uprofile);
            conversations.add(user);
            this.cursor.moveToNext();
            // The adapter is rebuilt and attached on every row, always over the same list. After
            // the last row it shows all of them.
            this.adapter = new UserProfileAdapter(this, conversations);
            this.userList.setAdapter(this.adapter);
        }
        // All values have already been copied into UserItem objects, so closing here leaves the
        // list independent of the cursor.
        this.cursor.close();
        // The empty-state text shows only when no conversation was loaded.
        if (conversations.size() > 0) {
            this.noChatsText.setVisibility(View.GONE);
        } else {
            this.noChatsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher,this, new AdCallback() {
            @Override
            public void callbackCall() {

                Intent intent = new Intent(VERSION_MainFackChat.this, VERSION_UserChat.class);
                // position matches the list index because the adapter was built from this same
                // list.
                UserItem user = (UserItem) VERSION_MainFackChat.conversations.get(position);
                Log.i("ContentValues", "SEND ID: " + user.getId());
                intent.putExtra("USER_ID", user.getId());
                intent.putExtra("USER_NAME", user.getName());
                intent.putExtra("USER_ONLINE", user.getOnline());
                intent.putExtra("USER_TYPING", user.getTyping());
                // Under this key the chat screen gets the list position as an int, not the image
                // bytes.
                intent.putExtra("USER_PROFILE", position);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        },"",AdManager.mainClickCount);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning true marks the long-press as handled, so onItemClick is not also fired for the
        // same touch.
        showDeleteDialog(position);
        return true;
    }

    private void showDeleteDialog(final int index) {
        // The user and index are captured when the dialog is built, and the YES handler uses both.
        final UserItem user = (UserItem) conversations.get(index);
        Log.i("ContentValues", "SEND ID: " + user.getId());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Conversation.");
        builder.setMessage("Are you sure you want to delete this conversation?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The order is: delete the database row by id, remove the same index from the
                // shared list, then tell the adapter. That keeps the database, the list and the
                // visible rows in step.
                VERSION_MainFackChat.this.chatDatabase.deleteUser(user.getId());
                VERSION_MainFackChat.conversations.remove(index);
                VERSION_MainFackChat.this.adapter.notifyDataSetChanged();
                // This repeats the empty-state rule from loadConversations, so deleting the last
                // conversation brings the text back.
                if (VERSION_MainFackChat.conversations.size() > 0) {
                    VERSION_MainFackChat.this.noChatsText.setVisibility(View.GONE);
                } else {
                    VERSION_MainFackChat.this.noChatsText.setVisibility(View.VISIBLE);
                }
            }
        });
        builder.setNegativeButton("NO", new CancelListener());
        builder.setNeutralButton("Rate Us", new RateUsListener());
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the database every time the screen comes back.
        initList();

        // Fills the native_container1 view with a native ad.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1),"EFEBEB","4", AdManager.admobNativeIds[2],"");
    }
}
