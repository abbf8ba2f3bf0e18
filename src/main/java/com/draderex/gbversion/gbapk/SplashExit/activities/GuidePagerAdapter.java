/*
 * ViewPager adapter that builds one guide page per entry in guideImages, pairing the Lottie
 * animation, description and title that share an index. Each page is inflated unattached, added to
 * the container by instantiateItem and removed by destroyItem. The page view itself is the key
 * that ViewPager tracks. Example: with three animations, pages 0 to 2 are built, and only page 0
 * shows the iv_gb image.
 */
package com.draderex.gbversion.gbapk.SplashExit.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.draderex.gbversion.gbapk.R;

public class GuidePagerAdapter  extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    int[] guideImages;
    String[] descriptions;
    String[] titles;

    public GuidePagerAdapter(Ad2_ExtraScreen2 context, int[] guideImages, String[] descriptions, String[] titles) {
        this.context = context;
        this.guideImages = guideImages;
        this.descriptions = descriptions;
        this.titles = titles;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        // The page count comes from guideImages alone, so descriptions and titles need at least as
        // many entries, or instantiateItem throws an index error.
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The key returned by instantiateItem is the inflated view, so an identity comparison is
        // enough; the cast requires the layout root to be a LinearLayout.
        return v == ((LinearLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // inflating the view
        View itemView = inflater.inflate(
                R.layout.ad2_activity_extrascreen_adpater, container, false);

        // getting view components by their id
        LottieAnimationView guideImageView = itemView.findViewById(R.id.imageGuide);
        guideImageView.setAnimation(guideImages[position]);
        TextView info = itemView.findViewById(R.id.textInfo);
        ImageView iv_gb = itemView.findViewById(R.id.iv_gb);

        if (position == 0) {
            iv_gb.setVisibility(View.VISIBLE);
        } else {
            iv_gb.setVisibility(View.GONE);
        }
        info.setText(descriptions[position]);
        TextView info1 = itemView.findViewById(R.id.textInfo1);
        info1.setText(titles[position]);

        ((ViewGroup) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);

    }

}
