/*
 * Holds the views and state flags of a chat-style input footer (edit box, emoji pager, attachment
 * panel) and wires them to this package's listener classes, which read and change the same
 * package-visible fields. setUp must run first: it finds each view under the given root, fails
 * fast if the footer block or a custom edit box is missing, and installs the listeners.
 * toggleFacePanel, hideFooter and showFooter then move between the keyboard, emoji-panel and
 * hidden states, keeping faceOpen, panelVisible and footerShown in step with view visibility.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.widget.MyViewPager;
import com.selvono.android.common.ui.widget.circlepageindicator.CirclePageIndicator;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public abstract class BaseInputFooter extends Activity {
    ImageButton emojiButton;
    protected View rootView;
    protected LinearLayout picsLayout;
    boolean nightMode;
    protected LinearLayout addPhotoLayout;
    protected LinearLayout faceLayout;
    protected View faceBlock;
    protected MyViewPager facePager;
    protected CirclePageIndicator pageIndicator;
    protected LinearLayout selectLayout;
    protected boolean panelVisible;
    /**
     * These listeners are built during field initialisation with this, and setUp attaches them, so
     * they only run after setUp has filled the views they touch.
     */
    View.OnTouchListener touchListener = new FooterTouchListener(this);
    View.OnFocusChangeListener focusListener = new FooterFocusListener(this);
    ImageView commentImage;
    View.OnClickListener emojiClickListener = new EmojiToggleListener(this);
    View.OnClickListener addClickListener = new AddButtonListener(this);
    protected boolean keepOpen;
    protected ImageButton addButton;
    protected boolean footerShown;
    protected EditText inputEdit;
    protected boolean faceOpen;
    protected ExpiringFlag inputHelper;
    protected View barView;
    protected View footerBlock;

    /**
     * id chooses the edit box: 0 uses the standard comment box, and any other value is a view id
     * looked up under v. When id is 0 and neither keepOpen nor reset is set, clicking the footer
     * block clears the text and hides the footer.
     */
    protected void setUp(View v, int id, boolean keepOpen, boolean reset) {
        rootView = v;
        this.keepOpen = keepOpen;
        nightMode = SettingProvider.getInstance().getSetting().isIsNightMode();
        inputHelper = new ExpiringFlag();
        footerBlock = rootView.findViewById(R.id.input_footer_block);
        // The footer block is checked up front because showFooter and hideFooter toggle it and the
        // emoji adapter takes its context.
        if (footerBlock == null) {
            throw new RuntimeException(String.format("Required layout element missing: %1$s!", "input_footer_with_edittext.xml"));
        }
        facePager = (MyViewPager) rootView.findViewById(R.id.face_viewpager);
        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        faceBlock = rootView.findViewById(R.id.face_viewpager_block);

        addButton = (ImageButton) rootView.findViewById(R.id.chatting_checkIcon_btn);
        addPhotoLayout = (LinearLayout) rootView.findViewById(R.id.lin_add_photo);
        faceLayout = (LinearLayout) rootView.findViewById(R.id.lin_add_face);
        picsLayout = (LinearLayout) rootView.findViewById(R.id.lin_pics);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.lin_select);
        commentImage = (ImageView) rootView.findViewById(R.id.editext_comment_img);
        emojiButton = (ImageButton) rootView.findViewById(R.id.chatting_emoji);
        emojiButton.setOnClickListener(emojiClickListener);
        barView = rootView.findViewById(R.id.input_footer_bar);

        if (id != 0) {
            inputEdit = (EditText) rootView.findViewById(id);
            if (inputEdit == null) {
                throw new RuntimeException(String.format("Required view by Id is missing: %1$d!", id));
            }
        } else {
            inputEdit = (EditText) rootView.findViewById(R.id.editext_comment);
            if (!keepOpen && !reset) {
                footerBlock.setOnClickListener(new ResetClickListener(this, id));
            }
        }

        // The adapter is given the chosen edit box, so this must come after inputEdit is assigned.
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(footerBlock.getContext(), inputEdit);
        facePager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(facePager);
        pageIndicator.setPageColor(Color.rgb(225, 225, 225));
        pageIndicator.setSelectedColor(Color.rgb(119, 119, 119));
        pageIndicator.setSnap(true);

        addButton.setOnClickListener(addClickListener);
        inputEdit.setOnTouchListener(touchListener);
        inputEdit.setOnFocusChangeListener(focusListener);

        // The root listener gets the same id, so hide-on-click applies only to footers with a
        // custom edit box.
        rootView.setOnClickListener(new BarClickListener(this, id));
    }

    /**
     * Opening hides the keyboard, selects the emoji button, starts inputHelper, sets footerShown
     * and shows faceBlock. Closing reverses these and shows the keyboard, but leaves footerShown
     * set. Pager and indicator visibility are left to the caller (EmojiToggleListener sets them).
     */
    protected void toggleFacePanel() {
        if (!faceOpen) {
            faceOpen = true;
            UIHelper.hideKeyboard(inputEdit);
            emojiButton.setSelected(true);
            inputHelper.start();
            panelVisible = true;
            footerShown = true;
            faceBlock.setVisibility(View.VISIBLE);
        } else {
            faceOpen = false;
            UIHelper.showKeyboard(inputEdit);
            emojiButton.setSelected(false);
            panelVisible = false;
            faceBlock.setVisibility(View.GONE);
        }
    }

    /**
     * The comment image is deselected on every call. The rest runs only while footerShown is true,
     * so a second call does nothing more, and an open emoji panel is closed along with the footer.
     */
    protected void hideFooter() {
        commentImage.setSelected(false);
        if (footerShown) {
            UIHelper.hideKeyboard(inputEdit);
            if (faceOpen) {
                faceOpen = false;
                panelVisible = false;
                faceBlock.setVisibility(View.GONE);
            }
            footerShown = false;
            footerBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Setting footerShown is what lets a later hideFooter act; panel visibility is left unchanged.
     */
    protected void showFooter() {
        footerShown = true;
        footerBlock.setVisibility(View.VISIBLE);
    }
}
