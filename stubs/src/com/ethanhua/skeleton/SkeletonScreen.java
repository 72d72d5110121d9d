package com.ethanhua.skeleton;

/**
 * Stand-in for the skeleton library com.ethanhua.skeleton, which no registry here serves: a
 * placeholder shown while content loads.
 */
public interface SkeletonScreen {
    void show();

    void hide();
}
