/*
 * Pairs a Grade rating with a title; both are final public fields set by the private constructor.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.framework.evolution.entity.Grade;

public final class MediaRank {
    @SuppressWarnings("unused")
    public final Grade rate;
    @SuppressWarnings("unused")
    public final String title;

    private MediaRank(Grade rate, String title) {
        this.rate = rate;
        this.title = title;
    }
}
