/*
 * Lists the chat terms as tappable rows that switch between a checked and an unchecked icon, and
 * reports whether every term is checked. Ticks are kept in checkSet as row positions turned into
 * strings, not in the list itself. A tap adds or removes its position and redraws that one row.
 * isValid compares the number of ticked positions with the number of terms.
 */
package com.garvavia.nagezdriver.featuresV2.chatTerms;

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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatTermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> list;
    /**
     * Holds positions as strings such as "0" and "2". Being a set, a position is counted once
     * however often it is added.
     */
    private Set<String> checkSet = new HashSet<>();

    public ChatTermsAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_terms, parent,
                false);
        return new ChatTermsVh(row);
    }

    public boolean isValid() {
        // For example, with 3 terms and "0" and "2" ticked, 2 != 3 gives false, and ticking "1"
        // makes it true. An empty list is valid at once.
        return list.size() == checkSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatTermsVh) {
            ChatTermsVh vh = (ChatTermsVh) holder;
            vh.tvText.setText(list.get(position));
            // Both branches set an icon, because a recycled holder keeps the icon of the row it
            // showed last.
            if (checkSet.contains(String.valueOf(position))) {
                vh.ivCheck.setImageResource(R.drawable.ic_terms_checked);
            } else {
                vh.ivCheck.setImageResource(R.drawable.ic_terms_unchecked);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkSet.contains(String.valueOf(position))) {
                        checkSet.remove(String.valueOf(position));
                    } else {
                        checkSet.add(String.valueOf(position));
                    }
                    // Only this row is redrawn, since a tick changes no other row.
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ChatTermsVh extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.tvText)
        TextView tvText;


        public ChatTermsVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
