package cn.com.cybetix.soda.app.main.album;

import c.f.b.j;
import c.v;

import cn.com.cybetix.soda.R;
import com.blankj.utilcode.util.ToastUtils;

final class PermissionDeniedAction extends j implements c.f.a.a_2 {
    final StoryAlbumActivity activity;

    PermissionDeniedAction(StoryAlbumActivity this$0) {
        super(0);
        this.activity = this$0;
    }

    public void denyAndFinish() {
        ToastUtils.showShort(R.string.permission_request_denied);
        this.activity.finish();
    }

    @Override
    public Object invoke() {
        denyAndFinish();
        return v.a;
    }

}
