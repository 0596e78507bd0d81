/*
 * Shows a list of ProblemModel entries as RecyclerView rows, inflating row_problem_list for each
 * and filling four text views from the model in HolderView.bind. The list and a click callback
 * come in through the constructor; the adapter reads that list by position and size, so the list
 * passed in is exactly what is rendered. A tap on a row hands that row's model to the callback.
 */
package com.garvavia.nagezdriver.featuresV2.problemsLog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.ProblemModel;

import java.util.List;

public class ProblemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the model of the tapped row; ProblemsLogActivity implements it.
     */
    interface OnProblemClicked {
        void onProblemClicked(ProblemModel model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_problem_list, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns HolderView, so this check holds for every row.
        if(holder instanceof HolderView)
            ((HolderView) holder).bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HolderView extends RecyclerView.ViewHolder {

        TextView tvOrderName, orderNumber, tvDate, tvOperationType;

        public HolderView(@NonNull View itemView) {
            super(itemView);
            tvOrderName = itemView.findViewById(R.id.tvOrderName);
            orderNumber = itemView.findViewById(R.id.orderNumber);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvOperationType = itemView.findViewById(R.id.tvOperationType);
        }

        public void bind(ProblemModel model) {
            tvOrderName.setText(model.getTitle());
            orderNumber.setText(itemView.getContext().getString(R.string.order_num) + " " + model.getOrderId());
            tvDate.setText(model.getDate());
            // String.valueOf makes the id text; an int handed straight to setText would be looked
            // up as a string resource id.
            tvOperationType.setText(String.valueOf(model.getProblemId()));

            // The listener is replaced on every bind, so a recycled row reports the model it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onProblemClicked(model);
                }
            });
        }

    }

    List<ProblemModel> list;
    ProblemListAdapter.OnProblemClicked callback;

    public ProblemListAdapter(List<ProblemModel> list, ProblemListAdapter.OnProblemClicked callback) {
        this.list = list;
        this.callback = callback;
    }
}
