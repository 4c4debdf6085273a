/*
 * Feeds a RecyclerView from a TypedArray of drawables: one full-width ImageView per entry, created
 * in code and bound to the drawable at the cell's position.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

// One image view per entry of the typed array, showing that entry's drawable.

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final TypedArray images;

    public ImageAdapter(Context context, TypedArray images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a wrap_content height, this keeps each picture's aspect ratio at full width.
        imageView.setAdjustViewBounds(true);
        // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageDrawable(images.getDrawable(position));
    }

    @Override
    public int getItemCount() {
        // One cell per array entry, so every position passed to bind is a valid index into the
        // array.
        return images.length();
    }
}
