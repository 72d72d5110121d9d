/*
 * Row holder whose helpers find views by id under the row's root on every call and return the
 * holder so that calls can chain.
 */
package com.xl.zhongjuteng.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xl.zhongjuteng.utils.BitMapUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The generic return lets callers assign without a cast; asking for the wrong view type fails
     * with ClassCastException at the assignment.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public BaseViewHolder text(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }

    public BaseViewHolder imageRadius(int id, String url) {
        BitMapUtils.loadRadiusImageByUrl(getImageView(id), url);
        return this;
    }

    public BaseViewHolder setClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setVis(int id, boolean visible) {
        // false gives GONE, not INVISIBLE, so the hidden view takes no space in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
