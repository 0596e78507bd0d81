/*
 * Shows a list of orders as rows, one per OrderModel, and reports a tapped row's order to the
 * OnOrderClicked callback. onCreateViewHolder inflates a row and wraps it in OrderVh,
 * onBindViewHolder hands the order at that position to OrderVh.bind, and bind fills the texts and
 * sets the status label, its colour and the call icon's visibility from the order's status. The
 * isHome flag, fixed at construction, changes only how status 1 is shown.
 */
package com.garvavia.nagezdriver.features.main.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.OrderModel;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied: rows follow its contents and size, and changes reach the
     * screen only after the adapter is notified.
     */
    private List<OrderModel> list;
    /**
     * When true, status 1 rows hide the status strip and set no status text; otherwise status 1
     * shows the order_status_1 label.
     */
    private boolean isHome;
    private OnOrderClicked callback;

    public OrdersAdapter(List<OrderModel> list , OnOrderClicked callback,boolean isHome ) {
        this.list = list;
        this.callback = callback;
        this.isHome = isHome;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater .from(parent.getContext()) .inflate(R.layout.row_order, parent, false);
        return new OrderVh(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds OrderVh, so this check holds for every row this
        // adapter creates.
        if (holder instanceof OrderVh) {
            OrderVh vh = (OrderVh) holder;
            vh.bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class OrderVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNumber)
        TextView tvOrderNumber;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPersonName)
        TextView tvPersonName;
        @BindView(R.id.tvSections)
        TextView tvSections;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.viewOrderStatus)
        View viewOrderStatus;
        @BindView(R.id.ivCall)
        ImageView ivCall;

        public OrderVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The click listener is replaced on every bind, so a recycled row always reports the order
         * it now shows, not the one it showed before.
         */
        public void bind(OrderModel item){
            itemView.setOnClickListener((v) -> {
                callback.onGetOrderDetails(item);
            });
            // The status strip and its colour are reset first, as only home status 1 hides the one
            // and status 6 colours the other. A status outside 1 to 6 matches no case, so the
            // recycled row keeps the text and icon visibility of whatever order it showed last.
            viewOrderStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            switch (item.getStatus()){
                case 1:
                    if(isHome){
                        // INVISIBLE keeps the call icon's space in the row, while statuses 5 and 6
                        // use GONE and let the row close up; only 3 and 4 show it.
                        ivCall.setVisibility(View.INVISIBLE);

                        viewOrderStatus.setVisibility(View.GONE);
                        tvTitle.setText(item.getTitle());
                        tvDate.setText(item.getCreatedAt());
                        // The number line is the localized order_num label, a spaced colon and the
                        // id, so id 42 reads as that label followed by " : 42".
                        tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                        tvPersonName.setText(item.getUserName());
                        tvSections.setText(item.getSection());
                        break;
                    }else {
                        ivCall.setVisibility(View.INVISIBLE);

                        tvTitle.setText(item.getTitle());
                        tvDate.setText(item.getCreatedAt());
                        tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                        tvPersonName.setText(item.getUserName());
                        tvSections.setText(item.getSection());
                        tvStatus.setText(itemView.getContext().getString(R.string.order_status_1));

                        break;
                    }

                case 2:
                    // Status 2 differs from statuses 3 and 4 only by its label and by keeping the
                    // call icon hidden.
                    ivCall.setVisibility(View.INVISIBLE);

                    tvTitle.setText(item.getTitle());
                    tvDate.setText(item.getCreatedAt());
                    tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                    tvPersonName.setText(item.getUserName());
                    tvSections.setText(item.getSection());
                    tvStatus.setText(itemView.getContext().getString(R.string.order_status_2));
                    break;
                case 3:
                    ivCall.setVisibility(View.VISIBLE);

                    tvTitle.setText(item.getTitle());
                    tvDate.setText(item.getCreatedAt());
                    tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                    tvPersonName.setText(item.getUserName());
                    tvSections.setText(item.getSection());
                    tvStatus.setText(itemView.getContext().getString(R.string.order_status_3));
                    break;
                case 4:
                    ivCall.setVisibility(View.VISIBLE);

                    tvTitle.setText(item.getTitle());
                    tvDate.setText(item.getCreatedAt());
                    tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                    tvPersonName.setText(item.getUserName());
                    tvSections.setText(item.getSection());
                    tvStatus.setText(itemView.getContext().getString(R.string.order_status_4));
                    break;
                case 5:
                    ivCall.setVisibility(View.GONE);

                    tvTitle.setText(item.getTitle());
                    tvDate.setText(item.getCreatedAt());
                    tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                    tvPersonName.setText(item.getUserName());
                    tvSections.setText(item.getSection());
                    // Status 5 shows the offer price instead of a status word: a price of 150
                    // becomes "150 " followed by the sar string, in the default black.
                    tvStatus.setText(item.getOfferPrice()+" "+itemView.getContext().getString(R.string.sar));
                    break;
                case 6:
                    ivCall.setVisibility(View.GONE);

                    tvTitle.setText(item.getTitle());
                    tvDate.setText(item.getCreatedAt());
                    tvOrderNumber.setText(itemView.getContext().getString(R.string.order_num)+" : "+item.getId());
                    tvPersonName.setText(item.getUserName());
                    tvSections.setText(item.getSection());
                    tvStatus.setText(itemView.getContext().getString(R.string.order_status_6));
                    // Red is set after the black reset above, so only status 6 rows show red and a
                    // recycled row returns to black on its next bind.
                    tvStatus.setTextColor(Color.RED);
                    break;
            }

        }
    }
    /**
     * Receives the full OrderModel of the tapped row, from the listener that bind sets on the row.
     */
    public interface OnOrderClicked{
        void onGetOrderDetails(OrderModel item);
    }


}
