/*
 * Supplies grid cells that each pair an image from imageIds with a name from names at the same
 * index. The cell count comes from names, so imageIds must be at least as long as names.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderex.gbversion.gbapk.R;

public class ImageNameGridAdapter extends BaseAdapter {
    private int[] imageIds;
    private LayoutInflater inflater;
    private String[] names;
    private Context context;

    public ImageNameGridAdapter(Context context, String[] name,int[] imageId) {
        this.context = context;
        names = name;
        inflater = LayoutInflater.from(context);
        this.imageIds = imageId;

    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a new cell on every call and does not reuse the recycled view passed in. getItem
     * and getItemId return no data for a position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View views;
        views = inflater.inflate(R.layout.version_chat_gridview, null);
        ImageView imageView =(ImageView) views.findViewById(R.id.image);
        imageView.setImageDrawable(this.context.getDrawable(imageIds[position]));

        TextView nameTextView =(TextView) views.findViewById(R.id.name);
        nameTextView.setText(names[position]);

        return views;
    }
}
