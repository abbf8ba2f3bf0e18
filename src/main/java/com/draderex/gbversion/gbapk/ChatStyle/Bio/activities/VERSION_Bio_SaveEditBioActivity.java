/*
 * Shows the bios returned by VERSION_SQLLightDatabase.getEditbio in a list where each row can be
 * edited, previewed, copied, shared, starred as a favorite or marked for deletion. displaymySave
 * reloads the rows and builds a fresh Save_EditBioAdapter. It runs in onCreate, in onResume and
 * whenever the select or deselect button flips seleced. The adapter keeps the marked rows in
 * itemsfordelte, and the delete button's confirm dialog removes each of them from the database and
 * then restarts the activity. Going back and opening the editor both show an interstitial ad first
 * and do their real work in its callback.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class VERSION_Bio_SaveEditBioActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout recycleviewlayout;
    RelativeLayout emptylayout;
    Context context;
    /**
     * The adapter's row listeners also switch these toolbar buttons, showing or hiding delete,
     * select and deselect as rows are marked and unmarked.
     */
    public static ImageView back,select,delete,deselect;
    VERSION_SQLLightDatabase sqlLightDatabase;
    /**
     * Replaced on every displaymySave; each adapter keeps its own reference to the list it was
     * built with.
     */
    ArrayList<VERSION_Bio_Model> arrayList=new ArrayList<>();
   /**
    * Rebuilt by every displaymySave, so its itemsfordelte queue starts over each time.
    */
   Save_EditBioAdapter savebioadapter;
   /**
    * True from a select tap until a deselect tap. A rebuilt adapter then starts with every row
    * queued, and tapping a row leaves the toolbar buttons as they are.
    */
   public boolean seleced = false;

    @Override
    public void onBackPressed() {

        // finish is called from the ad callback, so the activity stays open until AdManager calls
        // back.
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_save_edit_bio);

        delete=findViewById(R.id.delete);
        // Shared by displaymySave and the delete dialog; the adapter builds its own helper.
        sqlLightDatabase=new VERSION_SQLLightDatabase(VERSION_Bio_SaveEditBioActivity.this);
        recyclerView=findViewById(R.id.saverecycle);
        back = findViewById(R.id.back);
        select = findViewById(R.id.select);
        deselect = findViewById(R.id.deselect);
        emptylayout=findViewById(R.id.emptylayout);
        recycleviewlayout = findViewById(R.id.fragmentlayout);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A default LinearLayoutManager lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(VERSION_Bio_SaveEditBioActivity.this));
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecoration(25));
        recyclerView.setNestedScrollingEnabled(false);
        // First load; onResume calls displaymySave again right after.
        displaymySave();
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    deselect.setVisibility(View.VISIBLE);
                    select.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    // With seleced true the new adapter queues every saved row for deletion, and
                    // binding shades them.
                    seleced = true;
                    displaymySave();
            }

        });
        deselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    delete.setVisibility(View.GONE);
                    deselect.setVisibility(View.GONE);
                    select.setVisibility(View.VISIBLE);
                    // The new adapter with seleced false starts with an empty delete queue and
                    // re-enables the row buttons.
                    seleced=false;
                    displaymySave();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(VERSION_Bio_SaveEditBioActivity.this);
                dialog.setContentView(R.layout.version_bio_confirmdialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
               dialog.show();
                TextView cancle = dialog.findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                // This local delete is the dialog's confirm button, and inside this listener it
                // hides the static toolbar button of the same name.
                TextView delete = dialog.findViewById(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int i=0;
                        // Each queued model is passed to deletesave. With an empty queue the loop
                        // does nothing and the toast below is shown instead.
                        while (i<savebioadapter.itemsfordelte.size()) {

                            sqlLightDatabase.deletesave(savebioadapter.itemsfordelte.get(i));
                            i++;
                        }

                       if(savebioadapter.itemsfordelte.size()<=0) {
                           Toast.makeText(VERSION_Bio_SaveEditBioActivity.this, "Please Select An Item First", Toast.LENGTH_SHORT).show();
                       }
                       else {
                           // restart the activity without animation to reload the list
                           Intent intent = getIntent();
                           overridePendingTransition(0, 0);
                           intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                           finish();
                           overridePendingTransition(0, 0);
                           // The new instance starts with seleced false and a new adapter, so it
                           // shows the remaining rows with nothing queued.
                           startActivity(intent);

                       }

                        // The dialog closes in both branches, whether anything was deleted or not.
                        dialog.cancel();
                    }
                });
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, so the back arrow also waits for the interstitial
                // before finishing.
                onBackPressed();
            }
        });
    }

    /**
     * Reads the saved bios, rebuilds the adapter and, in select-all mode, queues every row before
     * handing the adapter to the list.
     */
    private void displaymySave() {
        arrayList = sqlLightDatabase.getEditbio();
        // With no saved bios, the select button and the list are hidden and the empty layout is
        // shown.
        if(arrayList.size()==0){
            select.setVisibility(View.GONE);
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        savebioadapter = new Save_EditBioAdapter(this, arrayList);
        // Queuing happens before binding, so every row binds shaded. Example: three saved bios
        // with seleced true give an itemsfordelte of size three, and confirming the dialog deletes
        // all three.
        if (seleced) savebioadapter.itemsfordelte.addAll(arrayList);
        recyclerView.setAdapter(savebioadapter);
    }



    /**
     * Binds each saved bio to a row, tracks favorites through the database and collects the rows
     * marked for deletion.
     */
    public class Save_EditBioAdapter extends RecyclerView.Adapter<Save_EditBioAdapter.MyViewHolder> {


        ArrayList<VERSION_Bio_Model> list;
        Context context;
        /**
         * data is reassigned on each bind and by the favorite listener; modeldata holds the row
         * last marked or unmarked.
         */
        VERSION_Bio_Model data,modeldata;
        VERSION_SQLLightDatabase sqlLightDatabase;
        private int itemposition;
        /**
         * Read by the activity's delete dialog. contains and remove here work on the model objects
         * taken from list, so a queued row is found again when it is rebound.
         */
        public ArrayList<VERSION_Bio_Model> itemsfordelte = new ArrayList<>();
        public Save_EditBioAdapter(Context context, ArrayList<VERSION_Bio_Model> list)
        {
            this.list = list;
            this.context = context;
            sqlLightDatabase = new VERSION_SQLLightDatabase(context);

        }


        /**
         * Calls getfavdata on every check and compares ids with equals. It returns true at the
         * first match, and false when the list is null, empty or has no match.
         */
        public boolean checkFavoriteItem(VERSION_Bio_Model checkItem) {
            ArrayList<VERSION_Bio_Model> favDBlist = sqlLightDatabase.getfavdata();
            boolean check = false;

            if (favDBlist != null) {
                for (VERSION_Bio_Model favItem : favDBlist) {
                    if (favItem.getId().equals(checkItem.getId())) {
                        check = true;
                        break;
                    }
                }
            }
            return check;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The shared data field is overwritten on each bind, so later code in this method uses
            // the row now being bound.
            data=list.get(position);
            String biostring=data.getBothbio();
            // Splits the stored bio on newline characters so the pieces can be joined again below.
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter('\n');
            splitter.setString(biostring);

            StringBuilder allbios = new StringBuilder();
            for (String item : splitter) {
                allbios.append(item).append("\n");
            }
            // Each piece gets a newline appended. Example: "a\nb" becomes "a\nb\n", and the trim
            // below gives back "a\nb".
            biostring = allbios.toString();


            // The displayed text is trimmed, and copy, share, preview and edit all read this
            // displayed text rather than the stored bio.
            holder.textView.setText(biostring.trim());
            holder.textView.measure(0, 0);
            holder.textView.getMeasuredWidth();
            holder.textView.getMeasuredHeight();

            // In select-all mode every row is already queued (displaymySave). A queued row is shaded
            // and its buttons are off; any other row, a recycled one too, is cleared.
            if (itemsfordelte.contains(data)){
                holder.linearLayout.setBackgroundResource(R.color.select);
                holder.edit.setEnabled(false);
                holder.preview.setEnabled(false);
                holder.copy.setEnabled(false);
                holder.share.setEnabled(false);
                holder.addfav.setEnabled(false);

            }else {
                holder.linearLayout.setBackgroundResource(0);
                holder.edit.setEnabled(true);
                holder.preview.setEnabled(true);
                holder.copy.setEnabled(true);
                holder.share.setEnabled(true);
                holder.addfav.setEnabled(true);
            }

            // The star is set from the favorites table on every bind, so a recycled row does not
            // keep the previous row's checked state.
            if (checkFavoriteItem(data)){
                holder.addfav.setChecked(true);
            }
            else {
                holder.addfav.setChecked(false);
            }
            // A new listener is installed on every bind and replaces the one left from the row
            // this holder showed before.
            holder.setItemClickListener(new ItemClicklistener() {
                @Override
                public void onItemClick(int position) {
                    data = list.get(position);
                    // A CheckBox has already toggled when its click listener runs, so isChecked is
                    // the new state: checked adds the bio to favorites, and unchecked removes it
                    // with deleteOne.
                    if (holder.addfav.isChecked()){
                        sqlLightDatabase.addFavBio(data);
                    }else sqlLightDatabase.deleteOne(data);
                }
            });

            // Connects the holder's row tap to the adapter's queue.
            holder.itemfordeletelistener(new Itemfordeletelistener() {
                @Override
                public void onItemClick(int position) {
                    modeldata= list.get(position);
                    // The row tap checks contains first, so this add is not reached for a row that
                    // is already queued.
                    itemsfordelte.add(modeldata);
                }

                @Override
                public void onItemreClick(int position) {
                    modeldata= list.get(position);
                    // When removing this row empties the queue, the toolbar goes back to showing
                    // only select.
                    itemsfordelte.remove(modeldata);
                    if (itemsfordelte.size()==0){
                        delete.setVisibility(View.GONE);
                        select.setVisibility(View.VISIBLE);
                        deselect.setVisibility(View.GONE);
                    }
                }
            });

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.version_bio_saveeditbios, parent, false);
            return new Save_EditBioAdapter.MyViewHolder(view);

        }



    /**
     * Sets up its button listeners once, in the constructor. Per-row actions reach the adapter
     * through itemClickListener and itemfordeletelistener, which onBindViewHolder replaces on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        ImageView edit,copy,share,preview;
        CheckBox addfav;
        LinearLayout linearLayout,cardlayout;
        ItemClicklistener itemClickListener;
        Itemfordeletelistener itemfordeletelistener;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView=itemView.findViewById(R.id.biotext);
            edit=itemView.findViewById(R.id.edit);
            copy=itemView.findViewById(R.id.copy);
            share=itemView.findViewById(R.id.share);
            addfav=itemView.findViewById(R.id.addfav);
            preview=itemView.findViewById(R.id.preview);
            linearLayout=itemView.findViewById(R.id.rootlayout);
            cardlayout=itemView.findViewById(R.id.cardlayout);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdManager.getInstance(VERSION_Bio_SaveEditBioActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, VERSION_Bio_SaveEditBioActivity.this, new AdCallback() {
                        @Override
                        public void callbackCall() {
                        // The position is read when the ad callback runs, not at the moment of the
                        // tap.
                        itemposition=getLayoutPosition();
                        Intent intent  =new Intent(context, VERSION_Bio_EditBioActivity.class);
                        // biodata carries the displayed, trimmed text and modelobject carries the
                        // row's model from list.
                        intent.putExtra("biodata",textView.getText());
                        intent.putExtra("modelobject", list.get(itemposition));
                        context.startActivity(intent);
                        }
                    }, "", AdManager.innerClickCount);
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds the displayed text, which is the stored bio trimmed.
                    ClipData clip = ClipData.newPlainText("biotext",textView.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Bio Copied", Toast.LENGTH_SHORT).show();

                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shares the displayed text through a system chooser as plain text.
                    String shareBody =textView.getText().toString();
                    Intent sharingIntent=new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub="Subject Here";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share text via"));
                }
            });
            addfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current layout position, so the listener reads the row shown now
                    // and not the one bound when the listener was set.
                    itemClickListener.onItemClick(getLayoutPosition());
                }
            });
            preview.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View view) {
                    // Opens a centered dialog with a transparent window background and scrollable
                    // text showing this row's bio.
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.version_bio_preview);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    // This local textView belongs to the dialog and hides the holder's field, so
                    // the holder's text is reached through MyViewHolder.this.
                    TextView textView=dialog.findViewById(R.id.previewtext);
                    textView.setMovementMethod(new ScrollingMovementMethod());
                    textView.setText(MyViewHolder.this.textView.getText().toString());
                    LinearLayout close = dialog.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });

            // Tapping a row toggles whether it is queued for deletion.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Outside select-all mode the first tap shows delete and hides select; in
                    // select-all mode those buttons are already in that state.
                    if (!seleced){
                        delete.setVisibility(View.VISIBLE);
                        select.setVisibility(View.GONE);
                    }

                    // The assignment also stores the tapped model in the adapter's modeldata
                    // before the test.
                    if (itemsfordelte.contains(modeldata = list.get(getLayoutPosition()))){
                        // When the row is already marked, it is unmarked, its shade is cleared
                        // and its buttons are re-enabled.
                        itemfordeletelistener.onItemreClick(getLayoutPosition());
                        linearLayout.setBackgroundResource(0);
                        edit.setEnabled(true);
                        preview.setEnabled(true);
                        copy.setEnabled(true);
                        share.setEnabled(true);
                        addfav.setEnabled(true);
                    }

                    else {
                        Log.e("contain","..");
                        // Marking a row shades it and disables its buttons, so their listeners do
                        // not fire while it is queued.
                        linearLayout.setBackgroundResource(R.color.select);
                        itemfordeletelistener.onItemClick(getLayoutPosition());

                        edit.setEnabled(false);
                        preview.setEnabled(false);
                        copy.setEnabled(false);
                        share.setEnabled(false);
                        addfav.setEnabled(false);
                    }

                }
            });


        }

        /**
         * Called from onBindViewHolder on every bind, so the holder always calls into the current
         * row's listener.
         */
        public void setItemClickListener(ItemClicklistener ic) {
            itemClickListener = ic;
        }
        public void itemfordeletelistener(Itemfordeletelistener item) {

            itemfordeletelistener = item;
        }

    }

    }


    /**
     * Lets the adapter act on a favorite toggle for the row at the given layout position.
     */
    public interface ItemClicklistener{
        void onItemClick(int position);
    }
    /**
     * onItemClick queues a row and onItemreClick unqueues it; both take the layout position.
     */
    public interface Itemfordeletelistener{
        void onItemClick(int position);
        void onItemreClick(int position);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database each time the activity becomes visible again, for example
        // after the edit screen, so changes made there show. seleced keeps its value, so in
        // select-all mode every row is queued again.
        displaymySave();
        // Loads native ad banners into the two containers, both with the same native ad id.
        AdManager.getInstance(VERSION_Bio_SaveEditBioActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        AdManager.getInstance(VERSION_Bio_SaveEditBioActivity.this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");

    }



}
