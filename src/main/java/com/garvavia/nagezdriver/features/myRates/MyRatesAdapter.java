/*
 * Shows one row per rating from the list given to the constructor. Each holder binds its child
 * views when created. bind fills the reviewer name, order number, optional comment and star value,
 * and routes row taps to the OnRate callback with that row's model.
 */
package com.garvavia.nagezdriver.features.myRates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.MyRatesModel;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

class MyRatesAdapter extends RecyclerView.Adapter<MyRatesAdapter.HolderView> {
    /**
     * Stored as passed, not copied, so getItemCount and onBindViewHolder always read the caller's
     * list.
     */
    List<MyRatesModel> list;
    OnRate callback;

    public MyRatesAdapter(List<MyRatesModel> list, OnRate callback) {
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // adding the row to the parent. The RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_rates, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder{
        @BindView(R.id.tvProvierName)
        TextView tvProvierName;
        @BindView(R.id.tvOrderNumber)
        TextView tvOrderNumber;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.srbRates)
        ScaleRatingBar srbRates;

        public HolderView(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields once per holder, so bind only updates their contents on
            // each reuse.
            ButterKnife.bind(this,itemView);
        }

        public void bind(MyRatesModel model){
            // Concatenating with "" turns the returned value into text whatever its type.
            tvProvierName.setText(""+model.getUserName());
            if (model.getComment()!=null&&!model.getComment().isEmpty())tvComment.setText(""+model.getComment());
            else tvComment.setText(R.string.no_comment);
            // The star bar displays getRate directly, without scaling.
            srbRates.setRating(model.getRate());
            tvOrderNumber.setText(""+model.getOrderId());
            // The listener is replaced on every bind, so a recycled holder always reports the
            // model it currently shows.
            itemView.setOnClickListener(v->callback.onRateClicked(model));
        }
    }
    /**
     * Implemented by MyRatesActivity to open the tapped rating's order.
     */
    public interface OnRate{
        void onRateClicked(MyRatesModel model);
    }
}
