/*
 * Receives the LocationDisplayBean of the item that was clicked.
 */
package listener;

import com.mivorio.locationbase.bean.LocationDisplayBean;

public interface ItemClickHandler {
    void onItemClick(LocationDisplayBean item);
}
