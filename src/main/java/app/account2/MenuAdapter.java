/*
 * Shows a list of MenuItem rows, each with an icon and a title, inflated from item_login_type.
 * Rows that have a click listener send taps through handleItemClick, where an optional ClickGuard
 * can reject them before the item's own listener runs. setItems only swaps the list reference, so
 * it has to be called before the list is laid out, and callers refresh the view themselves.
 */
package app.account2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItem;

import com.zalrelia.podstool.R;

import androidx.annotation.NonNull;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemViewHolder> {

    /**
     * Read without a null check by getItemCount and onBindViewHolder, so it must be set before the
     * adapter is attached.
     */
    public List<MenuItem> items = null;
    public Activity activity = null;

    /**
     * When null, every click is passed through.
     */
    public ClickGuard guard;

    public MenuAdapter(Activity activity) {
        this.activity = activity;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView iconView;
        public TextView titleView;

        public ItemViewHolder(View view) {
            super(view);

            itemView = view;
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    // 守卫允许时才转发点击事件
    public final void handleItemClick(MenuItem item, View v) {
        // A guard that returns false drops the click silently.
        if (guard != null && !guard.canClick()) {
            return;
        }
        item.getClickListener().onClick(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.iconView.setBackgroundResource(item.getIconRes());

        // The listener is cleared when an item has none, because holders are recycled. Otherwise a
        // reused row would keep the previous item's click action.
        if (item.getClickListener() != null) {
            holder.itemView.setOnClickListener(v -> handleItemClick(item, v));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public MenuAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_login_type, parent, false);
        return new ItemViewHolder(view);
    }

    //点击前检查是否可以点击的回调对象
    public interface ClickGuard {
        boolean canClick();
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    //点击守卫设置
    public void setClickGuard(ClickGuard guard) {
        this.guard = guard;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
