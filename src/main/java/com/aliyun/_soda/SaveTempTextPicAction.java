/*
 * Function0 callback that saves the Text2PicEditView's current picture under a fixed temporary
 * file name when the editor reports it is done.
 */
package com.aliyun._soda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.com.cybetix.soda.app.widget.story.Text2PicEditView;

/**
 * 把编辑的文字图片存到临时文件
 */
final class SaveTempTextPicAction extends Lambda implements Function0 {
    final Text2PicEditView editView;

    @Override
    public Object invoke() {
        saveTempTextPic();
        return Unit.INSTANCE;
    }

    public final void saveTempTextPic() {
        // The name is constant, so every save from any editor targets the same file name.
        this.editView.saveToFile("temp_text_pic.png");
    }

    SaveTempTextPicAction(Text2PicEditView editView) {
        super(0);
        this.editView = editView;
    }
}
