/*
 * Replaces bracketed face codes in text with inline image spans. The lazily created singleton
 * needs init(Context) first, which loads the face size and a map from face text to resource id
 * built from BitmapUtils.getQQPhizList. applyFaces, applyFacesScaled and setFaceText share one
 * bracket scan that looks each candidate up in that map. parseExpression is separate: it needs no
 * init, finds candidates with a regex, and sizes bitmaps by the bq_size dimension.
 */
package com.selvono.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.selvono.android.common.model.entity.QQPhiz;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionSpanner {

    private static ExpressionSpanner instance = null;

    private Context context;
    private Resources resources;
    private int faceSize;
    /**
     * Maps face text to a drawable resource id. init fills it, and when a text appears twice the
     * later id wins.
     */
    private HashMap<String, Integer> faceMap;

    private ExpressionSpanner() {

    }

    public static synchronized ExpressionSpanner getInstance() {
        if (null == instance) {
            instance = new ExpressionSpanner();
        }
        return instance;
    }

    /**
     * Keeps the Context so that later calls can load drawables. Calling init again rebuilds the
     * map and the face size.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalStateException(
                                            String.format("%1$s configuration can not be initialized with null!",
                                                          ExpressionSpanner.class.getName()));
        }
        this.context = context;
        resources = this.context.getResources();
        // getDimension returns pixels as a float, and the cast truncates it, so 23.6 becomes 23.
        faceSize = (int) resources.getDimension(R.dimen.face_squares);
        List<QQPhiz> faces = BitmapUtils.getQQPhizList();
        faceMap = new HashMap<>();
        for (QQPhiz f : faces) {
            faceMap.put(f.getText(), f.getResId());
        }
    }

    /**
     * Same scan as applyFaces, but every face is drawn square at UIHelper.dipToPx(context, pxSize)
     * instead of the face_squares dimension.
     */
    public void applyFacesScaled(SpannableStringBuilder span, int pxSize) {
        checkInitialized();
        // st is a snapshot of the text. Setting spans never changes the characters, so its indexes
        // stay valid for span.
        String st = span.toString();
        int pos = st.indexOf(Constants.openBracket, 0);
        int scaledSize = UIHelper.dipToPx(context, pxSize);
        while (pos != -1) {
            int nextPos = pos + 1;
            int openPos = st.indexOf(Constants.openBracket, nextPos);
            int closePos = st.indexOf(Constants.closeBracket, nextPos);
            // From an open marker at pos, the nearest later open and close markers decide the
            // candidate, and another open before the close moves its start there. Example: opens
            // at 2 and 5 with a close at 8 give the text 5..8, and scanning resumes at 9; an open
            // at 2 and a close at 8 with no open between give 2..8. An open with no later close is
            // passed over by moving one character on.
            if (openPos != -1 && openPos < closePos) {
                String faceText = st.substring(openPos, closePos + 1);
                Integer faceRes = faceMap.get(faceText);
                // A candidate not found in faceMap gets no span but is still skipped past.
                if (faceRes != null) {
                    Drawable d = resources.getDrawable(faceRes);
                    d.setBounds(0, 0, scaledSize, scaledSize);
                    ImageSpan span2 = new ImageSpan(d);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image
                    // span.
                    span.setSpan(span2, openPos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nextPos = closePos + 1;
            } else if (closePos != -1) {
                String faceText = st.substring(pos, closePos + 1);
                Integer faceRes = faceMap.get(faceText);
                if (faceRes != null) {
                    Drawable d = resources.getDrawable(faceRes);
                    d.setBounds(0, 0, scaledSize, scaledSize);
                    ImageSpan span2 = new ImageSpan(d);
                    span.setSpan(span2, pos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nextPos = closePos + 1;
            }

            pos = st.indexOf(Constants.openBracket, nextPos);

        }
    }

    /**
     * Uses the same scan as applyFacesScaled, but sizes each drawable to faceSize from init.
     */
    public void applyFaces(SpannableStringBuilder span) {
        checkInitialized();
        String st = span.toString();
        int pos = st.indexOf(Constants.openBracket, 0);
        while (pos != -1) {
            int nextPos = pos + 1;
            int openPos = st.indexOf(Constants.openBracket, nextPos);
            int closePos = st.indexOf(Constants.closeBracket, nextPos);
            if (openPos != -1 && openPos < closePos) {
                String faceText = st.substring(openPos, closePos + 1);
                Integer faceRes = faceMap.get(faceText);
                if (faceRes != null) {
                    Drawable d = resources.getDrawable(faceRes);
                    d.setBounds(0, 0, faceSize, faceSize);
                    ImageSpan span2 = new ImageSpan(d);
                    span.setSpan(span2, openPos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nextPos = closePos + 1;
            } else if (closePos != -1) {
                String faceText = st.substring(pos, closePos + 1);
                Integer faceRes = faceMap.get(faceText);
                if (faceRes != null) {
                    Drawable d = resources.getDrawable(faceRes);
                    d.setBounds(0, 0, faceSize, faceSize);
                    ImageSpan span2 = new ImageSpan(d);
                    span.setSpan(span2, pos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                nextPos = closePos + 1;
            }

            pos = st.indexOf(Constants.openBracket, nextPos);

        }
    }

    /**
     * Null or empty text clears the view without needing init. Other text runs the same scan over
     * a new SpannableString, which is then set on the view.
     */
    public void setFaceText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            checkInitialized();
            int pos = text.indexOf(Constants.openBracket, 0);
            SpannableString span = new SpannableString(text);
            while (pos != -1) {
                int nextPos = pos + 1;
                int openPos = text.indexOf(Constants.openBracket, nextPos);
                int closePos = text.indexOf(Constants.closeBracket, nextPos);
                if (openPos != -1 && openPos < closePos) {
                    String faceText = text.substring(openPos, closePos + 1);
                    Integer faceRes = faceMap.get(faceText);
                    if (faceRes != null) {
                        Drawable d = resources.getDrawable(faceRes);
                        d.setBounds(0, 0, faceSize, faceSize);
                        ImageSpan span2 = new ImageSpan(d);
                        span.setSpan(span2, openPos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    nextPos = closePos + 1;
                } else if (closePos != -1) {
                    String faceText = text.substring(pos, closePos + 1);
                    Integer faceRes = faceMap.get(faceText);
                    if (faceRes != null) {
                        Drawable d = resources.getDrawable(faceRes);
                        d.setBounds(0, 0, faceSize, faceSize);
                        ImageSpan span2 = new ImageSpan(d);
                        span.setSpan(span2, pos, closePos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    nextPos = closePos + 1;
                }

                pos = text.indexOf(Constants.openBracket, nextPos);

            }
            textView.setText(span);
        } else {
            textView.setText("");
        }
    }

    /**
     * Throws IllegalAccessError, which is an Error rather than an Exception, so catch (Exception)
     * blocks do not stop it. context is null only until init has run.
     */
    private void checkInitialized() {
        if (context == null) {
            throw new IllegalAccessError(
                                         String.format("%1$s must be init before using!",
                                                       ExpressionSpanner.class.getName()));
        }
    }


    /**
     * 处理表情
     */
    public SpannableString parseExpression(Context context, String dealString) {
        // The pattern matches a bracket, then one to ten CJK ideographs, Latin letters or digits,
        // then a closing bracket. It is compiled again on every call.
        SpannableString spannableString = new SpannableString(dealString);
        Pattern sinaPatten = Pattern.compile("\\[[一-龥a-zA-Z0-9]{1,10}]", Pattern.CASE_INSENSITIVE); // qq表情
        try {
            applySpans(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());

        }
        return spannableString;
    }

    private void applySpans(Context context, SpannableString spannableString,
                              Pattern patten, int start) throws SecurityException, NoSuchFieldException, NumberFormatException,
            IllegalArgumentException, IllegalAccessException {
        Matcher m = patten.matcher(spannableString);


        // Each call level sets at most one span: after the first known face at or past start, it
        // recurses from that face's end and breaks. Example: for "[a][b]" with both faces known,
        // it spans 0..3, then a new matcher skips [a] at 0 (before start 3) and spans [b] at 3..6.
        // End 6 equals the length, so the recursion stops.
        while (m.find()) {
            String expression = m.group();
            int current = m.start();
            if (current >= start) {
                List<QQPhiz> zhis = BitmapUtils.getQQPhizList();
                // The list is fetched again for every match, and three delete entries are inserted
                // at 20, 41 and 62. That needs at least 60 entries beforehand: 20 for the first
                // insert, then 40 + 1, then 60 + 2.
                zhis.add(20, new QQPhiz(R.drawable.del_btn_nor, "[删除]"));
                zhis.add(41, new QQPhiz(R.drawable.del_btn_nor, "[删除]"));
                zhis.add(62, new QQPhiz(R.drawable.del_btn_nor, "[删除]"));
                int resId = 0;
                // There is no break, so when texts repeat the last match wins. resId 0 means no
                // face was found, and the loop moves to the next match.
                for (int i = 0; i < zhis.size(); i++) {
                    if (expression.equals(zhis.get(i).getText())) {
                        resId = zhis.get(i).getResId();
                    }
                }

                if (0 != resId) {
                    Bitmap bitmap = BitmapFactory
                                                .decodeResource(context.getResources(),
                                                                resId);
                    // The decoded bitmap is scaled to a bq_size square, truncated to whole pixels.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                                                       (int) context.getResources().getDimension(
                                                                                                 R.dimen.bq_size),
                                                       (int) context.getResources().getDimension(
                                                                                                 R.dimen.bq_size), true);
                    ImageSpan imageSpan = new ImageSpan(bitmap);
                    int end = current + expression.length();
                    // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted right at the start of the span
                    // join it.
                    spannableString.setSpan(imageSpan, current, end,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (end < spannableString.length()) // 如果整个字符串还未验证完，则继续。。
                    {
                        applySpans(context, spannableString, patten, end);
                    }
                    break;
                }
            }
        }
    }

}
