/*
 * Composite avatar widget that inflates its own layout, sizes the circular image from the
 * avatar_size XML attribute, and loads a URL into it with Glide. The constructor runs init, which
 * stores the context and finds the image view, so setAvatar and getAvatarView both rely on it
 * having run.
 */
package cn.com.cybetix.soda.app.widget.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.cybetix.soda.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarWithMoodView extends FrameLayout {

    private CircleImageView avatarImage;
    private String avatarUrl;
    private Context context;

    public AvatarWithMoodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWithMoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(getContext(), R.layout.avatar_with_mood_layout, this);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AvatarWithMoodViewAttrs);
        avatarImage = (CircleImageView) findViewById(R.id.iv_user_avatar);

        LayoutParams avatarParams = (LayoutParams) avatarImage.getLayoutParams();
        // getDimension returns pixels and the int cast truncates them; the same value goes to
        // width and height so the avatar stays square, and both become 0 if avatar_size is not
        // set.
        avatarParams.width = (int) attributes.getDimension(R.styleable.AvatarWithMoodViewAttrs_avatar_size, 0);
        avatarParams.height = (int) attributes.getDimension(R.styleable.AvatarWithMoodViewAttrs_avatar_size, 0);

        attributes.recycle();
    }

    public ImageView getAvatarView() {
        return avatarImage;
    }

    public void setAvatar(String url) {
        this.avatarUrl = url;
        // dontTransform skips Glide's own cropping, leaving the round clipping to CircleImageView.
        Glide.with(context).load(avatarUrl).dontTransform().into(avatarImage);
    }

}
