/*
 * Shows a five-column grid of emoji and symbol strings loaded from string-array resources and lets
 * the user build text from them. Tapping a grid entry appends it to the input field, the copy
 * button puts the field's text on the clipboard, and the clear button empties it. Selecting a
 * category tab swaps the backing array by building a fresh adapter, and the field's text stays in
 * place. Back navigation, from the system or the header arrow, goes through an interstitial ad
 * call, and each resume requests two native banners.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.ClipboardHelper;
import com.draderex.gbversion.gbapk.R;

import adapters.SymbolSheetAdapter;

import listeners.EmojiSelectListener;

import java.util.Objects;

/**
 * Acts as the listener for the adapter built in onCreate, so taps on the first grid reach
 * insertEmoji here. Adapters built on tab changes use anonymous listeners with the same append
 * logic instead.
 */
public class VERSION_EmojiSheetFragActivity extends AppCompatActivity implements EmojiSelectListener {
    ImageView clearButton;
    private EditText inputField;
    private TabLayout categoryTabs;
    private RecyclerView emojiGrid;
    ImageView copyButton;
    private SymbolSheetAdapter emojiAdapter;
    /**
     * Holds the array currently backing the grid. It starts as the emoji_activity array and is
     * replaced on every tab change.
     */
    private String[] emojiSet;
    private ImageView backButton;

    @Override
    public void insertEmoji(int position, String emoji) {
        // Appends to the end of the text whatever the cursor position, and ignores position. For
        // example, tapping two entries in a row adds both strings in tap order.
        inputField.getEditableText().append(emoji);
    }

    /**
     * This activity only finishes inside callbackCall, so closing depends on AdManager invoking
     * that callback. The header back button goes through this same path.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_EmojiSheetFragActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_EmojiSheetFragActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_emoji_sheet);
        Globals.animateHeader(VERSION_EmojiSheetFragActivity.this, findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        copyButton = findViewById(R.id.copy);
        emojiGrid = findViewById(R.id.rv_styles);
        inputField = findViewById(R.id.edittx);
        categoryTabs = (TabLayout) findViewById(R.id.tabScrollable);
        clearButton = findViewById(R.id.close22);
        // Get emojis from resources
        emojiSet = getResources().getStringArray(R.array.emoji_activity);

        // Set up RecyclerView
        emojiGrid.setLayoutManager(new GridLayoutManager(this, 5));
        // The grid uses the five-column manager set just above, so an array of 23 strings fills
        // four full rows and a fifth row of three. The adapter's second argument is 1 in every
        // adapter this class builds.
        emojiAdapter = new SymbolSheetAdapter(this, 1, emojiSet, this);
        emojiGrid.setAdapter(emojiAdapter);

        // All nine index checks live in onTabSelected; the other two callbacks do nothing.
        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Reads the selection through getTabAt instead of the tab argument. The checks are
            // separate ifs, not else-ifs, but a TabLayout has one selected tab at a time, so a
            // single block runs. Reselecting the current tab goes to onTabReselected and does not
            // rebuild.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The checks run for indexes 0 to 8. If getTabAt returns null for any of them,
                // requireNonNull throws NullPointerException, so every index up to 8 must give a
                // non-null result.
                if (Objects.requireNonNull(categoryTabs.getTabAt(0)).isSelected()) {
                    // Index 0 reloads the same array that onCreate loads, so returning to the
                    // first tab restores the initial grid, now with a new adapter and an anonymous
                    // listener.
                    emojiSet = getResources().getStringArray(R.array.emoji_activity);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    // setAdapter replaces the previous adapter outright. The grid's layout manager
                    // stays, and text already in the field is not touched.
                    emojiGrid.setAdapter(emojiAdapter);
                }

                // Tab order must match these indexes: 1 animals, 2 characters, 3 food, 4 object, 5
                // people, 6 symbols, 7 travel, 8 flag. Reordering the tabs in the layout without
                // reordering these blocks would show the wrong set.
                if (Objects.requireNonNull(categoryTabs.getTabAt(1)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_animals);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

                if (Objects.requireNonNull(categoryTabs.getTabAt(2)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.characters);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }


                if (Objects.requireNonNull(categoryTabs.getTabAt(3)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_food);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {
                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }


                if (Objects.requireNonNull(categoryTabs.getTabAt(4)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_object);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

                if (Objects.requireNonNull(categoryTabs.getTabAt(5)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_people);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

                if (Objects.requireNonNull(categoryTabs.getTabAt(6)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.symbols);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

                if (Objects.requireNonNull(categoryTabs.getTabAt(7)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_travel);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

                if (Objects.requireNonNull(categoryTabs.getTabAt(8)).isSelected()) {
                    emojiSet = getResources().getStringArray(R.array.emoji_flag);

                    // Set up RecyclerView
                    emojiAdapter = new SymbolSheetAdapter(VERSION_EmojiSheetFragActivity.this, 1, emojiSet, new EmojiSelectListener() {
                        @Override
                        public void insertEmoji(int position, String emoji) {

                            inputField.getEditableText().append(emoji);
                        }
                    });
                    emojiGrid.setAdapter(emojiAdapter);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is made per click from this activity. It copies the field's current
                // text, which may be an empty string.
                ClipboardHelper clipboardHelper = new ClipboardHelper(VERSION_EmojiSheetFragActivity.this);
                clipboardHelper.copyText(inputField.getText().toString());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the field in place through its Editable. The grid and its adapter are
                // unaffected.
                inputField.getText().clear();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so each return to this screen requests the
        // banners again. Both calls use the same native id entry and differ in their container and
        // second string argument.
        AdManager.getInstance(VERSION_EmojiSheetFragActivity.this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_EmojiSheetFragActivity.this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }
}
