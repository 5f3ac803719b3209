/*
 * Binds ListItem rows into a RecyclerView and turns row clicks into item callbacks. The adapter
 * keeps the very list given to setItems, so addItem and removeItem change that list in place. Each
 * bind reads the row's state afresh, including its lock state from the settings store, so after an
 * unlock a redraw through refreshItems or notifyDataChanged is enough to update badges and tips.
 */
package app.settings.item;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrelia.podstool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows setting rows (R.layout.item_setting). A click on a pro row by a user without the unlock
 * runs the row's onClickAction (the pro features page) and leaves the setting alone; any other
 * click toggles a switch row, then calls the row's onItemClick.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.RowHolder> {
    private final Context context;
    /**
     * Starts empty so getItems and addItem work before setItems; a null list set later counts as
     * zero rows in getItemCount.
     */
    private List<ListItem> items = new ArrayList<>();

    public ColorListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ListItem> items) {
        // The list is kept, not copied; a change made to it outside the adapter shows only after
        // one of the notify methods.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Adds a row without redrawing: call notifyDataChanged after the last one. */
    public void addItem(ListItem item) {
        items.add(item);
    }

    public void removeItem(int position) {
        // notifyItemRemoved, unlike a full refresh, lets RecyclerView animate the removal and move
        // the rows below up by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Every view's visibility and content is set on each bind because holders are reused; a
        // view left untouched would keep the previous row's state.
        ListItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(context.getResources().getColor(item.isHighlighted() ? R.color.main : R.color.text_main));
        holder.title.setTypeface(null, item.isMarked() ? Typeface.BOLD : Typeface.NORMAL);
        show(holder.subtitle, item.getSubtitle() != null);
        holder.subtitle.setText(item.getSubtitle());
        show(holder.pro, item.isLocked());
        show(holder.help, item.getHelpClickListener() != null);
        holder.help.setOnClickListener(item.getHelpClickListener());
        show(holder.checkbox, item.getType() == 1);
        holder.checkbox.setChecked(item.isChecked());
        show(holder.arrow, item.getType() == 2);
        show(holder.divider, item.isShowDivider());
        SettingTip tip = item.getTip();
        show(holder.tip, tip != null);
        // Text and drawable are set only when there is a tip; without one the view is gone, so its
        // old content is not seen.
        if (tip != null) {
            holder.tip.setText(tip.getText());
            holder.tip.setCompoundDrawablesWithIntrinsicBounds(tip.getDrawableRes(), 0, 0, 0);
        }
        show(holder.icon, item.getIconUrl() != null);
        if (item.getIconUrl() != null) {
            // Glide loads the image into the holder's ImageView in the background.
            Glide.with(context).load(item.getIconUrl()).into(holder.icon);
        }
        // The listener captures this row's item, so a reused holder gets a new listener pointing
        // at its new item.
        holder.itemView.setOnClickListener(v -> onRowClick(item));
    }

    private void onRowClick(ListItem item) {
        // Checked first, so a locked switch row is never toggled and its onItemClick never runs.
        if (item.isLocked()) {
            if (item.getOnClickAction() != null) {
                item.getOnClickAction().run();
            }
            return;
        }
        if (item.getType() == 1) {
            // Toggled before onItemClick so the callback reads the new state; indexOf compares
            // with equals, which ListItem does not override, so it finds this exact object.
            item.setChecked(!item.isChecked());
            notifyItemChanged(items.indexOf(item));
        }
        item.onItemClick(item);
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no space in the row.
     */
    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the row's views, looked up once per inflated R.layout.item_setting so binds skip
     * findViewById.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title, subtitle, pro, tip;
        final ImageView help, arrow, icon;
        final CheckBox checkbox;
        final View divider;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_desp);
            pro = view.findViewById(R.id.tv_pro);
            tip = view.findViewById(R.id.tv_warn);
            help = view.findViewById(R.id.iv_question);
            arrow = view.findViewById(R.id.iv_right_arrow);
            icon = view.findViewById(R.id.iv_icon);
            checkbox = view.findViewById(R.id.checkbox);
            divider = view.findViewById(R.id.view_divider);
        }
    }
}
