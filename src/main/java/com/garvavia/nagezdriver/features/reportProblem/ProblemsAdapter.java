/*
 * Lists report reasons as rows, each with a title and a radio button, and lets one row be picked
 * at a time. The selection lives in the adapter as selectedId rather than in the views, so
 * recycled rows show the right checked state.
 */
package com.garvavia.nagezdriver.features.reportProblem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.ReportModel;

import java.util.List;

class ProblemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ReportModel> list;
    /**
     * Id of the picked ReportModel, -1 while nothing is picked; ReportProblemActivity reads this
     * field directly when validating.
     */
    int selectedId = -1;

    public ProblemsAdapter(List<ReportModel> models) {
        this.list = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_problem, parent, false);
        return new ProblemsVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProblemsVh) {
            ((ProblemsVh) holder).bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProblemsVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.rbCheck)
        RadioButton rbCheck;

        public ProblemsVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReportModel model) {
            tvTitle.setText(model.getReason());

            // Both branches are needed because a recycled holder may still be checked from the row
            // it showed before.
            if (model.getId() == selectedId) rbCheck.setChecked(true);
            else rbCheck.setChecked(false);

            itemView.setOnClickListener(v -> {
                // Tapping a row stores its id and redraws every row, which unchecks the old one;
                // for example, tapping id 3 after id 1 rebinds row 1 unchecked and row 3 checked.
                selectedId = model.getId();
                notifyDataSetChanged();
            });
        }
    }
}
