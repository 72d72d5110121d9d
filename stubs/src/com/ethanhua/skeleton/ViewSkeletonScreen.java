package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the skeleton library com.ethanhua.skeleton, which no registry here serves: puts a
 * placeholder layout, tinted with a colour, in a view's place in its parent until hide() puts the
 * view back. A view with no parent is left as it is.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final int layoutId;
    private final int colorRes;
    private View placeholder;

    ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        layoutId = builder.layoutId;
        colorRes = builder.colorRes;
    }

    @Override
    public void show() {
        if (!(view.getParent() instanceof ViewGroup) || placeholder != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        placeholder = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
        if (colorRes != 0) {
            placeholder.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(placeholder, index, view.getLayoutParams());
    }

    @Override
    public void hide() {
        if (placeholder == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(view, index);
        placeholder = null;
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private int colorRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public SkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
