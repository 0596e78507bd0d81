/*
 * Shows a list of MethodsNotesModel entries in a RecyclerView, one row_due_notes row per entry,
 * with the title in the first text view and the content in the second. The adapter keeps the list
 * it was given and reads it directly for the row count and for each bind.
 */
package com.garvavia.nagezdriver.featuresV2.withdrawDue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.MethodsNotesModel;

import java.util.List;

public class DueNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed, not copied, so getItemCount and bind always read the caller's current list.
     */
    private List<MethodsNotesModel> list;

    public DueNotesAdapter(List<MethodsNotesModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_due_notes, parent, false);
        return new NotesTypeVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // NotesTypeVh is the only holder type created, so this check passes for every row here.
        if (holder instanceof NotesTypeVh) {
            ((NotesTypeVh) holder).bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class NotesTypeVh extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor and reused each time the holder is rebound
         * to another entry.
         */
        TextView tvTitle1, tvTitle2;

        public NotesTypeVh(@NonNull View itemView) {
            super(itemView);
            tvTitle1 = itemView.findViewById(R.id.tvTitle1);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
        }

        public void bind(MethodsNotesModel methodsNotesModel) {
            tvTitle1.setText(methodsNotesModel.getTitle());
            tvTitle2.setText(methodsNotesModel.getContent());
        }
    }

}
