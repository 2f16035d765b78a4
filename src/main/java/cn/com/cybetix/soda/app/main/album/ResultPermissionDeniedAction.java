/*
 * Gives the same denial reaction as the first request, for the request made after returning from
 * preview: a short denial toast, then the activity finishes.
 */
package cn.com.cybetix.soda.app.main.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.com.cybetix.soda.R;
import com.blankj.utilcode.util.ToastUtils;

final class ResultPermissionDeniedAction implements Function0<Unit> {
    final StoryAlbumActivity activity;

    ResultPermissionDeniedAction(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    public void denyAndFinish() {
        ToastUtils.showShort(R.string.permission_request_denied);
        this.activity.finish();
    }

    @Override
    public Unit invoke() {
        denyAndFinish();
        return Unit.INSTANCE;
    }

}
