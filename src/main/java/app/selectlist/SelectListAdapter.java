/*
 * Shows SelectItems in a RecyclerView as rows with a radio button and a divider. The row whose id
 * equals selectedId is checked, and clicks are reported to an optional listener. Items must be set
 * with setItems before the list asks for its count, because the field starts as null and
 * getItemCount reads its size.
 */
package app.selectlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import app.log.Logger;

import java.util.List;

public class SelectListAdapter extends RecyclerView.Adapter<SelectListAdapter.ItemViewHolder> {

    public List<SelectItem> items = null;
    public int selectedId = 0;
    public LayoutInflater inflater;

    public OnItemSelectedListener listener;
    public Context context;

    public SelectListAdapter(Context context, int selectedId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectedId = selectedId;
    }

    @Override
    public SelectListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.layout_select_item_manually, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectListAdapter.ItemViewHolder holder, int position) {
        SelectItem item = this.items.get(position);
        // Two leading spaces separate the label text from the radio circle.
        holder.radioButton.setText("  " + item.getLabel());
        // Both branches are needed because a recycled holder keeps its previous checked state.
        if (item.getId() == selectedId) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        // The last row hides its divider. For example, with 3 items the divider at position 2 is
        // hidden.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so it always captures the item currently shown in
        // this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("click");
                // selectedId is not updated here, so later binds still check rows against the id
                // given to the constructor.
                holder.radioButton.setChecked(true);

                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is stored as given, and no change notification is sent to the RecyclerView.
     */
    public void setItems(List<SelectItem> items) {
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rbSelectItem);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SelectItem item);
    }
}
