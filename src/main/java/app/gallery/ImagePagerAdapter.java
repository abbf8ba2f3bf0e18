/*
 * Shows a list of files as swipeable pages. For each position, instantiateItem inflates a page,
 * loads the file path with Glide into a zoomable image view and adds the page to the pager's
 * container, and destroyItem removes it again. The page view itself is the key object, and
 * isViewFromObject checks it by identity. A play button on a page opens the video player with that
 * file's path, but only from the ad manager's interstitial callback.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_ShowItem;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Activity.VERSION_VideoPlayer;
import com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util.VERSION_TouchImageView;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {


    private Activity activity;
    private List<File> files;
    private String type;

    /**
     * The list is kept by reference and read on every call. The type string, together with the
     * file path, decides whether a page keeps its play button.
     */
    public ImagePagerAdapter(Activity activity, List<File> files, String type) {
        this.activity = activity;

        this.files = files;
        this.type = type;
    }

    @Override
    public int getCount() {
        Log.e("image size: ", String.valueOf(files.size()));
        return files.size();
    }


    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.version_show_adapter, container, false);

        VERSION_TouchImageView imageView = itemView.findViewById(R.id.imageView_image_show_adapter);

        ImageView play=(ImageView)itemView.findViewById(R.id.imageView_play);

        // Because && binds tighter than ||, the button is hidden in three cases: type is "image",
        // type is "all" and the path contains ".jpg", or the path contains ".png" whatever the
        // type. For example, type "video" with "a.png" hides it, while "a.mp4" keeps it.
        if (type.equals("image") || type.equals("all") && files.get(position).toString().contains(".jpg") || files.get(position).toString().contains(".png")) {

            play.setVisibility(View.GONE);
        }

        // Playing a video is gated behind an interstitial ad
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {

                // Both casts require the pager's activity to be a VERSION_ShowItem. The final
                // position is captured from instantiateItem, so each button opens the file of its
                // own page.
                AdManager.getInstance((VERSION_ShowItem) activity).showInterstitialAd(R.mipmap.ad_ic_launcher, (VERSION_ShowItem) activity, new AdCallback() {
                    @Override
                    public void callbackCall() {
                        activity.startActivity(
                                new Intent(activity, VERSION_VideoPlayer.class)
                                        .putExtra("link", files.get(position).toString())

                        );
                    }
                },"",AdManager.mainClickCount);
            }
        });

        Log.e("image_adpter",files.get(position).toString()) ;

        Glide.with(activity)
                .load(files.get(position).toString())
                .placeholder(R.color.colorPrimary)
                .into(imageView);
        // The page must be added to the container before it is returned, because the pager only
        // shows views that the adapter itself adds.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Always rebuild pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
