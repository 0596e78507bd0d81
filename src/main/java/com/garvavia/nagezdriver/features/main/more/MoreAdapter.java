/*
 * Shows the More menu as a list of icon-and-title rows and reports a tapped row's position to
 * OnMoreClicked. Rows are built from MoreModel entries, so the callback receives only the index,
 * and the receiver must map it back to an action using the same list order.
 */
package com.garvavia.nagezdriver.features.main.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;

import java.util.List;

class MoreAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<MoreFragment.MoreModel> list;
    OnMoreClicked callback;
    public MoreAdapter( List<MoreFragment.MoreModel> list, OnMoreClicked callback) {

        this.list = list;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater .from(parent.getContext()) .inflate(R.layout.row_more, parent, false);
        return new MoreVh(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreVh) {

            MoreVh vh = (MoreVh) holder;
            MoreFragment.MoreModel content = list.get(position);
            // The adapter position is passed along and captured by the row's click listener, so
            // tap handling depends on the list's order, not on the model.
            vh.bind(content,position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MoreVh extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public MoreVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
        public void bind( MoreFragment.MoreModel model,int pos){
            // Both values are resource ids: image is a drawable, and title is a string resource
            // that setText resolves.
            ivIcon.setImageResource(model.getImage());
            tvTitle.setText(model.getTittle());
            itemView.setOnClickListener((v -> {callback.onMore(pos);}));

        }
    }
    interface OnMoreClicked{

        void onMore(int pos);
    }
}
