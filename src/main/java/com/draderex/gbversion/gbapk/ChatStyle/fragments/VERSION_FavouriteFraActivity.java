/*
 * Lists the user's saved emoticon favourites, read from a FavouriteStore, in a vertical
 * RecyclerView. A placeholder text view appears when the store returns no list or an empty one.
 * The placeholder is held in a static field that onDestroy clears. Back navigation goes through an
 * interstitial ad whose callback finishes the activity, and each resume requests two native
 * banners.
 */
package com.draderex.gbversion.gbapk.ChatStyle.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.utils.FavouriteStore;
import com.draderex.gbversion.gbapk.R;

import adapters.FavouriteAdapter;

import models.EmoticonItem;

import java.util.List;

public class VERSION_FavouriteFraActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    FavouriteAdapter adapter;
    List<EmoticonItem> favourites;
    FavouriteStore favouriteStore;
    /**
     * Static, so each onCreate overwrites it with the newest instance's view; onDestroy drops it.
     */
    public static TextView emptyTextView;
    private ImageView backButton;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_FavouriteFraActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_FavouriteFraActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_favourite_lay);
        Globals.animateHeader(VERSION_FavouriteFraActivity.this, findViewById(R.id.rl_anim_header), 4);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        favouriteStore = new FavouriteStore();
        emptyTextView = findViewById(R.id.nofavtext);

        // The store may return null, which the checks below treat as having no favourites.
        favourites = favouriteStore.getFavourites(this);
        recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With a null list no adapter is attached and the list stays blank. An empty but non-null
        // list still gets an adapter, with zero rows.
        if (favourites!=null) {
            adapter = new FavouriteAdapter(this, favourites);
            recyclerView.setAdapter(adapter);
        }

        // Only makes the text visible; nothing here hides it again, so its starting visibility
        // comes from the layout.
        if (favourites==null || favourites.size()==0){
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen requests both banners again.
        AdManager.getInstance(VERSION_FavouriteFraActivity.this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_FavouriteFraActivity.this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        emptyTextView = null;
    }
}
