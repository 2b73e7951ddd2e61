/*
 * Shows a row of filter thumbnails in a RecyclerView, loads each thumbnail bitmap with Glide and
 * highlights one selected row at a time. A tap reports the row's filter and position through
 * FilterClick. It then moves the highlight by selecting the tapped view and asking the previously
 * selected row to rebind, which clears that row's highlight.
 */
package com.dorritor.smartmakeup.instafilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorritor.smartmakeup.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class InstaFilterAdapter extends RecyclerView.Adapter<InstaFilterAdapter.MyViewHolder> {
    Context mContext;
    FilterClick filterClick;
    private List<ThumbnailItem> thumbnailItemList;
    /**
     * Index of the highlighted row; it starts at 0, so the first thumbnail is highlighted before
     * any tap.
     */
    private int selectedPosition = 0;

    /**
     * Keeps the caller's list by reference, so later changes to that list need a matching notify
     * call before they show.
     */
    public InstaFilterAdapter(Context mContext, List<ThumbnailItem> thumbnailItemList, FilterClick filterClick) {
        this.thumbnailItemList = thumbnailItemList;
        this.mContext = mContext;
        this.filterClick = filterClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instfilter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        try {
            ThumbnailItem thumbnailItem = thumbnailItemList.get(position);
            Glide.with(mContext).asBitmap().load(thumbnailItem.image).into(myViewHolder.img_bg_view);
            myViewHolder.img_bg_view.setSelected(position == selectedPosition);
            myViewHolder.itemView.setOnClickListener(v -> {
                filterClick.onFilterClick(thumbnailItem.filter, position);
                int getPosition = myViewHolder.getLayoutPosition();
                // Example: with row 0 selected, tapping row 3 selects row 3's view, queues a
                // rebind of row 0 and stores 3. When row 0 rebinds, it compares 0 with 3 and
                // unselects itself. notifyItemChanged must run before the assignment because it
                // needs the old index.
                if (selectedPosition != getPosition) {
                    myViewHolder.img_bg_view.setSelected(true);
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getPosition;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public interface FilterClick {
        void onFilterClick(Filter filter, int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_bg_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_bg_view = itemView.findViewById(R.id.img_bg_view);
        }
    }
}
