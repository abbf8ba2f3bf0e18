/*
 * Shows a searchable list of bios read from the bundled bios.json asset, keeping only entries
 * whose gender and language match the values in VERSION_SharedPreferenceClass. onCreate wires the
 * views, then displayBios runs setAdapterData to fill the popular and latest lists and hands one
 * of them, chosen by the "fragmentvalue" extra, to a BothBios_Adapter. Each change of the search
 * text runs the adapter's filter, which rewrites the shown list in place from a snapshot and swaps
 * in the empty layout when nothing matches. Rows can be edited after an interstitial ad, copied,
 * shared, previewed or marked as favourite in VERSION_SQLLightDatabase, and leaving the screen
 * also goes through an interstitial ad.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.draderex.gbversion.gbapk.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import com.google.gson.Gson;

@SuppressLint("WrongConstant")
public class VERSION_Bio_SearchActivity extends androidx.appcompat.app.AppCompatActivity {
  SearchView searchView;
    
    BothBios_Adapter bothBiosAdapter;
    /**
     * Static so the static nested adapter's filter can toggle visibility on recyclerView and
     * emptylayout; they are only assigned in onCreate, so filtering assumes this activity has been
     * created.
     */
    public static RecyclerView recyclerView;
    public static LinearLayout recyclelayout,emptylayout;
    /**
     * 0 selects the popular list and any other value selects the latest list; it is read once from
     * the launching intent in onCreate.
     */
    int page;
   /**
    * Popular bios that passed the gender and language test. The adapter holds this same object, so
    * filtering clears and refills it in place.
    */
   ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();
    ImageView back;
    /**
     * Latest bios that passed the same test, shared with the adapter in the same way when page is
     * not 0.
     */
    private ArrayList<VERSION_Bio_Model> latestarrayList = new ArrayList<>();
    VERSION_SharedPreferenceClass sharedPreferenceClass;
    /**
     * Rebuilds both lists from the asset and binds a fresh adapter, and a JSONException is only
     * printed. The new adapter snapshots its list when it is built, so an earlier query is not
     * applied again until the search text changes.
     */
    public void displayBios()  {
        try {
            setAdapterData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (page == 0){
            bothBiosAdapter = new BothBios_Adapter(VERSION_Bio_SearchActivity.this, arrayList);
        }else
        {
            bothBiosAdapter = new BothBios_Adapter(VERSION_Bio_SearchActivity.this,latestarrayList);
        }


        recyclerView.setAdapter(bothBiosAdapter);
    }

    /**
     * Reads the asset named fname plus ".json" into one buffer sized by available() and decodes it
     * as UTF-8, so "bios" opens bios.json. On an IOException it prints the stack trace and returns
     * null.
     */
    public String loadJSONFromAsset(String fname)
    {
        String json = null;
        try
        {
            InputStream is = getAssets().open(fname+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The activity finishes only inside the ad callback, so both the system back press and the
     * on-screen back icon wait for the interstitial flow to call callbackCall.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_SearchActivity.this, new AdCallback() {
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
        setContentView(R.layout.version_bio_activity_search);
        sharedPreferenceClass = new VERSION_SharedPreferenceClass(VERSION_Bio_SearchActivity.this);

        // Defaults to 0, the popular list, when the extra is absent.
        page = getIntent().getIntExtra("fragmentvalue",0);
        recyclerView=findViewById(R.id.searchrecycle);
        emptylayout=findViewById(R.id.emptylayout);
        recyclelayout=findViewById(R.id.fragmentlayout);
        searchView=findViewById(R.id.searchviewforsearch);
        back=findViewById(R.id.back);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(30));
        // Must run before the query listener below is attached, because onQueryTextChange uses
        // bothBiosAdapter without a null check.
        displayBios();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.requestFocus();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submit handling to SearchView's default behaviour; the list
            // is already filtered on every text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is asynchronous: matching runs on the Filter's worker thread and the
                // list is replaced later in publishResults on the main thread.
                bothBiosAdapter.getFilter().filter(newText);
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
     * Runs on every resume, so both native banners are requested again each time the screen comes
     * back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(VERSION_Bio_SearchActivity.this).showNativeBanner( (ViewGroup)findViewById(R.id.native_container), "EFEBEB", "2",AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_Bio_SearchActivity.this).showNativeBanner( (ViewGroup)findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    /**
     * Filters with the text currently in the search box. The completion listener is empty, so the
     * result shows only through publishResults.
     */
    public void search(){
        bothBiosAdapter.getFilter().filter(searchView.getQuery().toString(), new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
            }
        });
    }

    /**
     * Parses the whole asset with Gson into VERSION_Bio_Response, then copies the name and id of
     * each matching popular and latest entry into new VERSION_Bio_Model objects. Both lists are
     * cleared first, so repeated calls do not duplicate entries.
     */
    public void setAdapterData() throws JSONException {
        arrayList.clear();
        latestarrayList.clear();
        String json = loadJSONFromAsset("bios");
        Gson gson = new Gson();
        VERSION_Bio_Response allResponseData = gson.fromJson(json, VERSION_Bio_Response.class);
        String languagevalue = sharedPreferenceClass.getLanguageValue();
        String genderval = sharedPreferenceClass.getGenderValue();

        Log.e("value","value:"+languagevalue+"value1:"+genderval);

        // Keep bios matching the chosen gender and language; "both" and "all" match any value
        for (int i = 0; i < allResponseData.getPopular().size(); i++) {
            // Example: with gender "male" and language "all", a male entry in any language fails
            // the first two tests and is added by the third, while a female entry matches none and
            // is skipped. The else-if chain adds an entry at most once.
            if (genderval.equals(allResponseData.getPopular().get(i).getGender()) && languagevalue.equals(allResponseData.getPopular().get(i).getLanguage())) {
                arrayList.add(new VERSION_Bio_Model(allResponseData.getPopular().get(i).getMname(), allResponseData.getPopular().get(i).getId()));
            } else if (genderval.equals("both") && languagevalue.equals(allResponseData.getPopular().get(i).getLanguage())) {
                arrayList.add(new VERSION_Bio_Model(allResponseData.getPopular().get(i).getMname(), allResponseData.getPopular().get(i).getId()));
            } else if (genderval.equals(allResponseData.getPopular().get(i).getGender()) && languagevalue.equals("all")) {
                arrayList.add(new VERSION_Bio_Model(allResponseData.getPopular().get(i).getMname(), allResponseData.getPopular().get(i).getId()));
            } else if (genderval.equals("both") && languagevalue.equals("all")) {
                arrayList.add(new VERSION_Bio_Model(allResponseData.getPopular().get(i).getMname(), allResponseData.getPopular().get(i).getId()));
            }
        }


        // Same four-way test as the popular loop, applied to the latest entries.
        for (int i = 0; i < allResponseData.getLatest().size(); i++) {
            if (genderval.equals(allResponseData.getLatest().get(i).getGender()) && languagevalue.equals(allResponseData.getLatest().get(i).getLanguage())) {
                latestarrayList.add(new VERSION_Bio_Model(allResponseData.getLatest().get(i).getMname(), allResponseData.getLatest().get(i).getId()));
            } else if (genderval.equals("both") && languagevalue.equals(allResponseData.getLatest().get(i).getLanguage())) {
                latestarrayList.add(new VERSION_Bio_Model(allResponseData.getLatest().get(i).getMname(), allResponseData.getLatest().get(i).getId()));
            } else if (genderval.equals(allResponseData.getLatest().get(i).getGender()) && languagevalue.equals("all")) {
                latestarrayList.add(new VERSION_Bio_Model(allResponseData.getLatest().get(i).getMname(), allResponseData.getLatest().get(i).getId()));
            } else if (genderval.equals("both") && languagevalue.equals("all")) {
                latestarrayList.add(new VERSION_Bio_Model(allResponseData.getLatest().get(i).getMname(), allResponseData.getLatest().get(i).getId()));
            }
        }

    }

    /**
     * Static nested adapter that shows bios, filters them by text and keeps each row's favourite
     * checkbox in step with VERSION_SQLLightDatabase. It writes to the activity's static
     * recyclerView and emptylayout and casts its context to VERSION_Bio_SearchActivity for ads, so
     * it expects to be created by that activity.
     */
    public static class BothBios_Adapter extends RecyclerView.Adapter<BothBios_Adapter.MyViewHolder> implements Filterable {

        /**
         * The displayed list. It is the caller's own ArrayList, so publishResults changes the
         * caller's data as well.
         */
        ArrayList<VERSION_Bio_Model> list;
        /**
         * Position of the row whose edit button was tapped, captured when the ad callback runs.
         */
        private int itemposition;
        /**
         * data holds the item from the most recent bind and fdata the item whose favourite box was
         * last tapped; both are overwritten on each use.
         */
        VERSION_Bio_Model data,fdata;
        Context context;
        /**
         * Assigned in every new view holder, so it refers to the row that was inflated last.
         */
        LinearLayout show;
        VERSION_SQLLightDatabase sqlLightDatabase;

        /**
         * Loads the full favourites table and scans it for an entry with an equal id, stopping at
         * the first match. It returns false for a null table or no match. Because every bind calls
         * it, every bind reads the database once.
         */
        public boolean checkFavoriteItem(VERSION_Bio_Model checkItem) {

            boolean check = false;

            ArrayList<VERSION_Bio_Model> tempfavlist = sqlLightDatabase.getfavdata();

            if(tempfavlist!=null)
            {
                for (VERSION_Bio_Model favitems : tempfavlist) {
                    if (favitems.getId().equals(checkItem.getId())) {

                        check = true;
                        break;
                    }
                }

            }

            return check;

        }


        /**
         * Copy of the list taken at construction. Every filter pass starts from it, so an empty
         * query restores all items even after an earlier query removed some from list.
         */
        private ArrayList<VERSION_Bio_Model> exampleListFull ;

        public BothBios_Adapter(Context context, ArrayList<VERSION_Bio_Model> list) {
            this.list = list;
            this.context = context;
            this.exampleListFull = new ArrayList<>(list);
            sqlLightDatabase =new VERSION_SQLLightDatabase(context);
            notifyDataSetChanged();
        }

        @NonNull
        @Override

        public BothBios_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.version_bio_biosview, parent, false);
            return new BothBios_Adapter.MyViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull BothBios_Adapter.MyViewHolder holder, int position) {
            // The favourite listener below reads the list by position rather than this field, so
            // later binds that overwrite data do not change which item it saves.
            this.data = list.get(position);
            holder.addfav.setChecked(checkFavoriteItem(data));
            String input = data.getBothbio();
            // Splits the bio on newlines, rejoins the pieces with a newline after each, then
            // trims. For example "Hi\nThere" becomes "Hi\nThere\n" and then "Hi\nThere", so the
            // net effect is removing leading and trailing whitespace.
            TextUtils.SimpleStringSplitter stringSplitter = new TextUtils.SimpleStringSplitter('\n');
            stringSplitter.setString(input);
            StringBuilder str = new StringBuilder();
            String lineStr;
            for (Iterator iter = stringSplitter.iterator(); iter.hasNext(); ) {
                lineStr = (String) iter.next();
                str.append(lineStr + '\n');
            }
            holder.textView.setText(str.toString().trim());
            // Each bind replaces the holder's listener, so a recycled row acts on the item now at
            // its position.
            holder.setItemClickListener(new ItemClicklistener() {
                @Override
                public void onItemClick(int position) {
                    fdata=list.get(position);
                    // CheckBox flips its checked state before its click listener runs, so
                    // isChecked is the state the user just chose: checked adds the bio and
                    // unchecked deletes it.
                    if (holder.addfav.isChecked()) {
                        sqlLightDatabase.addFavBio(fdata);
                    }else
                    {
                        sqlLightDatabase.deleteOne(fdata);
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
        /**
         * performFiltering reads only exampleListFull, which is not changed after construction.
         * publishResults runs on the main thread and replaces the contents of list.
         */
        public Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<VERSION_Bio_Model> filteredList = new ArrayList<>();
                // A null or empty query keeps every item.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(exampleListFull);
                } else {
                    // Matching is a case-insensitive substring test on the bio text with the query
                    // trimmed; for example "  Love " matches a bio containing "lovely".
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (VERSION_Bio_Model item : exampleListFull) {
                        if (item.getBothbio().toLowerCase().contains(filterPattern) || (item.getBothbio().toLowerCase().contains(filterPattern))) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                list.clear();
                list.addAll((List) results.values);
                // When nothing matches, the list is hidden and the empty layout is shown; any
                // match reverses this.
                if (list.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    emptylayout.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptylayout.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }
        };

        /**
         * Holds one row's views and wires its buttons once at creation. The buttons read the row's
         * current text or layout position at click time, so they stay correct after the row is
         * rebound.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView edit, copy,share,preview;
            ItemClicklistener itemClickListener;
            CheckBox addfav;


            public MyViewHolder(@NonNull final View itemView) {
                
                super(itemView);
                textView = itemView.findViewById(R.id.biotext);
                edit = itemView.findViewById(R.id.edit);
                copy = itemView.findViewById(R.id.copy);
                show=itemView.findViewById(R.id.showlayout);
                share = itemView.findViewById(R.id.share);

                addfav = itemView.findViewById(R.id.addfav);
                preview=itemView.findViewById(R.id.preview);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor opens only from the interstitial callback, and the position
                        // is read only then, so it is the row's position when the ad flow ends.
                        AdManager.getInstance(((VERSION_Bio_SearchActivity) context)).showInterstitialAd(R.mipmap.ad_ic_launcher, ((VERSION_Bio_SearchActivity) context), new AdCallback() {
                            @Override
                            public void callbackCall() {
                                itemposition = getLayoutPosition();
                                Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                                intent.putExtra("biodata", textView.getText().toString());
                                intent.putExtra("modelobject", list.get(itemposition));

                                context.startActivity(intent);
                            }
                        }, "", AdManager.mainClickCount);

                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast appears before the clip is set. The copied text is what the
                        // row displays, already trimmed by onBindViewHolder.
                        Toast.makeText(context, "Bio Copied", Toast.LENGTH_SHORT).show();

                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("biotext", textView.getText());
                        clipboard.setPrimaryClip(clip);

                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sharebody = textView.getText().toString();
                        // Sends the displayed text as plain text through a chooser, so the user
                        // picks the receiving app.
                        Intent intent= new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT,"Subject Here");
                        intent.putExtra(Intent.EXTRA_TEXT,sharebody);
                        context.startActivity(Intent.createChooser(intent, "Share text via"));
                    }
                });
                addfav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's current layout position to the listener set in
                        // onBindViewHolder.
                        itemClickListener.onItemClick(getLayoutPosition());

                    }
                });
                preview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog that shows the row's text in a transparent,
                        // centred window; tapping the close layout cancels it.
                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.version_bio_preview);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        TextView previewtext = (TextView) dialog.findViewById(R.id.previewtext);
                        previewtext.setText(textView.getText().toString());
                        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.close);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.cancel();

                            }
                        });
                        dialog.show();

                    }
                });

            }
            /**
             * Called from every onBindViewHolder, replacing the previous listener.
             */
            public void setItemClickListener(ItemClicklistener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

        }

        /**
         * Callback from a row's favourite checkbox to the adapter, given the row's layout
         * position.
         */
        public interface ItemClicklistener {
            void onItemClick(int position);
        }
    }
}
