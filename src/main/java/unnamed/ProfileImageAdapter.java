/*
 * Adapter that shows the ImageModel entries in items as fixed-size ImageViews. items starts empty
 * and getItemCount reports its current size. onCreateViewHolder makes a bare ImageView for each
 * holder. onBindViewHolder sets the view's size and margins, loads the model's image URL with
 * Glide, and attaches a click handler that passes the model to listener.onClickImage. Because
 * every bound cell reports to the same ImageSelectionListener, the owner of that listener receives
 * every tap in the list.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldatro.dovechannel.model.ImageModel;
import com.daldatro.dovechannel.utils.AppUtilsKt;

import java.util.ArrayList;

public final class ProfileImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final ImageSelectionListener listener;

    public ProfileImageAdapter(Context context, ImageSelectionListener imageSelectionListener) {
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
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The cell is 100dp square; dpToPx converts dp to pixels for this context.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtilsKt.dpToPx(context, 100), AppUtilsKt.dpToPx(context, 100));
        // 10dp margins on the left, top and right, with no bottom margin.
        layoutParams.setMargins(AppUtilsKt.dpToPx(context, 10), AppUtilsKt.dpToPx(context, 10), AppUtilsKt.dpToPx(context, 10), 0);
        ImageView imageView = imageViewHolder.imageView;
        imageView.setLayoutParams(layoutParams);
        // The URL string is parsed into a Uri and loaded straight into this holder's ImageView,
        // which reuses the view across binds.
        Glide.with(context).load(Uri.parse(((ImageModel) this.items.get(position)).getImgUrl())).into(imageView);
        // A fresh listener is made on each bind, so a tap passes this item to
        // listener.onClickImage.
        imageView.setOnClickListener(view -> this.listener.onClickImage((ImageModel) this.items.get(position)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(new ImageView(this.context));
    }
}
