/*
 * Shows notifications in a RecyclerView, with one row_notification layout per list item that
 * displays the message as the title next to its creation time. A click on any row is passed to the
 * OnNotificationClicked callback together with that row's model.
 */
package com.garvavia.nagezdriver.features.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.NotificationModel;

import java.util.List;

class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference and not copied, so the row count and contents follow this
     * list; it must not be null, because getItemCount calls size on it.
     */
    List<NotificationModel> list;
    OnNotificationClicked callback;

    public NotificationAdapter(List<NotificationModel> list, OnNotificationClicked callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new NotificationVh(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a NotificationVh, so the check always passes for
        // its own holders.
        if (holder instanceof NotificationVh) {
            ((NotificationVh) holder).bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NotificationVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public NotificationVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(NotificationModel model) {
            tvTitle.setText(model.getMessage());
            tvTime.setText(model.getCreatedAt());
            // The listener is set again on each bind, so a recycled row reports the model it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(view -> callback.onNotification(model));
        }
    }

    interface OnNotificationClicked {
        void onNotification(NotificationModel model);
    }
}
