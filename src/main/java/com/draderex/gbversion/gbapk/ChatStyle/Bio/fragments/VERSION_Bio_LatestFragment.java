/*
 * Shows the "latest" list of bios, parsed from the bundled asset "bios.json" into the shared
 * static VERSION_Bio_Util.response. onCreate starts the parse on a background AsyncTask and builds
 * the list at once if a response is already cached. onPostExecute rebuilds the list when parsing
 * ends, and onResume rebuilds it again. Tab switches, search, the first two popup-menu entries and
 * Back all go through an AdManager interstitial, and the real action runs only in its callback.
 * The overflow menu is a ListPopupWindow filled by the nested adapter from a string array and
 * three icons.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_SaveEditBioActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_SearchActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_SearchfavActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters.VERSION_Bio_BothBiosAdapter;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.draderex.gbversion.gbapk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VERSION_Bio_LatestFragment extends AppCompatActivity {

    ImageView actionSearch;
    ImageView actionmore;
    LinearLayout popular,latest;
    /**
     * Replaced in onCreate, onPostExecute and onResume; displayReceivedData always acts on
     * whichever instance the field holds at that moment.
     */
    VERSION_Bio_BothBiosAdapter bothBiosAdapter;
    RecyclerView recyclerView;
    /**
     * Set to this in onCreate before the parse starts, so onPostExecute, which runs later on the
     * main thread, can build an adapter with it.
     */
    Context context;
    private ImageView iv_back;
    private boolean isfavfrag = false;

    /**
     * Builds a fresh modal popup on each call, anchored to v. A tap closes it, either through the
     * item listener or through the delete callback passed to the adapter.
     */
    private void showListPopupWindow(final View v) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(
                this);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);

        // The strings and the three icons are matched by index, so item 0 is the saved list, item
        // 1 favourites and item 2 share.
        final List<String> mOptions = Arrays.asList(getResources().getStringArray(R.array.menuitem));
        final ArrayList<Integer> imageicon = new ArrayList<Integer>();
        imageicon.add(R.drawable.ic_save_list);
        imageicon.add(R.drawable.ic_baseline_favorite_24);
        imageicon.add(R.drawable.ic_share_app);

        // Anchor the ListPopupWindow to the given view
        listPopupWindow.setAnchorView(v);

        listPopupWindow.setModal(true);


        // Converts 210 dp to pixels for the current screen; at a density of 2.0 this gives 420 px,
        // and the cast drops any fraction.
        listPopupWindow.setWidth((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                210,
                getResources().getDisplayMetrics()));

        // set ListPopupWindow Adapter
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(
                this,
                mOptions,imageicon, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(int position) {
                // The listener shows the tapped position in a toast and then closes the popup.
                Toast.makeText(VERSION_Bio_LatestFragment.this, "Click Delete "+position, Toast.LENGTH_SHORT).show();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions follow the menu order: 0 opens the saved-bios screen, 1 opens
                // favourites, and 2 shares the app without showing an ad.
                if (position == 0) {

                    // The new screen starts only from callbackCall, after the ad step; this screen
                    // stays open underneath it.
                    AdManager.getInstance(VERSION_Bio_LatestFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_LatestFragment.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            VERSION_Bio_LatestFragment.this.startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SaveEditBioActivity.class));
                        }
                    }, "", AdManager.mainClickCount);


                } else if (position == 1) {
                    AdManager.getInstance(VERSION_Bio_LatestFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_LatestFragment.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                            // VERSION_Bio_FavoriteBioFragment is started through an Intent as an
                            // activity, like the other screens.
                            VERSION_Bio_LatestFragment.this.startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_FavoriteBioFragment.class));
                        }
                    }, "", AdManager.mainClickCount);

                } else if (position == 2) {
                    // A plain-text ACTION_SEND put through a chooser, so the user picks the app
                    // that receives the message.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Stylish Bio Quotes with Emojis:Killer & Royal");
                    String shareMessage= "\nLet me recommend you this application\n\n";
                    // The store link ends with getPackageName(), so it always points at the
                    // package that is actually installed.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    VERSION_Bio_LatestFragment.this.startActivity(Intent.createChooser(sendIntent, "choose one"));
                }


                // Runs for every position straight after the tap. With the ad entries this happens
                // before the callback starts the next screen.
                listPopupWindow.dismiss();

            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    public void displayReceivedData() {
        // Filters the current adapter with the fixed string "filter". How the list changes depends
        // on the adapter's filter.
        bothBiosAdapter.getFilter().filter("filter");
    }

    /**
     * Appends ".json" to the name, so "bios" opens "bios.json" from the assets folder. It returns
     * null on any IOException, which callers treat as failure.
     */
    public String loadJSONFromAsset(String jsonFileName) {
        String result = null;
        try {
            AssetManager am = getAssets();
            InputStream is = am.open(jsonFileName+".json");
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Gives null when loading fails and the raw JSON when it succeeds. Only null or non-null
     * matters to onPostExecute, since the parsed data goes into the static field.
     */
    private class loadGsonData extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String json = loadJSONFromAsset("bios");
                if (json != null) {
                    // Parsing runs off the main thread. The result is stored in a static field, so
                    // onCreate and onResume on later visits find it already loaded.
                    VERSION_Bio_Util.response = new com.google.gson.Gson().fromJson(json, VERSION_Bio_Response.class);
                    if (VERSION_Bio_Util.response != null) {
                        return json;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null means the asset was missing or unreadable, or parsing failed or gave null; the
            // screen has nothing to show, so it finishes. Otherwise the list is rebuilt, as
            // onResume does, since the parse may end after onCreate and onResume.
            if (s == null) {
                Log.e("Main Activity", "load json data failed");
                finish();
            } else {
                // onPostExecute runs on the main thread, which is why it can touch recyclerView
                // here. A new adapter replaces the empty one that onCreate set.
                bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(context);
                bothBiosAdapter.setData(VERSION_Bio_Util.response.getLatest(), false);
                displayReceivedData();
                recyclerView.setAdapter(bothBiosAdapter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back waits for the interstitial; the activity finishes only from the callback. Back uses
        // AdManager with innerClickCount, while other taps use AdManager.mainClickCount.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.version_bio_latestfraglayout);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses onBackPressed, so it also waits for the interstitial before
                // the screen closes.
                onBackPressed();
            }
        });
        context = this;
        // The task is started before the views are looked up. Its onPostExecute cannot run until
        // onCreate returns, so recyclerView is set by then.
        new loadGsonData().execute();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        actionSearch=findViewById(R.id.actionSearch);
        actionmore=findViewById(R.id.actionmore);
       popular=findViewById(R.id.popular);
       latest=findViewById(R.id.latest);

       popular.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               AdManager.getInstance(VERSION_Bio_LatestFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_LatestFragment.this, new AdCallback() {
                   @Override
                   public void callbackCall() {
                       // Switches to the popular screen and finishes this one, so the two tabs do
                       // not pile up on the back stack. overridePendingTransition(0,0) turns off
                       // the transition animation.
                       VERSION_Bio_LatestFragment.this.startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_MainActivity.class));
                       finish();
                       overridePendingTransition(0,0);
                   }
               }, "", AdManager.mainClickCount);
           }
       });

       latest.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

           }
       });

       actionSearch.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (isfavfrag) {
                   AdManager.getInstance(VERSION_Bio_LatestFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_LatestFragment.this, new AdCallback() {
                       @Override
                       public void callbackCall() {
                           VERSION_Bio_LatestFragment.this.startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SearchfavActivity.class));


                       }
                   }, "", AdManager.mainClickCount);

               }else {


                   AdManager.getInstance(VERSION_Bio_LatestFragment.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_LatestFragment.this, new AdCallback() {
                       @Override
                       public void callbackCall() {
                           Intent intent = new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SearchActivity.class);
                           // Only the normal search gets "fragmentvalue" = 1; the favourites
                           // search starts without extras.
                           intent.putExtra("fragmentvalue",1);

                           VERSION_Bio_LatestFragment.this.startActivity(intent);
                       }
                   }, "", AdManager.mainClickCount);


               }
           }
       });

       actionmore.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               showListPopupWindow(actionmore);
           }
       });



        // Vertical list with a spacing decoration; nested scrolling is turned off on the
        // RecyclerView.
        recyclerView = findViewById(R.id.latestrecycle);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // 28 is passed straight to the decoration, which decides how it is used as spacing.
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(28));
        bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(context);
        // The response can still be null here on first launch; the list is then filled when the
        // parse ends (onPostExecute).
        if (VERSION_Bio_Util.response != null) {
            bothBiosAdapter.setData(VERSION_Bio_Util.response.getLatest(), false);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(bothBiosAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads two native ads into separate containers. Both use admobNativeIds[2] and differ
        // only in the container and the third argument.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2",AdManager.admobNativeIds[2],"");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4",AdManager.admobNativeIds[2],"");
        if (recyclerView != null) {
            // A new adapter is built on each resume, so the list shows the current response after
            // returning from another screen. It stays empty while the parse is still running.
            bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(context);
            if (VERSION_Bio_Util.response != null) {
                bothBiosAdapter.setData(VERSION_Bio_Util.response.getLatest(), false);
            }
            // Must come after the field is reassigned, because it filters whatever adapter the
            // field holds.
            displayReceivedData();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(bothBiosAdapter);
    }

    }

    /**
     * Fills the overflow popup. getCount follows the string list while getView indexes the icon
     * list, so a string array longer than the icon list throws IndexOutOfBoundsException.
     */
    public static class ListPopupWindowAdapter extends BaseAdapter {

        private Activity mActivity;
        private List<String> mDataSource = new ArrayList<>();
        private OnClickDeleteButtonListener clickDeleteButtonListener;
        private LayoutInflater layoutInflater;
        List<Integer> imageicon= new ArrayList<Integer>();

        public ListPopupWindowAdapter(Activity activity, List<String> dataSource,List<Integer> imageicon, OnClickDeleteButtonListener listener) {
            mActivity = activity;
            this.imageicon=imageicon;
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
            // Every row reports id 0; the item listener uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each position takes its icon by index, so position 1 shows the second string with
            // ic_baseline_favorite_24.
            final int image=imageicon.get(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so row views are created fresh. The ViewHolder kept
                // in the tag saves the findViewById calls when a row is reused.
                convertView = layoutInflater.inflate(R.layout.version_bio_popupmenu_layout, null);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.text1);
                viewHolder.imageicon = (ImageView)convertView.findViewById(R.id.imageicon);
                convertView.setTag(viewHolder);

            } else {
                // A recycled row keeps its holder, but its text and icon are still set again below
                // so they match the new position.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTitle.setText(getItem(position));

            viewHolder.imageicon.setImageResource(image);

            return convertView;
        }

        public class ViewHolder {
            private TextView tvTitle;
            ImageView imageicon;
        }

        /**
         * The callback the activity passes in: it receives a row position, and the activity shows
         * a toast and closes the popup.
         */
        public interface OnClickDeleteButtonListener {
            void onClickDeleteButton(int position);
        }
    }
}
