/*
 * Adapter that shows ProfileImageModel rows, each drawn by a ProfileImageShelfComponent.
 * onCreateViewHolder builds each component with the adapter's ImageSelectionListener, so image
 * taps inside any shelf reach that one listener. onBindViewHolder gives the component a full-width
 * layout with horizontal margins, then hands it the model's name, converted with String.valueOf,
 * and its list via setData. items starts empty, and getItemCount follows its size.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.component.ProfileImageShelfComponent;
import com.daldatro.dovechannel.model.ProfileImageModel;
import com.daldatro.dovechannel.utils.AppUtilsKt;

import java.util.ArrayList;

public final class ProfileImageShelfAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final ImageSelectionListener listener;

    public ProfileImageShelfAdapter(Context context, ImageSelectionListener imageSelectionListener) {
        this.context = context;
        this.listener = imageSelectionListener;
        this.items = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileImageViewHolder profileImageViewHolder = (ProfileImageViewHolder) holder;
        // Full width, with height taken from the content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 10dp margins on the left and right only, so adjacent shelves stack with no vertical gap.
        layoutParams.setMargins(AppUtilsKt.dpToPx(context, 10), 0, AppUtilsKt.dpToPx(context, 10), 0);
        ProfileImageShelfComponent profileImageShelfComponent = profileImageViewHolder.shelf;
        profileImageShelfComponent.setLayoutParams(layoutParams);
        profileImageShelfComponent.setData(String.valueOf(((ProfileImageModel) this.items.get(position)).getName()), ((ProfileImageModel) this.items.get(position)).getList());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is passed in once, when the component is created, not on each bind.
        return new ProfileImageViewHolder(new ProfileImageShelfComponent(this.context, this.listener));
    }
}
