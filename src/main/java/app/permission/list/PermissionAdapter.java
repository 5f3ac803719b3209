/*
 * RecyclerView adapter over a list of PermissionItem: setData swaps the list and redraws every
 * row, and each bind fills icon, title, description and status text. The status comes from the
 * row's callback when it has one, so it is read afresh on every bind, and taps go to that same
 * callback.
 */
package app.permission.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows permission rows; a row says whether its permission is on and a tap runs its callback.
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.Holder> {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PermissionItem> items) {
        // The given list is kept and later read by position, so changing it elsewhere needs
        // another setData or notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PermissionItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        PermissionCallback callback = item.getCallback();
        // Example: an item with open set to false but a callback whose isOpen returns true shows
        // the open text.
        boolean open = callback != null ? callback.isOpen() : item.isOpen();
        holder.status.setText(open ? R.string.has_open : R.string.has_close);
        holder.itemView.setOnClickListener(v -> {
            // A row without a callback still gets a listener, which does nothing.
            if (callback != null) {
                callback.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four views once per inflated row, so binds don't search for them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final TextView status;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_content);
            status = view.findViewById(R.id.tv_status);
        }
    }
}
