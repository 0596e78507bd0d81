/*
 * Binds each ImageModel in the supplied list to a row that loads its picture through PicassoClass
 * and shows the same createdAt text on every row. A tap on a row goes to the OnImageClicked
 * callback given at construction, with that row's model and the position it was bound at. The
 * owner supplies the list, the date text and the callback once, and the adapter never replaces
 * them.
 */
package com.garvavia.nagezdriver.featuresV2.orderDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.layers.PicassoClass;
import com.garvavia.nagezdriver.core.models.ImageModel;

import java.util.List;

public class OrderImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, not copied, so the owner's list and getItemCount stay in
     * step; a null list makes getItemCount throw.
     */
    private List<ImageModel> list;
    private String createdAt;
    private OnImageClicked callback;

    public OrderImagesAdapter(List<ImageModel> list, String createdAt, OnImageClicked callback) {
        this.list = list;
        this.createdAt = createdAt;
        this.callback = callback;
    }

    /**
     * Package-private, so only classes in this package can implement it to receive row taps.
     */
    interface OnImageClicked {
        void onImageClicked(ImageModel model, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_order_images, parent, false);
        return new ImagesHolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ImagesHolderView is ever created, so this check always passes; it guards the cast
        // below.
        if (holder instanceof ImagesHolderView) {
            ((ImagesHolderView) holder).bind(list.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ImagesHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.ivOrderImage)
        ImageView ivOrderImage;

        public ImagesHolderView(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ImageModel model, int position) {
            PicassoClass.setImage(model.getImage(), ivOrderImage);
            tvDate.setText(createdAt);
            // The position captured here is the index given to bind, so it stays fixed until the
            // row is bound again.
            itemView.setOnClickListener(v -> callback.onImageClicked(model,position));
        }
    }
}
