/*
 * Lists favorite bios from the local database and switches between an empty-state layout and the
 * list. The list is rebuilt from the database in onCreate and again in every onResume, so changes
 * made on other screens appear on return. When the adapter reports a removal, remove deletes the
 * row and pushes a fresh list into the existing adapter. Leaving the screen goes through an
 * interstitial ad first.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters.VERSION_Bio_FavoritesbioAdapter;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class VERSION_Bio_FavoriteBioFragment extends AppCompatActivity {

    Context context;
    RecyclerView recyclerView;
    ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();
    VERSION_Bio_FavoritesbioAdapter favoritesbioAdapter;
    VERSION_SQLLightDatabase sqlLightDatabase;
    LinearLayout emptylayout, recyclelayout;
    private ImageView iv_back;

    @Override
    public void onBackPressed() {
        // finish runs only inside the ad callback, so the screen stays open until AdManager calls
        // it.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_FavoriteBioFragment.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_showfavlist_layout);
        Globals.animateHeader(this, findViewById(R.id.rl_anim_header), 4);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses onBackPressed so it goes through the same ad step.
                onBackPressed();
            }
        });
        sqlLightDatabase = new VERSION_SQLLightDatabase(this);
        emptylayout = (LinearLayout) findViewById(R.id.emptylayout);
        recyclelayout = (LinearLayout) findViewById(R.id.fragmentlayout);

        recyclerView = findViewById(R.id.favrecycle);
        Log.e("getdata", "..." + sqlLightDatabase.getfavdata() + context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Gives each row 25 pixels on the left, right and top, with no bottom gap.
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecoration(25));
        recyclerView.setNestedScrollingEnabled(false);

        // Builds the adapter here. On first launch onResume runs right after and builds it again.
        displaymyFavorites();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up favorites added or removed on other screens since
        // this one was last shown.
        displaymyFavorites();
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    private void displaymyFavorites() {
        arrayList = sqlLightDatabase.getfavdata();

        // An empty table shows emptylayout and hides the list, and any row reverses that.
        if (arrayList.size() == 0) {
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptylayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // A new adapter is created on each call. remove relies on this field already holding one
        // before any removal arrives.
        favoritesbioAdapter = new VERSION_Bio_FavoritesbioAdapter(this, arrayList);
        favoritesbioAdapter.setOnRemoveFromFav(new VERSION_Bio_OnRemoveFromFav() {
            @Override
            public void removeitem(VERSION_Bio_Model model) {
                remove(model);
            }
        });
        recyclerView.setAdapter(favoritesbioAdapter);


    }

    public void remove(VERSION_Bio_Model modelData) {
        // Deletion matches on bio text, so any other favorites with the same text disappear too.
        sqlLightDatabase.deleteOne(modelData);
        updateNewData();
    }

    @SuppressLint("WrongConstant")
    public void updateNewData() {
        arrayList = sqlLightDatabase.getfavdata();
        if (arrayList.size() == 0) {
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {

            emptylayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }

        // Passes the new list to the current adapter instead of attaching a new one.
        favoritesbioAdapter.updateList(arrayList);
    }

}
