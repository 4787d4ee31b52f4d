/*
 * Creates comment input footers in four variants that differ only in the flags passed to
 * CommentFooter.initComment: plain, reply (circle mode, with no photo button), edit (circle mode
 * plus reset, which also switches the factory into edit mode) and photo (keepOpen). Each
 * CommentFooter extends BaseInputFooter and watches its edit box to swap the send and add buttons
 * and to open member selection on a typed @. It also collects images from the album picker. On
 * send, it packs the text, images, mention ids and target comment into an InputFooterData for the
 * caller's FooterCallback.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds CommentFooter instances that share this factory's context, reply flag and selected image
 * list. Each footer keeps its own send button.
 */
public class CommentFooterFactory {
    /**
     * Every create method calls checkInit, which throws when this is null. It is also used for
     * resources, toasts and the album, and onTextChanged casts it to Activity.
     */
    private Context context;
    /**
     * Shared by all footers of this factory: showComment and dismissPanels set it, showEmojiPanel
     * clears it, and isShowing reports it.
     */
    private boolean replying = false;
    /**
     * Album limit: openAlbum requests maxPics minus the images already attached.
     */
    private int maxPics = 9;
    /**
     * Set only by createEditFooter and not cleared afterwards, so once an edit footer is built,
     * showComment on any footer of this factory clears the box and uses the edit hint.
     */
    boolean editMode = false;
    /**
     * Null until the first album result and shared across footers. AlbumResultCallback creates it,
     * while ImageReceiveHandler and ImageRemoveListener use it as they find it.
     */
    ArrayList<ImageEntity> selectedImages = null;

    public CommentFooterFactory(Context context) {
        this.context = context;
    }

    /**
     * Plain footer: photo button enabled, and a footer-block click clears the text and hides the
     * footer.
     */
    public FooterHost createFooter(View rootView, FooterCallback listener, Fragment fragment) {
        checkInit();
        CommentFooter commentFooter = new CommentFooter();
        commentFooter.initComment(rootView, listener, fragment, false, false, false);
        return commentFooter;
    }

    /**
     * Reply footer: circle mode hides the photo button, skips the image adapter and selects the
     * comment image.
     */
    public FooterHost createReplyFooter(View rootView, FooterCallback listener, Fragment fragment) {
        checkInit();
        CommentFooter commentFooter = new CommentFooter();
        commentFooter.initComment(rootView, listener, fragment, true, false, false);
        return commentFooter;
    }

    /**
     * editMode is set before the footer is built; reset=true keeps the footer block from getting a
     * ResetClickListener.
     */
    public FooterHost createEditFooter(View rootView, FooterCallback listener, Fragment fragment) {
        editMode = true;
        checkInit();
        CommentFooter commentFooter = new CommentFooter();
        commentFooter.initComment(rootView, listener, fragment, true, false, true);
        return commentFooter;
    }

    /**
     * Photo footer: keepOpen sends album results straight to the callback and wires the voice
     * bar's keyboard and input buttons.
     */
    public FooterHost createPhotoFooter(View rootView, FooterCallback listener, Fragment fragment) {
        checkInit();
        CommentFooter commentFooter = new CommentFooter();
        commentFooter.initComment(rootView, listener, fragment, false, true, false);
        return commentFooter;
    }

    private void checkInit() {
        if (context == null) {
            throw new IllegalAccessError(String.format("%1$s must be init before using!", CommentFooterFactory.class.getName()));
        }
    }

    /**
     * Created with new here rather than started as an activity; calls that need a context go
     * through the factory's context.
     */
    class CommentFooter extends BaseInputFooter implements TextWatcher, FooterHost {
        // Outer factory, reached from the listener classes of this package
        final CommentFooterFactory factory = CommentFooterFactory.this;

        LinearLayout picsContainer;
        TextView picCountText;
        TextView hasNumText;
        TextView promptText;
        HorizontalScrollView picScroll;
        ImageSelectorFooter photoAdapter;
        ArrayList<String> pendingNames = new ArrayList<String>();

        private MutualCommentEntity currentComment = null;
        private Button sendButton;
        /**
         * Images attached to this footer. They are sent with the comment, counted by
         * refreshCountText and refreshSendState, and ImageRemoveListener removes from them by the
         * same index as the adapter.
         */
        List<ImageEntity> images;
        boolean circleMode = false;
        boolean nightModeOn = false;

        InputFooterData commentData;
        FooterCallback submitListener;

        private EditText commentEdit;
        private LinearLayout addPhotoButton;
        ImageView commentImageView;
        Fragment hostFragment;

        /**
         * Each chosen member's id is appended with a trailing comma by MemberSelectCallback, e.g.
         * "12,34,". The value is sent as the content and emptied after each send.
         */
        String mentionIds = "";//@人的id

        /**
         * Each message it handles must carry a serialized ImageEntity under the key "image".
         */
        Handler imageHandler = new ImageReceiveHandler(this);

        View.OnClickListener albumClick = new AlbumClickListener(this);

        LocalAlbumPreActivity.SelectionCallback albumCallback = new AlbumResultCallback(this);
        UserSetting userSetting = SettingProvider.getInstance().getSetting();
        View.OnClickListener removeClick = new ImageRemoveListener(this);

        /**
         * @成员
         */
        private CircleMemberSelectDelegate.SelectionListener memberCallback = new MemberSelectCallback(this);

        /**
         * setUp must run first because it fills rootView, inputEdit, addButton and the panels used
         * below. circleMode skips the image adapter and hides the photo button; otherwise keepOpen
         * also wires the voice bar's buttons.
         */
        public void initComment(final View rootView, FooterCallback callback, Fragment fragment, boolean circleMode,
                                boolean keepOpen, boolean reset) {
            super.setUp(rootView, 0, keepOpen, reset);

            nightModeOn = SettingProvider.getInstance().getSetting().isIsNightMode();
            this.submitListener = callback;
            this.circleMode = circleMode;

            this.hostFragment = fragment;
            commentData = new InputFooterData();
            images = new ArrayList<ImageEntity>();

            // With id 0, setUp found this same view as inputEdit, so commentEdit and inputEdit
            // refer to one box.
            commentEdit = (EditText) this.rootView.findViewById(R.id.editext_comment);
            picsContainer = (LinearLayout) this.rootView.findViewById(R.id.lin_pics_h);
            picCountText = (TextView) this.rootView.findViewById(R.id.tv_pic_num);
            hasNumText = (TextView) this.rootView.findViewById(R.id.tv_has_num);
            picScroll = (HorizontalScrollView) this.rootView.findViewById(R.id.scroll_h);
            promptText = (TextView) this.rootView.findViewById(R.id.tv_pic_num_promt);

            if (!circleMode) {
                photoAdapter = new ImageSelectorFooter(context, picsContainer, albumClick, removeClick);
            }
            sendButton = (Button) this.rootView.findViewById(R.id.chatting_comment_send);
            sendButton.setOnClickListener(new SendClickListener(this));

            addPhotoButton = (LinearLayout) this.rootView.findViewById(R.id.lin_add_photo);

            commentImageView = (ImageView) this.rootView.findViewById(R.id.editext_comment_img);

            if (!circleMode){
                addPhotoButton.setVisibility(View.VISIBLE);
                addPhotoButton.setOnClickListener(new AddPhotoClickListener(this));

                if (keepOpen) {
                    ImageButton keyboardButton = (ImageButton) this.rootView.findViewById(R.id.chatting_voice);
                    // This local emojiButton shadows the base field; it is the voice bar's input
                    // button, not the emoji toggle that setUp wired.
                    ImageButton emojiButton = (ImageButton) this.rootView.findViewById(R.id.chatting_input);

                    View barView = this.rootView.findViewById(R.id.input_footer_bar_voice);
                    View faceView = this.rootView.findViewById(R.id.face_viewpager_block);

                    keyboardButton.setOnClickListener(new KeyboardClickListener(this, barView, faceView));
                    emojiButton.setOnClickListener(new EmojiClickListener(this, barView));
                }

            }else{
                addPhotoButton.setVisibility(View.GONE);
                commentImageView.setSelected(true);
            }



            // The footer is its own watcher: onTextChanged swaps the send and add buttons and
            // detects a typed @.
            commentEdit.addTextChangedListener(this);
        }

        /**
         * Returns the send button, not the footer block.
         */
        @Override
        public View getFooterView() {
            return sendButton;
        }

        /**
         * Shows the footer for a plain comment, with no reply target: panels closed, hint set,
         * focus and keyboard on the edit box.
         */
        @Override
        public void dismissPanels() {
            super.showFooter();
            replying = true;
            currentComment = null;
            faceBlock.setVisibility(View.GONE);
            facePager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            inputEdit.setHint(context.getResources().getString(R.string.reply_something));
            inputEdit.requestFocus();
            UIHelper.showKeyboard(inputEdit);
        }

        /**
         * Shows the footer with its emoji panel closed. A null comment falls through to
         * showPicPanel, which hides the keyboard. A comment with ref id 0 gets no hint, or in edit
         * mode a cleared box with the edit hint. Any other ref id gets the reply string plus the
         * nickname plus ':' as the hint, and the box takes focus.
         */
        @Override
        public void showComment(MutualCommentEntity comment) {

            super.showFooter();
            replying = true;
            faceBlock.setVisibility(View.GONE);
            facePager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            currentComment = comment;
            if (currentComment != null) {

                if (currentComment.getCommentRefId() == 0) {
                    if (editMode) {
                        inputEdit.setText("");
                        inputEdit.setHint("评论");
                    } else {
                        inputEdit.setHint(null);
                    }

                } else {

                    StringBuffer builder = new StringBuffer()
                            .append(context.getResources().getString(R.string.reply))
                            .append(currentComment.getReplyNickname())
                            .append(":");

                    inputEdit.setHint(builder);
                }
                inputEdit.requestFocus();

            } else {
                showPicPanel();
                if (editMode) {
                    inputEdit.setText("");
                    inputEdit.setHint("评论");
                }
            }
        }

        /**
         * Hides the footer and discards the draft: clears the text and attached images, then
         * refreshes the counters and send button. The factory's selectedImages and the
         * photoAdapter are left unchanged.
         */
        @Override
        public void showEmojiPanel() {

            super.hideFooter();
            replying = false;
            inputEdit.setText("");
            images.clear();
            refreshCountText();
            refreshSendState();
        }

        /**
         * Hides the keyboard and the emoji block and sets the add button image; it does not show
         * any panel itself.
         */
        @Override
        public void showPicPanel() {

            UIHelper.hideKeyboard(inputEdit);

            faceBlock.setVisibility(View.GONE);

            if (nightModeOn) {
                addButton.setImageResource(R.drawable.btn_add_selector);
            } else {
                addButton.setImageResource(R.drawable.btn_add_selector);
            }
        }

        /**
         * Reports the factory-wide replying flag, so every footer of the same factory returns the
         * same value.
         */
        @Override
        public boolean isShowing() {
            return replying;
        }

        @Override
        public void setText(String text) {

            inputEdit.setText(text);
            inputEdit.setSelection(text.length());
        }

        @Override
        public String getInputText() {
            return inputEdit.getText().toString();
        }

        @Override
        public EditText getEditText() {
            return inputEdit;
        }

        /**
         * Forwards to onActivityResult, whose body here is empty.
         */
        @Override
        public void onActivityResult2(int requestCode, int resultCode, Intent data) {
            onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Clears this footer's images and its adapter; factory.selectedImages is not cleared.
         */
        @Override
        public void reset() {
            images.clear();
            if (photoAdapter != null) {
                photoAdapter.clear();
            }

        }

        /**
         * Sends when the trimmed text is non-empty or at least one image is attached; otherwise
         * shows a toast. The title carries the untrimmed text. commentData is reused, and its comment
         * is set to currentComment on every send, null for a plain comment.
         */
        public void sendComment() {

            // The text check trims, while refreshSendState does not, so whitespace-only text
            // highlights the send button yet still produces the toast.
            if (!StringUtil.isEmpty(commentEdit.getText().toString().trim()) || (images != null && images.size() != 0)) {
                commentData.setTitle(inputEdit.getText().toString());
                commentData.setImages(images);
                commentData.setContent(mentionIds);

                commentData.setComment(currentComment);
                // Cleared before the callback runs; commentData already holds the ids.
                mentionIds = "";
                submitListener.onDataReady(commentData);
            } else {
                ToastUtils.showToast(context, "您还没输入任何内容");
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        /**
         * Null or empty input is ignored. Otherwise the photo strip replaces the other panels, the
         * callback sees the list before it is appended to images, and the adapter receives the
         * same list.
         */
        void addImages(ArrayList<ImageEntity> addimages) {

            if (addimages != null && addimages.size() > 0) {
                picsLayout.setVisibility(View.VISIBLE);
                facePager.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);

                submitListener.onImagesChanged(addimages);

                images.addAll(addimages);
                photoAdapter.setImages(addimages);
                refreshCountText();
                refreshSendState();

                // Posted so that the scroll runs after the new thumbnails are laid out.
                picScroll.post(new ScrollToEndRunnable(this));
            }
        }

        /**
         * With 3 images, the count shows "3" and the prompt is formatted with 3 and 6 (9 minus 3).
         * With none, both count views are hidden, but the prompt still shows 0 and 9.
         */
        final void refreshCountText() {

            if (images.size() > 0) {
                hasNumText.setVisibility(View.VISIBLE);
                picCountText.setVisibility(View.VISIBLE);
                picCountText.setText(images.size() + "");
            } else {
                picCountText.setVisibility(View.GONE);
                hasNumText.setVisibility(View.GONE);
            }
            promptText.setText(context.getResources().getString(R.string.select_photo_num_promt, images.size(), 9 - images.size()));
        }

        /**
         * The send button is highlighted when the box holds any text, whitespace included, or at
         * least one image is attached.
         */
        final void refreshSendState() {

            if (inputEdit.getText().toString().length() <= 0 && images.size() <= 0) {
                sendButton.setSelected(false);
            } else {
                sendButton.setSelected(true);
            }

        }

        @TargetApi(11)
        final void openAlbum() {
            // maxPics - 1 - size + 1 equals 9 - size: with 2 images attached, the picker allows 7
            // more.
            LocalAlbumPreActivity.start(context, maxPics - 1 - images.size() + 1, albumCallback);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Empty text makes circle footers dim the send button, while other footers hide it and
         * show the add button. Any text shows and highlights the send button and hides the add
         * button.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtil.isEmpty(s.toString())) {
                if (circleMode){
                    sendButton.setSelected(false);
                }else{
                    sendButton.setVisibility(View.INVISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                }

            } else {
                sendButton.setSelected(true);
                sendButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            }

            // Fires only when exactly "@" was inserted without replacing text: typing "@" at
            // offset 5 gives start 5, before 0 and count 1. Pasting "@ab" or typing over a
            // selection does not trigger it.
            if (before == 0 && count > 0 && "@".equals(s.subSequence(start, start + count).toString())) {
                // 启动选择成员界面
                SelectCircleMemberActivity.startWithGroup((Activity) context, true, false, null, "", "@谁", new CircleMemberSelectDelegate(memberCallback));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
