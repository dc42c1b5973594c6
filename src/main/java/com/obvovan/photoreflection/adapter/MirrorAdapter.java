/*
 * Feeds a horizontal list of ten mirror-mode thumbnails and tracks which one is selected. An
 * item's position is the mode number that is later passed to MirrorModeFactory. Each bind paints
 * the selected row with a pressed colour and every other row with a selector background. It also
 * installs a click listener that reports the bound position to the registered listener.
 */
package com.obvovan.photoreflection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvovan.photoreflection.R;

public class MirrorAdapter  extends RecyclerView.Adapter<MirrorAdapter.ModelViewHolder> {
    private Context context;
    /**
     * The order here must match the factory's cases. Index i is handed to the activity as mode i,
     * so reordering drawables here without reordering the factory would show one mode under
     * another's thumbnail.
     */
    private int [] resId = {R.drawable.img_mirror_water,R.drawable.img_mirror_center,R.drawable.img_mirror_updown,R.drawable.img_mirror_leftringht,R.drawable.img_mirror_heart,R.drawable.img_mirror_book,R.drawable.img_mirror_butterfly,R.drawable.img_mirror_star,R.drawable.img_mirror_android,R.drawable.img_mirror_poker};
    private OnRecyclerViewItemClickListener listener;
    private int currentPosition = 0;
    public MirrorAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModelViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_mirror, parent, false));
    }

    @Override
    public void onBindViewHolder(ModelViewHolder viewHolder, int position) {
        viewHolder.setResource(resId[position], currentPosition == position,position);
    }

    /**
     * Uses the drawable id as the item id. RecyclerView only relies on it when stable ids are
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return resId[position];
    }

    @Override
    public int getItemCount() {
        return resId.length;
    }
    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn. There is no
     * range check, so a value outside 0 to 9 leaves no row highlighted.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    class  ModelViewHolder  extends RecyclerView.ViewHolder{
        private View rootView;
        private ImageView imgMirrorMode;
        public ModelViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imgMirrorMode = (ImageView) itemView.findViewById(R.id.img_mirror_mode);
        }

        /**
         * The listener is replaced on every bind. A recycled holder therefore reports the position
         * it currently shows, not the one it first showed.
         */
        public void setResource( int resId,boolean isSelected,final int position) {
            if(isSelected) {
                rootView.setBackgroundResource(R.color.bg_mirror_mode_press);
            }else {
                rootView.setBackgroundResource(R.drawable.selector_bg_mirror_mode);
            }
            imgMirrorMode.setImageResource(resId);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that happen before setListener has been called are ignored.
                    if(listener != null) {
                        listener.onItemClick(v,position);
                    }
                }
            });
        }
    }
    public  interface OnRecyclerViewItemClickListener {
         void onItemClick(View view, int position);
    }

    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}
