/*
 * Shows the popular bios list and is the hub for the search, latest, saved-edit and favourite
 * screens. loadGsonData reads the "bios" JSON asset on a background thread and stores the parsed
 * response in the static VERSION_Bio_Util.response. Its onPostExecute then hides the progress bar
 * and hands the popular list to the shared adapter before attaching it to the RecyclerView. A load
 * starts in onCreate and again in each onResume, so two loads run on first start. Most navigation
 * goes through an interstitial callback, which starts the next activity.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters.VERSION_Bio_BothBiosAdapter;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments.VERSION_Bio_FavoriteBioFragment;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments.VERSION_Bio_LatestFragment;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.draderex.gbversion.gbapk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

/**
 * Fields below are filled in onCreate and read later by the popup, search listener and async load.
 */
@SuppressLint("WrongConstant")
public class VERSION_Bio_MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before any load result arrives; displayReceivedData and onPostExecute
     * both use this single instance.
     */
    public VERSION_Bio_BothBiosAdapter bothBiosAdapter;

    VERSION_SQLLightDatabase sqlLightDatabase;

    RecyclerView recyclerView;
    Context context;
    VERSION_SharedPreferenceClass sharedPreferenceClass;
    ProgressBar progressbar;
    boolean isfavfrag = false;
    private ImageView iv_back;

    /**
     * Builds the overflow menu from the string array R.array.menuitem, with icons matched to rows
     * by index. The adapter reads imageicon.get(position), so the array must not have more entries
     * than the three icons, or getView throws IndexOutOfBoundsException.
     */
    private void showListPopupWindow(View view) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);

        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        String[] items = getResources().getStringArray(R.array.menuitem);
        List<String> itemList = Arrays.asList(items);

        ArrayList<Integer> imageicon = new ArrayList<>();
        imageicon.add(R.drawable.ic_save_list);
        imageicon.add(R.drawable.ic_baseline_favorite_24);
        imageicon.add(R.drawable.ic_share_app);


        listPopupWindow.setAnchorView(view);
        listPopupWindow.setModal(true);
        // Converts 210 dp to pixels with the display density; for example, a density of 2.0 gives
        // a width of 420 px.
        listPopupWindow.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics()));

        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, itemList, imageicon, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(int position) {
                Toast.makeText(VERSION_Bio_MainActivity.this, "Click Delete " + position, Toast.LENGTH_SHORT).show();
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                // Rows are matched by position, not by text: 0 opens saved edits, 1 opens
                // favourites and 2 shares the app. Reordering R.array.menuitem changes which
                // action a label triggers.
                if (i == 0) {
                    AdManager.getInstance(VERSION_Bio_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_MainActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SaveEditBioActivity.class));
                        }
                    }, "", AdManager.mainClickCount);
                } else if (i == 1) {
                    AdManager.getInstance(VERSION_Bio_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_MainActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_FavoriteBioFragment.class));
                        }
                    }, "", AdManager.mainClickCount);
                } else if (i == 2) {
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareBody = "\nLet me recommend you this application\n\n";
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Stylish Bio Quotes with Emojis:Killer & Royal");
                    // Builds the store listing address from getPackageName(), so the shared link
                    // follows the installed package id.
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                }

                // Runs for every row, so the popup closes whichever branch ran, including an index
                // with no branch.
                listPopupWindow.dismiss();
            }

        });
        listPopupWindow.setAdapter(adapter);

        listPopupWindow.show();
    }



    /**
     * Runs the adapter's filter with the constant string "filter"; what that keeps depends on the
     * adapter's filter implementation.
     */
    public void displayReceivedData() {
        bothBiosAdapter.getFilter().filter("filter");
    }

    /**
     * Appends ".json" to the given name, so "bios" opens "bios.json". It sizes the buffer from
     * available(), fills it with one read and decodes it as UTF-8. An IOException is logged and
     * returns null, which the caller treats as a failed load.
     */
    public String loadJSONFromAsset(String jsonFileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonFileName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    LinearLayout popular, latest;

    /**
     * Background load of the bios asset. It returns the raw JSON when parsing yields a response
     * and null otherwise, and onPostExecute branches on that result.
     */
    private class loadGsonData extends AsyncTask<String, String, String> {

        public String doInBackground(String... params) {
            try {
                String data = loadJSONFromAsset("bios");
                if (data != null) {
                    // Overwrites the shared static response on every load, including each onResume
                    // reload.
                    VERSION_Bio_Util.response = new Gson().fromJson(data, VERSION_Bio_Response.class);
                    if (VERSION_Bio_Util.response != null) {
                        return data;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means the asset was missing or Gson produced nothing, and the activity
            // closes itself.
            if (result != null) {
                Log.e("TAg", "data loaded" + result);
                progressbar.setVisibility(View.GONE);
                if (VERSION_Bio_Util.response != null) {
                    Log.e("main", "total: " + VERSION_Bio_Util.response.getPopular().size());
                    // The data is set before the adapter is attached, and false is passed through
                    // to setData unchanged.
                    bothBiosAdapter.setData(VERSION_Bio_Util.response.getPopular(), false);
                    recyclerView.setAdapter(bothBiosAdapter);
                }
            } else {
                Log.e("Main Activity", "load json data failed");
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a fresh background load every time the activity resumes; nothing cancels a load
        // that is still running.
        new loadGsonData().execute();

        AdManager.getInstance(this).showNativeBanner(
                (ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "2",
                AdManager.admobNativeIds[2], "");

        AdManager.getInstance(this).showNativeBanner(
                (ViewGroup) findViewById(R.id.native_container1),
                "EFEBEB", "4",
                AdManager.admobNativeIds[2], "");


    }


    /**
     * Menu row adapter; each row pairs the string at a position with the icon resource at the same
     * index.
     */
    public static class ListPopupWindowAdapter extends BaseAdapter {

        private Activity mActivity;
        List<Integer> imageicon = new ArrayList<Integer>();
        private List<String> mDataSource = new ArrayList<String>();
        private LayoutInflater layoutInflater;

        private OnClickDeleteButtonListener clickDeleteButtonListener;

        public ListPopupWindowAdapter(Activity activity, List<String> dataSource, List<Integer> imageicon, OnClickDeleteButtonListener listener) {
            mActivity = activity;
            this.imageicon = imageicon;
            mDataSource = dataSource;
            layoutInflater = mActivity.getLayoutInflater();
            clickDeleteButtonListener = listener;
        }

        @Override
        public int getCount() {
            return mDataSource.size();
        }

        @Override
        public String getItem(int position) {
            return mDataSource.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the item click listener above uses the position argument,
            // not the id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // The icon is fetched before any view is inflated, so a position with no icon fails
            // here.
            int imgicon = imageicon.get(position);

            final ViewHolder holder;
            // The holder stored in the tag lets recycled rows skip the findViewById calls; only
            // fresh rows inflate the layout.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.version_bio_popupmenu_layout, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.text1);
                holder.imageicon = (ImageView) convertView.findViewById(R.id.imageicon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(getItem(position));
            holder.imageicon.setImageResource(imgicon);


            return convertView;
        }

        public class ViewHolder {
            private TextView tvTitle;
            ImageView imageicon;

        }

        public interface OnClickDeleteButtonListener {
            public void onClickDeleteButton(int position);
        }

    }

/**
 * finish() runs only from the AdCallback of showInterstitialAd, so back does not close the screen by
 * itself.
 */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_main);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        context = this;
        // Starting the load this early is safe for the views found below. onPostExecute runs on
        // the main thread, so it cannot run until this onCreate has returned and progressbar,
        // recyclerView and bothBiosAdapter are assigned.
        new loadGsonData().execute();
        sharedPreferenceClass = new VERSION_SharedPreferenceClass(this);


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        final ImageView actionmore = (ImageView) findViewById(R.id.actionmore);


        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        popular = (LinearLayout) findViewById(R.id.popular);
        latest = (LinearLayout) findViewById(R.id.latest);


        // Stays visible until a successful load hides it in onPostExecute.
        progressbar.setVisibility(View.VISIBLE);

        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdManager.getInstance(VERSION_Bio_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_MainActivity.this, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        // Starts the latest screen, closes this one and disables the transition
                        // animation, so the switch shows no animation and back does not return
                        // here.
                        startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_LatestFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdManager.mainClickCount);

            }

        });


        recyclerView = (RecyclerView) findViewById(R.id.popularrecycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Passes 7 * 4 = 28 to the spacing decoration between list items.
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(7 * 4));
        bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(context);
        sqlLightDatabase = new VERSION_SQLLightDatabase(VERSION_Bio_MainActivity.this);

        final ImageView searchButton = (ImageView) findViewById(R.id.actionSearch);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isfavfrag chooses the favourite search; otherwise the general search opens with
                // fragmentvalue 0.
                if (isfavfrag) {
                    AdManager.getInstance(VERSION_Bio_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_MainActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SearchfavActivity.class);
                            startActivity(intent);
                        }
                    }, "", AdManager.mainClickCount);
                } else {

                    AdManager.getInstance(VERSION_Bio_MainActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_MainActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SearchActivity.class);
                            intent.putExtra("fragmentvalue", 0);
                            startActivity(intent);
                        }
                    }, "", AdManager.mainClickCount);
                }
            }
        });


        actionmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopupWindow(actionmore);
            }
        });


    }


}
