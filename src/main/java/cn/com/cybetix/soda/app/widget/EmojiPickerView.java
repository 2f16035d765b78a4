/*
 * Shows a paged emoji keyboard. Each page of a ViewPager is a seven-column grid of up to 27 emojis
 * followed by a delete cell, and a set of indicator views tracks the current page. The constructor
 * inflates emoji_pager_view into this frame. onFinishInflate then wires the pager to an
 * EmojiPagerAdapter built on the EmoticonLoader and keeps the indicators in step with scrolling.
 * The click listener passes from setOnEmojiClickListener into the pager adapter, and from there
 * into each page's EmojiAdapter when that page is created.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.utils.EmoticonLoader;
import cn.com.cybetix.soda.app.utils.StatusBarUtils;

public class EmojiPickerView extends FrameLayout {

  public EmojiPickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojiPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public EmojiPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.emoji_pager_view, this);
  }

  @Override
  protected void onFinishInflate() {
    // This runs only when the view is inflated from XML; if it is built in code, adapter and
    // indicatorLayout stay null.
    super.onFinishInflate();
    HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
    indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
    adapter = new EmojiPagerAdapter(EmoticonLoader.getInstance(getContext()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the first page being displayed, so while a drag is in progress the selected
        // indicator follows the page on the left.
        updateIndicator(position, adapter.pageCount);
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    viewPager.setAdapter(adapter);
    // Builds the indicators before any scroll so page 0 starts selected; with zero pages none are
    // created.
    updateIndicator(0, adapter.pageCount);
  }

  /**
   * Requires onFinishInflate to have run, since adapter is created there. Pages already
   * instantiated keep the listener they were built with; only pages created afterwards receive
   * this one.
   */
  public void setOnEmojiClickListener(OnEmojiClickListener listener) {
    adapter.setEmojiClickListener(listener);
  }

  private LinearLayout indicatorLayout;
  private EmojiPagerAdapter adapter;

  /**
   * Reuses, adds or hides indicator views so exactly maxPos are visible, then selects the one at
   * position. With 3 existing views and 5 pages, views 0 to 2 are reused and 2 are appended; with
   * 5 views and 2 pages, views 2 to 4 become GONE.
   */
  private void updateIndicator(int position, int maxPos) {
    int diff = indicatorLayout.getChildCount();
    for (int i = 0, n = Math.max(diff, maxPos); i < n; i++) {
      ImageView indicator = null;
      if (maxPos > diff) {
        if (i < diff) {
          indicator = (ImageView) indicatorLayout.getChildAt(i);
        } else {
          indicator = new ImageView(getContext());
          indicator.setImageResource(R.drawable.ic_indicator_selector);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          );
          // These margins are raw pixels, not dp.
          layoutParams.leftMargin = 8;
          layoutParams.rightMargin = 8;
          indicatorLayout.addView(indicator, layoutParams);
        }
      } else {
        if (i < maxPos) {
          indicator = (ImageView) indicatorLayout.getChildAt(i);
        } else {
          indicatorLayout.getChildAt(i).setVisibility(GONE);
          continue;
        }
      }
      indicator.setId(i);
      indicator.setSelected(i == position);
      indicator.setVisibility(VISIBLE);

    }
  }

  static class EmojiPagerAdapter extends PagerAdapter {

    EmojiPagerAdapter(EmoticonLoader dataSource) {
      super();
      // Pages hold 27 emojis, rounded up: 100 emojis give ceil(3.70) = 4 pages, and 0 emojis give
      // 0 pages. The count is read once and kept in a final field.
      pageCount = (int) Math.ceil(dataSource.getEmoticonCount() / 27f);
      this.dataSource = dataSource;
    }

    private final EmoticonLoader dataSource;
    private final int pageCount;
    private OnEmojiClickListener listener;

    @Override
    public int getCount() {
      return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager discard and recreate every page whenever
      // notifyDataSetChanged is called on this adapter.
      return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      Context context = container.getContext();
      RecyclerView recyclerView = new RecyclerView(context);
      recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 7));
      // Each page starts at position * 27 in the loader, so page 2 covers emojis 54 to 80. It gets
      // the listener that is current when the page is created.
      recyclerView.setAdapter(new EmojiAdapter(dataSource, position * 27, listener));
      container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    void setEmojiClickListener(OnEmojiClickListener listener) {
      this.listener = listener;
    }
  }

  static class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {

    private final EmoticonLoader dataSource;
    private final int startIndex;
    private final OnEmojiClickListener listener;

    EmojiAdapter(EmoticonLoader dataSource, int startIndex, OnEmojiClickListener listener) {
      super();
      this.dataSource = dataSource;
      this.startIndex = startIndex;
      this.listener = listener;
    }

    @Override
    public int getItemCount() {
      int rest = dataSource.getEmoticonCount() - startIndex;
      // At most 27 emoji cells plus one delete cell. On the last page of 100 emojis, startIndex is
      // 81 and rest is 19, so the page shows 20 cells: 19 emojis and the delete cell.
      return Math.min(rest + 1, 28);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
      bindEmoji(holder, position);
    }

    public void bindEmoji(EmojiViewHolder holder, int position) {
      // The final cell of every page is the delete key; any other cell maps to loader index
      // startIndex + position.
      if (position == (getItemCount() - 1)) {
        holder.emojiImage.setImageDrawable(dataSource.getDeleteDrawable());
      } else {
        int i = startIndex + position;
        holder.emojiImage.setImageDrawable(dataSource.getDefaultDrawable(i));
      }
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final EmojiViewHolder viewHolder = EmojiViewHolder.create(parent);
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // The position is read at click time, so a recycled holder reports the cell it
            // currently shows. When no listener was set, clicks are ignored.
            int pos = viewHolder.getLayoutPosition();
            if (pos == getItemCount() - 1) {
              listener.onDeleteClicked();
            } else {
              listener.onEmojiSelected(dataSource.getDefaultTag(pos + startIndex));
            }
          }
        }
      });
      return viewHolder;
    }
  }

  static class EmojiViewHolder extends RecyclerView.ViewHolder {

    ScaleImageView emojiImage;

    static EmojiViewHolder create(ViewGroup parent) {
      return new EmojiViewHolder(StatusBarUtils.inflateView(R.layout.emoji_item, parent));
    }

    EmojiViewHolder(View itemView) {
      super(itemView);
      emojiImage = (ScaleImageView) itemView.findViewById(R.id.emoji);
    }
  }

  public interface OnEmojiClickListener {
    void onEmojiSelected(String tag);

    void onDeleteClicked();
  }
}
