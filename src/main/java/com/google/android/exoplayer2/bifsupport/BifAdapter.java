/*
 * RecyclerView adapter that lists the frames of a BaseIndexFrames, one row per frame. Row count
 * comes from getCount. Each row inflates a layout holding a timestamp label and an image view.
 * Binding fills in the frame's timestamp and decodes its stored image bytes into a bitmap.
 */
package com.google.android.exoplayer2.bifsupport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brentvatne.react.R;
import com.daldatro.dovechannel.player.bifSupport.BaseIndexFrames;

class BifAdapter extends RecyclerView.Adapter<BifAdapter.ViewHolder> {
    private BaseIndexFrames baseIndexFrames;
    /**
     * Holds only the most recently decoded thumbnail; each bind overwrites it.
     */
    private Bitmap bitmapThumb;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mImageView;

        ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.timestamp);
            mImageView = (ImageView) v.findViewById(R.id.image_view);
        }
    }

    public BifAdapter(BaseIndexFrames baseIndexFrames) {
        this.baseIndexFrames = baseIndexFrames;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Shows the raw timestamp with an "ms" suffix, so 5000 displays as "5000ms". Expects the
        // timestamp list to have an entry for every position below getCount.
        holder.mTextView.setText(String.valueOf(baseIndexFrames.getTimestamps().get(position)) +"ms");
        // Any Throwable from the lookup or the decode is swallowed, so a failed row still shows
        // its timestamp text.
        try {
            if (baseIndexFrames.getImages().get(position) != null) {
                bitmapThumb = BitmapFactory.decodeByteArray(baseIndexFrames.getImages().get(position).image, 0, baseIndexFrames.getImages().get(position).image.length);
                holder.mImageView.setImageBitmap(bitmapThumb);
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from getCount, not from the sizes of the timestamp or image lists.
        return baseIndexFrames.getCount();
    }

}
