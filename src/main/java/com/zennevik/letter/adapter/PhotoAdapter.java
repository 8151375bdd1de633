/*
 * Feeds a RecyclerView with photo_item cells, one per LetterObj, each showing the object's photo
 * through Picasso and a delete button. hideDel is fixed at construction and hides the delete
 * button in every holder created. Tap and long-press are forwarded with the bound position, but
 * only if their listeners were set before binding. The delete button always forwards to
 * onDeleteClickListener, so that listener must be set whenever the button is visible.
 */
package com.zennevik.letter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevik.letter.R;
import com.zennevik.letter.model.LetterObj;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.InnerHolder> {

    private Context mContext;
    private List<LetterObj> photoList;
    /**
     * Read only when a holder is constructed, never during binding.
     */
    private boolean hideDel;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public PhotoAdapter(Context context, List<LetterObj> list, boolean hideDel) {
        this.mContext = context;
        this.photoList = list;
        this.hideDel = hideDel;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    /**
     * Inflates with no parent and attachToRoot false; the RecyclerView attaches the returned view
     * itself.
     */
    @Override
    public InnerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 实例化展示的view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_item, null, false);
        // 实例化viewholder
        InnerHolder holder = new InnerHolder(v);
        // 设置item可点击
        holder.itemView.setClickable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InnerHolder holder, final int pos) {
        String imageUrl = photoList.get(pos).getPhotoUrl();
        Picasso.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.user_def_image)
                .error(R.drawable.letter_def)
                .into(holder.photoImgView);

        // When onClickListener is null at bind time, nothing is attached here, and a recycled
        // holder keeps any listener that an earlier bind set.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view, pos);
                }
            });
        }

        if (onLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onLongClickListener.onLongClick(view, pos);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }

        holder.photoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClickListener.onDeleteClick(view, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero cells.
        return photoList == null ? 0 : photoList.size();
    }

    /**
     * An inner, non-static class so its constructor can read the adapter's hideDel.
     */
    public class InnerHolder extends RecyclerView.ViewHolder {
        ImageView photoImgView;
        ImageButton photoDelete;

        public InnerHolder(View itemView) {
            super(itemView);
            photoImgView = itemView.findViewById(R.id.photo_image_view);
            photoDelete = itemView.findViewById(R.id.photo_delete);

            // INVISIBLE keeps the button's space in the layout. hideDel never changes, so every
            // holder gets the same state and none needs resetting to visible.
            if (hideDel) {
                photoDelete.setVisibility(View.INVISIBLE);
            }

        }
    }
}
