/*
 * Lets the user search and remove the favourite bios stored in VERSION_SQLLightDatabase.
 * displaymyFavorites reads the table, wraps it in a VERSION_Bio_FavoritesbioAdapter, binds it and
 * reapplies the text in the search box, and each later text change filters that adapter. A removal
 * deletes the item from the database and rebuilds the adapter, so the screen shows the table with
 * the current query still applied. Leaving goes through an interstitial ad, and native banners
 * load on every resume.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters.VERSION_Bio_FavoritesbioAdapter;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

public class VERSION_Bio_SearchfavActivity extends androidx.appcompat.app.AppCompatActivity {
    public static RecyclerView recyclerView;
    VERSION_Bio_FavoritesbioAdapter favoritesbioAdapter;
    SearchView searchView;
    VERSION_SQLLightDatabase sqlLightDatabase;
    /**
     * Each displaymyFavorites call replaces this list with the one the database returns rather
     * than refilling it.
     */
    ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();
    ImageView back;
    public static LinearLayout emptylayout;
    /**
     * Builds a new adapter on every call instead of updating the old one. The final filter call
     * keeps the typed query in effect after a rebuild, so removing an item does not reset the
     * search.
     */
    private void displaymyFavorites() {
        arrayList = sqlLightDatabase.getfavdata();
        favoritesbioAdapter = new VERSION_Bio_FavoritesbioAdapter(VERSION_Bio_SearchfavActivity.this,arrayList);
        favoritesbioAdapter.setOnRemoveFromFav(new VERSION_Bio_OnRemoveFromFav() {
            @Override
            public void removeitem(VERSION_Bio_Model model) {
                remove(model);
            }
        });
        recyclerView.setAdapter(favoritesbioAdapter);
        favoritesbioAdapter.getFilter().filter(searchView.getQuery().toString());
    }
    /**
     * finish is called only from the ad callback, and the back icon takes the same path.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_SearchfavActivity.this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_searchfav);
        sqlLightDatabase = new VERSION_SQLLightDatabase(VERSION_Bio_SearchfavActivity.this);
        recyclerView =findViewById(R.id.searchfvrecycle);
        emptylayout=findViewById(R.id.emptylayout);
        searchView=findViewById(R.id.searchviewforsearch);
        back=findViewById(R.id.back);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecoration(25));
        // Runs before the query listener is attached, so favoritesbioAdapter is never null inside it.
        displaymyFavorites();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setFocusable(true);
        searchView.requestFocus();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                favoritesbioAdapter.getFilter().filter(newText);
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Requests both native banners again each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(VERSION_Bio_SearchfavActivity.this).showNativeBanner( (ViewGroup)findViewById(R.id.native_container), "EFEBEB", "2",AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_Bio_SearchfavActivity.this).showNativeBanner( (ViewGroup)findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    /**
     * Deletes before reloading so the rebuilt list no longer contains the model; it runs from the
     * adapter's remove callback set in displaymyFavorites.
     */
    public void remove(VERSION_Bio_Model model){
        sqlLightDatabase.deleteOne(model);
        displaymyFavorites();
    }

}
