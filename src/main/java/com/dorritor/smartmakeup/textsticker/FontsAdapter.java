/*
 * Lists font names in a RecyclerView and renders each row in its own typeface, loaded from the
 * app's assets, while row 0 stays in the default typeface. Tapping a row reports its position
 * through FontClick and moves the single highlight. It selects the tapped view, rebinds the old
 * row and stores the new index.
 */
package com.dorritor.smartmakeup.textsticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.smartmakeup.R;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {
    private final FontClick fontClick;
    private final String[] fontstyle;
    private final Context mcontext;
    private int selectedPosition = 0;

    public FontsAdapter(Context context, String[] fontstyle, FontClick fontClick) {
        this.fontstyle = fontstyle;
        this.mcontext = context;
        this.fontClick = fontClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int lineViewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fontstyle, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Row 0 never reads its array entry as a file, because setTypeface(null) gives the default
        // typeface.
        if (position == 0) {
            myViewHolder.iv_text.setTypeface(null);
        } else {
            AssetManager assetManager = mcontext.getAssets();
            // Example: an entry "a.ttf" loads the asset path fonts/a.ttf. This load runs on every
            // bind, and nothing here catches a load failure.
            myViewHolder.iv_text.setTypeface(Typeface.createFromAsset(assetManager, "fonts/" + fontstyle[position]));
        }

        myViewHolder.iv_text.setSelected(position == selectedPosition);

        myViewHolder.itemView.setOnClickListener(v -> {
            fontClick.onFontClick(position);
            int getPosition = myViewHolder.getLayoutPosition();
            if (selectedPosition != getPosition) {
                myViewHolder.iv_text.setSelected(true);
                // Runs before the assignment so that the old index is rebound, and that row then
                // unselects itself when compared against the new selection.
                notifyItemChanged(selectedPosition);
                selectedPosition = getPosition;
            }
        });

    }

    @Override
    public int getItemCount() {
        return fontstyle.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView iv_text;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_text = itemView.findViewById(R.id.tv_textfontitem);
        }
    }
}
