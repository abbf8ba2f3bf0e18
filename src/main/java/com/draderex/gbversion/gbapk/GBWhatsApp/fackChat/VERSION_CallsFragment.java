/*
 * Shows the calls tab of a three-tab screen, where the user types a caller name, optionally picks
 * a picture, and then starts VERSION_Calls with them. The chat and status tabs open other
 * activities after an interstitial callback, finishing this one with no transition animation. The
 * calls tab is the current one, so its listener does nothing. Picking a picture sends ACTION_PICK
 * with request code 101; onActivityResult then previews the returned URI, reads its bytes and
 * queries its file path. onResume refills two native ad containers each time the activity comes
 * back to the front.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.fackChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VERSION_CallsFragment extends androidx.appcompat.app.AppCompatActivity {
    LinearLayout chatTab;
    LinearLayout statusTab;
    LinearLayout callsTab;
    Uri selectedUri;
    TextView chatLabel;
    TextView statusLabel;
    TextView callsLabel;
    View chatIndicator;
    View statusIndicator;
    View callsIndicator;

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1; for example, 2,500
     * bytes arrive as reads of 1024, 1024 and 452.
     */
    private byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int readBytes = -1;
        while ((readBytes = is.read(b)) != -1) {
            bo.write(b, 0, readBytes);
        }
        return bo.toByteArray();
    }

    private EditText nameInput;
    private CircleImageView profileImage;
    private ImageView callButton;
    private String callerName;
    private byte[] imageBytes;

    /**
     * Reads the _data column of the media row behind the URI from the first row; managedQuery ties
     * the cursor to this activity's lifecycle. If no row exists, getString throws, and
     * handleImageResult catches it.
     */
    private String getPathFromUri(Uri contentUri) {
        Cursor cursor = managedQuery(contentUri, new String[]{"_data"}, null,
        null, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * The preview and selectedUri are set before the reads that can fail, so a later exception
     * still leaves the picked picture in place for the call screen, which receives the URI rather
     * than imageBytes.
     */
    private void handleImageResult(Intent data) {
        try {
            selectedUri = data.getData();
            profileImage.setImageURI(selectedUri);
            imageBytes = readImageBytes(selectedUri);
            getPathFromUri(selectedUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole picked file as bytes.
     */
    private byte[] readImageBytes(Uri uri) {
        try {
            // The picked content is read through the content resolver. On IOException this
            // returns null, leaving imageBytes null.
            return readStream(getContentResolver().openInputStream(uri));
        } catch (IOException e) {
            Log.e("Hello1", "<saveImageInDB> Error : " + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code changes nothing, so an earlier pick stays
        // selected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: // pick image
                    handleImageResult(data);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen only from inside the interstitial callback.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                VERSION_CallsFragment.this.finish();
            }
        },
                "",
                AdManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_call);

        selectedUri = null;
        chatTab = (LinearLayout) findViewById(R.id.chat);
        statusTab = (LinearLayout) findViewById(R.id.status);
        callsTab = (LinearLayout) findViewById(R.id.calls);

        chatLabel = (TextView) findViewById(R.id.chattext);
        statusLabel = (TextView) findViewById(R.id.statustext);
        callsLabel = (TextView) findViewById(R.id.callstext);

        chatIndicator = findViewById(R.id.chatline);
        statusIndicator = findViewById(R.id.statusline);
        callsIndicator = findViewById(R.id.callsline);

        // This activity is the calls tab, so only its label is white and only its indicator line
        // is visible.
        chatLabel.setTextColor(getResources().getColor(R.color.tabunselect));
        statusLabel.setTextColor(getResources().getColor(R.color.tabunselect));
        callsLabel.setTextColor(getResources().getColor(R.color.white));

        chatIndicator.setVisibility(View.INVISIBLE);
        statusIndicator.setVisibility(View.INVISIBLE);
        callsIndicator.setVisibility(View.VISIBLE);

        chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(VERSION_CallsFragment.this).
                        showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_CallsFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_CallsFragment.this, VERSION_MainFackChat.class));
                        VERSION_CallsFragment.this.finish();
                        // Zero animations here make the tab switch look like an in-place change
                        // rather than a new screen.
                        overridePendingTransition(0, 0);
                    }
                },
                                "",
                                AdManager.mainClickCount);
            }
        });

        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_CallsFragment.this).
                        showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_CallsFragment.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_CallsFragment.this, VERSION_StausFragment.class));
                        VERSION_CallsFragment.this.finish();
                        overridePendingTransition(0, 0);
                    }
                },
                                "",
                                AdManager.mainClickCount);
            }
        });
        // Already on the calls tab, so a tap here does nothing.
        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        nameInput = (EditText) findViewById(R.id.user_name);
        profileImage = (CircleImageView) findViewById(R.id.user_profilepic);
        callButton = (ImageView) findViewById(R.id.callnow);

        profileImage.setOnClickListener(new PickImageClickListener());
        callButton.setOnClickListener(new CallClickListener());
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher only warns: from the 16th character on, every further change shows
                // the toast again, and the text is not cut, so a longer name still reaches the
                // call screen.
                if (!charSequence.toString().isEmpty()) {
                    int total = charSequence.length();
                    Log.e("total: ", String.valueOf(total));
                    if (total > 15) {
                        Toast.makeText(VERSION_CallsFragment.this, "Max Limit 15", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both containers use admobNativeIds[2] and differ only in the second argument; they are
        // refilled on every resume, not just the first.
        AdManager.getInstance(this).
                showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2]
                        , "");
        AdManager.getInstance(VERSION_CallsFragment.this).
                showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2]
                        , "");
    }

    private class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 101 is the request code that onActivityResult routes to handleImageResult.
            startActivityForResult(intent, 101);
        }
    }


    private class CallClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            callerName = nameInput.getText().toString();
            Log.i("ContentValues", "onClick: " + callerName);

            // An empty field is rejected here before the space count.
            if (callerName.isEmpty()) {
                Toast.makeText(VERSION_CallsFragment.this, "Please Enter The Caller Name ", Toast.LENGTH_SHORT).show();
            } else {
                int count = 0;

                int total = callerName.length();
                // Only the plain space character is counted, so a name made only of tabs or other
                // whitespace passes.
                Pattern pattern = Pattern.compile(" ");
                Matcher matcher = pattern.matcher(callerName);
                while (matcher.find()) {
                    count++;
                }
                System.out.println(count);
                Log.e("spaces", String.valueOf(count) + " total : " + total);
                // A name made entirely of spaces counts as empty: "  " has length 2 and 2 spaces
                // and is rejected, while "Al B" has length 4 and 1 space and goes on.
                if (total == count) {
                    Toast.makeText(VERSION_CallsFragment.this, "Please Enter The Caller Name", Toast.LENGTH_SHORT).show();
                } else {
                    if (callerName.length() > 0) {
                        AdManager.getInstance(VERSION_CallsFragment.this).
                                showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_CallsFragment.this, new AdCallback() {
                            @Override
                            public void callbackCall() {
                                // ID 1 sends VERSION_Calls into its URI branch. PROFILEPIC is
                                // added only after a pick, so without one the call screen shows
                                // its default drawable. This activity is not finished, so ending
                                // the call returns here.
                                Intent intent = new Intent(VERSION_CallsFragment.this, VERSION_Calls.class);
                                intent.putExtra("NAME", callerName);
                                intent.putExtra("ID", 1);
                                if (selectedUri != null) {
                                    intent.putExtra("PROFILEPIC", selectedUri.toString());
                                }
                                startActivity(intent);
                            }
                        },
                                        "",
                                        AdManager.mainClickCount);
                    } else {
                        Toast.makeText(VERSION_CallsFragment.this, "Please Enter The Caller Name ", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }
}
