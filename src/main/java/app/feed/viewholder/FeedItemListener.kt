package app.feed.viewholder

import app.feed.holder2.FeedActionListener
import app.feed.holder2.FeedLayoutListener
import app.ui.viewholder.OnItemClickListener

/**
 * One object serves every callback the feed row and its child holders take.
 */
interface FeedItemListener : FeedListener, SummaryHolder.SummaryListener, FeedActionListener,
    FeedCallbacks, TagBarHolder.TagBarListener, MusicListener,
    FeedEventListener, OnItemClickListener<Any?>, FeedLayoutListener
