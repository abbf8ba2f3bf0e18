/*
 * Builds the list a bio adapter shows by choosing which bio items fit the gender and language
 * saved in preferences, then hands the result to the adapter's callback when results are
 * published. performFiltering only checks whether the pattern is null or empty, and never compares
 * its text to any bio. An empty pattern returns the source list object itself, not a copy. Any
 * other pattern yields a new list chosen only by the stored preferences.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters;

import android.content.Context;
import android.widget.Filter;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_BioItems;

import java.util.ArrayList;

public final class VERSION_Bio_BiosSearchFilter<T> extends Filter {

    /**
     * Receives the filtered list in publishResults; the adapter uses it to replace the items it
     * shows.
     */
    private VERSION_Bio_BothBiosAdapter.IFilteredList<T> callback;
    private ArrayList<VERSION_Bio_BioItems> mList;
    private Context context;
    VERSION_SharedPreferenceClass sharedPreferenceClass;

    public VERSION_Bio_BiosSearchFilter(Context context,ArrayList<VERSION_Bio_BioItems> list,
                                        VERSION_Bio_BothBiosAdapter.IFilteredList<T> callback) {
        this.mList = list;
        this.callback = callback;
        this.context = context;
        // Created once here and read again on every filtering pass, so preference changes are seen
        // at the next search.
        sharedPreferenceClass = new VERSION_SharedPreferenceClass(context);
    }

    @Override
    public FilterResults performFiltering(CharSequence filterPattern) {

        FilterResults results = new FilterResults();
        final ArrayList<VERSION_Bio_BioItems> listdata;

        if ((filterPattern == null || filterPattern.length() == 0)) {
            listdata=mList;
        } else {

            listdata=new ArrayList<>();
            // 0: match gender and language, 1: match all, 2: match language only, 3: match gender only
            int mode=0;
            String gendervalue=sharedPreferenceClass.getGenderValue();
            String languagevalue=sharedPreferenceClass.getLanguageValue();

            // A gender of "both" and a language of "all" each lift the restriction on that field.
            // For example, gender "female" with language "all" gives mode 3, so only the gender is
            // compared.
            if(gendervalue.equals("both") && languagevalue.equals("all") ){
                mode=1;}
            else if(gendervalue.equals("both")){
                mode=2;}
            else if(languagevalue.equals("all")){
                mode=3;}

            if (mList != null && mList.size() > 0) {
                for (VERSION_Bio_BioItems bio : mList){

                    if(mode==1){
                        listdata.add(bio);
                    }
                    else if( (mode==2) && bio.getLanguage().toLowerCase().equals(sharedPreferenceClass.getLanguageValue()) ) {

                            listdata.add(bio);
                    }
                    else if(mode==3 && bio.getGender().toLowerCase().equals(sharedPreferenceClass.getGenderValue())){
                        listdata.add(bio);
                    }
                    else if(mode==0 && bio.getGender().toLowerCase().equals(sharedPreferenceClass.getGenderValue()) && bio.getLanguage().toLowerCase().equals(sharedPreferenceClass.getLanguageValue())){
                        listdata.add(bio);
                    }
                }
            }
        }
        results.values = listdata;
        results.count = listdata.size();
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The unchecked cast assumes T is the bio item type that the filtered list actually holds.
        callback.onListFiltered((ArrayList<T>) results.values);
    }
}
