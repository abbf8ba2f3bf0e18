/*
 * Holds one bio text and its identifier as a Parcelable, so the pair can be passed between Android
 * components and built from database rows. The parcel constructor and writeToParcel must handle
 * the two strings in the same order: bothbio, then id.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass;

import android.os.Parcel;
import android.os.Parcelable;

public class VERSION_Bio_Model implements Parcelable {

    String bothbio;
    public String id;

    public static final Creator<VERSION_Bio_Model> CREATOR = new Creator<VERSION_Bio_Model>() {
        @Override
        public VERSION_Bio_Model createFromParcel(Parcel in) {
            return new VERSION_Bio_Model(in);
        }

        @Override
        public VERSION_Bio_Model[] newArray(int size) {
            return new VERSION_Bio_Model[size];
        }
    };

    public VERSION_Bio_Model() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them. Swapping the two reads would put
     * the id into bothbio.
     */
    protected VERSION_Bio_Model(Parcel in) {
        bothbio = in.readString();
        id = in.readString();
    }

    public VERSION_Bio_Model(String bothbio, String id) {
        this.bothbio = bothbio;
        this.id = id;
    }

    public String getBothbio() {
        return bothbio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bothbio);
        dest.writeString(id);

    }

    public String getId() {
        return id;
    }

    public void setBothbio(String bothbio) {
        this.bothbio = bothbio;
    }

    public void setId(String id) {
        this.id = id;
    }
}
