/*
 * Shows the flattened section list as header rows (id -1) and checkable subsection rows. It also
 * answers StickHeaderItemDecoration's questions about where headers are and how to draw them.
 * Selection state is a list of subsection ids. getSelectedList hands that same list to the
 * activity, so taps made here are seen there. Each tap toggles one id and rebinds every row.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavia.nagezdriver.R;
import com.garvavia.nagezdriver.core.models.SectionsModel;

import java.util.ArrayList;
import java.util.List;

class SelectSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickHeaderItemDecoration.StickyHeaderInterface {

    private List<SectionsModel> list;
    /**
     * The live list is returned by getSelectedList, so the activity reads the current ticks
     * without copying them.
     */
    private List<Integer> selectedList = new ArrayList<>();

    public SelectSectionAdapter(List<SectionsModel> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // View type -1 marks a header and 1 marks a subsection; onCreateViewHolder and isHeader
        // both depend on exactly these values.
        return list.get(position).getId() == -1 ? -1 : 1;
    }

    public List<Integer> getSelectedList() {
        return selectedList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_header, parent, false);
            return new HeaderVh(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section, parent, false);
            return new SectionVh(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionsModel section = list.get(position);
        // Each holder is bound through its own class, so a header row never gets a click listener.
        if (holder instanceof HeaderVh)
            ((HeaderVh) holder).bind(section);
        if (holder instanceof SectionVh)
            ((SectionVh) holder).bind(section);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids are appended as given, with no duplicate check. A tap removes only one occurrence, so an
     * id appended twice needs two taps to clear. If iterating the input throws, for example
     * because it is null, the exception is swallowed and no refresh is made.
     */
    public void preSelected(List<Integer> list) {
        try {
            for (Integer i : list) {
                selectedList.add(i);
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backward to the nearest header at or above the item. For [H0, a, b, H3, c], item 4
        // gives 3 and item 2 gives 0. It returns 0 if no header is found.
        for (int i = itemPosition; i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        TextView title_header = header.findViewById(R.id.tvName);
        // If the header layout has no tvName view, the title is left unset.
        if (title_header != null) {
            title_header.setText(list.get(headerPosition).getName());
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == -1;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.row_section_header;
    }

    class HeaderVh extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public HeaderVh(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(SectionsModel section) {
            tvName.setText(section.getName());
        }
    }

    class SectionVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public SectionVh(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bind(SectionsModel section) {
            tvName.setText(section.getName());
            if (selectedList.contains(section.getId())) {
                ivCheck.setImageResource(R.drawable.ic_check_on);
            } else {
                ivCheck.setImageResource(R.drawable.ic_check_off);
            }
            // The listener is set again on every bind, so a recycled row always toggles the item
            // it currently shows.
            itemView.setOnClickListener(v -> {
                if (selectedList.contains(section.getId())) {
                    // The cast to Integer picks remove(Object), so the id value is removed;
                    // without it the id would be taken as a list index.
                    selectedList.remove((Integer) section.getId());
                } else {
                    selectedList.add(section.getId());
                }
                // The full refresh rebinds every row, which redraws the check icons from
                // selectedList.
                notifyDataSetChanged();
            });
        }
    }
}
