/*
 * Shortens text that runs past maxLines so it ends with "..." and the 更多 label, with the label in
 * the warm_grey colour. setText first sets the full text, then calls ellipsize at once if a layout
 * exists, or after the next pre-draw pass if not. ellipsize measures candidate strings with a
 * StaticLayout that copies the view's width, alignment, spacing and font padding. It cuts
 * characters from the end until the result fits, then stores it with super.setText so this
 * override does not run again.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.utils.LogUtils;

/**
 * 可设置最大行数的 TextView
 */
public class MaxLineWithMoreTextView extends AppCompatTextView {

    public MaxLineWithMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ellipsize(CharSequence text, BufferType type) {
        try {
                TextPaint tp = getPaint();
                Layout layout = getLayout();
                //超过预设最大行数，且内容未全部呈现
                if (getLineCount() >= getMaxLines() && text != null && layout.getLineEnd(getMaxLines() - 1) < text.length()) {

                    //截取最大行中可见文字， lineEnd 为该行截取的文字长度（位置）
                    CharSequence visibleText = layout.getText().subSequence(0, layout.getLineEnd(getMaxLines() - 1));
                    int visibleTextLength = visibleText.length();//获取末尾文字的长度

                    // A last visible line that ends in a newline loses the newline, so the suffix
                    // joins that line's text instead of opening a new line.
                    if (visibleText.toString().endsWith("\n")) {
                        visibleTextLength--;
                        visibleText = text.subSequence(0, visibleTextLength);//消耗掉换行符
                    } else {
                        visibleText = layout.getText().subSequence(0, layout.getLineEnd(getMaxLines() - 1));
                    }

                    CharSequence str = null;
                    int lineStart = layout.getLineStart(getMaxLines() - 1);
                    // The suffix is added only when the last allowed line still holds a character
                    // after the trim; otherwise the text stays cut at the line end.
                    if (visibleText.length() > lineStart) {
                        //计算是否显示完全
                        int count = 0;
                        str = visibleText + "..." + "更多";
                        StaticLayout trialLayout = new StaticLayout(str, tp, layout.getWidth(), layout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                        int lines = trialLayout.getLineCount();
                        while (lines > getMaxLines()) {
                            count++;
                            // offset counts the characters of the trial string that spill past
                            // maxLines. The cut is reduced: an overflow of 7 removes 4 characters,
                            // an overflow of 4 removes 2, and 3 or fewer are removed whole.
                            int offset = trialLayout.getText().length() - trialLayout.getLineStart(getMaxLines());
                            if (offset >= 5) {
                                offset = offset - 3;
                            } else if (offset > 3) {
                                offset = offset - 2;
                            }
                            //防止emoji表情被截断
                            int index = visibleText.length() - offset;
                            int codePointEndIndex = index + 1;
                            if (codePointEndIndex <= visibleText.length() && index >= 1) {
                                CharSequence codepoint = visibleText.subSequence(index - 1, codePointEndIndex);
                                if (codepoint != null) {
                                    // The two characters on either side of the cut count as one
                                    // code point when they are a surrogate pair, as many emoji
                                    // are. Moving the cut one place left drops the whole pair
                                    // instead of splitting it.
                                    if (codepoint.toString().codePointCount(0, 2) == 1) {
                                        index = index - 1;
                                    }
                                }
                            }
                            visibleText = visibleText.subSequence(0, index);
                            str = visibleText + "..." + "更多";


                            trialLayout = new StaticLayout(str, tp, layout.getWidth(), layout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                            lines = trialLayout.getLineCount();
                            LogUtils.logRecord("计算次数", "减掉:" + offset);
                            // The loop stops after any cut of more than 10 characters, even if the
                            // trial still exceeds maxLines.
                            if (offset > 10) {
                                break;
                            }
                        }
                        LogUtils.logRecord("计算次数", count + "--宽:" + layout.getWidth() + "--左边距:");
                    } else {
                        str = visibleText;
                    }
                    LogUtils.logRecord("计算次数", "不计算");
                    SpannableString ssb = new SpannableString(str);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.warm_grey));
                    // Colours the final two characters, which are the label whenever the suffix
                    // was appended.
                    ssb.setSpan(fcs, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    super.setText(ssb, type);
                }
        } catch (Exception e) {
            // A failure leaves the full text set by setText on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (getLayout() == null) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so it runs once for each setText that found no
                    // layout.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    requestLayout();
                    if (getLayout() != null) {
                        ellipsize(text, type);
                    }
                    return true;
                }
            });
        } else if (getMaxLines() > 0 && getLineCount() >= getMaxLines()) {
            ellipsize(text, type);
        }
    }
}
