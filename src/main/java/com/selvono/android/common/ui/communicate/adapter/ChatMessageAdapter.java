/*
 * Binds a list of ChatEntity messages to chat rows; each message carries its own pre-built row
 * view. getView arranges the row by content type: 0 is a hint line, 1 is text with expression
 * faces, 2 is a scaled image and 3 is a voice clip. It also reflects the send status and installs
 * click, touch and long-click listeners that later read the entity and ViewHolder back from view
 * tags. The helper listeners read package-private fields such as messages, context, touchX/touchY
 * and the playback state directly, so these fields form the contract shared with them.
 * stopPlayback resets whatever voice row was playing.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.widget.BubbleShader.BubbleImageView;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.PreferenceHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

@SuppressLint("NewApi")
public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference rather than a copy; MessageMenuClickListener removes
	 * entries from it directly.
	 */
	List<ChatEntity> messages = null;
	/**
	 * Logged-in user's id, parsed once in the constructor. It is compared with sender ids to pick
	 * the avatar handling, the side of the voice badge and the background stopPlayback restores.
	 */
	int currentUserId;
	View.OnClickListener voiceClickListener;
	String pendingId = "";
	View.OnLongClickListener bubbleLongClickListener;
	Context context;
	private View.OnLongClickListener itemLongClickListener;
	static String voicePlayModeKey = "VOIC_PLAY_MODE_KEY";
	static String defaultVoiceMode = "1";
	private static String noVoiceMode = "0";
	/**
	 * Width added per second of voice clip, equal to one twentieth of the screen width; voice
	 * bubbles grow by this up to ten units.
	 */
	int voiceUnitWidth;
	/**
	 * Scratch sizes overwritten for every image row in getView. display* is the size that keeps
	 * the aspect ratio, and scaled* is the size finally given to the bubble.
	 */
	int displayWidth;
	int displayHeight;
	int scaledHeight;
	int scaledWidth;
	int sendIconMinHeight;
	int sendIconMaxHeight;
	int sendIconMinWidth;
	int sendIconMaxWidth;
	/**
	 * Read by MessageLongClickListener as the position of its popup menu.
	 */
	float touchX;
	float touchY;
	AudioManager audioManager;
	SensorManager sensorManager;
	DisplayImageOptions imageOptions;
	AnimationDrawable receiverAnimation;
	AnimationDrawable senderAnimation;
	/**
	 * The row view whose background stopPlayback resets, paired with playingSenderId, which picks
	 * the sent or received background.
	 */
	View playingView;
	String voiceLength;
	String playingMessageId;
	int playingSenderId;
	/**
	 * When true, the avatar choice in getView also checks the sender against the group id string.
	 */
	boolean isGroupChat;
	MediaPlayer mediaPlayer;
	/**
	 * Created once from the raw play_completed resource; MediaPlayer.create returns null if the
	 * resource cannot be prepared.
	 */
	MediaPlayer playCompletedPlayer;

	/**
	 * Creates the long-click and voice-click listeners once, so every row shares the same
	 * instances, and caches the screen-derived sizes and system services. The user detail must
	 * already be loaded; Integer.parseInt throws NumberFormatException if the user id is not
	 * numeric.
	 */
	public ChatMessageAdapter(List<ChatEntity> mes, Context context,
			boolean isGroupChat) {
		this.bubbleLongClickListener = new MessageLongClickListener(this);
		this.voiceClickListener = new VoiceClickListener(this);
		this.messages = mes;
		this.context = context;
		this.imageOptions = UIHelper.getLoadingImageOptions();
		this.currentUserId = Integer.parseInt(AppModel.getInstance()
				.getUserApi().getUserDetail().getUserID());
		// For example, a 1080-pixel-wide screen gives 54 pixels per second.
		this.voiceUnitWidth = (UIHelper.getScreenWidth(context) / 20);
		this.sendIconMinHeight = context.getResources().getDimensionPixelSize(
				R.dimen.activity_communication_sendIconMinHeight);
		this.sendIconMaxHeight = context.getResources().getDimensionPixelSize(
				R.dimen.activity_communication_sendIconMaxHeight);
		this.sendIconMinWidth = context.getResources().getDimensionPixelSize(
				R.dimen.activity_communication_sendIconMinwidth);
		this.sendIconMaxWidth = context.getResources().getDimensionPixelSize(
				R.dimen.activity_communication_sendIconMaxwidth);
		this.audioManager = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE));
		this.sensorManager = ((SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE));
		playCompletedPlayer = MediaPlayer.create(context,
				R.raw.play_completed);
		this.isGroupChat = isGroupChat;
	}

	public int getCount() {
		return this.messages.size();
	}

	public Object getItem(int position) {
		return this.messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returning false for every position turns off list-level selection and item clicks; all
	 * interaction comes from the listeners set on child views in getView.
	 */
	public boolean isEnabled(int position) {
		return false;
	}

	/**
	 * Each entity owns its row view, so a recycled convertView is reused only when it is that same
	 * view. Otherwise the entity's own view is used, and its children are looked up once into a
	 * new ViewHolder stored as the view's tag. findViewById returns null when a layout lacks an
	 * id, which is why some holder fields are null-checked below.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatEntity entity = this.messages.get(position);
		ViewHolder holder = null;
		if ((convertView != null) && (convertView == entity.getView())) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = entity.getView();
			holder.headImage = ((ImageView) convertView
					.findViewById(R.id.chat_head_image));
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.chat_time));
			holder.contentText = ((TextView) convertView
					.findViewById(R.id.chat_content));
			holder.progressBar = ((ProgressBar) convertView
					.findViewById(R.id.sendMsg_progressBar));
			holder.failIcon = ((ImageView) convertView
					.findViewById(R.id.sendMsg_fail));
			holder.overlayText = ((TextView) convertView
					.findViewById(R.id.imageView_overlay));
			holder.bubbleImage = ((BubbleImageView) convertView
					.findViewById(R.id.imageView_sendIcon));
			holder.contentLayout = ((LinearLayout) convertView
					.findViewById(R.id.content_layout));
			holder.messageLayout = ((LinearLayout) convertView
					.findViewById(R.id.chatUI_showMessage));
			holder.hintText = ((TextView) convertView
					.findViewById(R.id.chatUI_hintMessage));
			holder.groupNickName = ((TextView) convertView
					.findViewById(R.id.groupNickName));
			holder.recorderLayout = ((LinearLayout) convertView
					.findViewById(R.id.recorder_layout));
			holder.animationText = ((TextView) convertView
					.findViewById(R.id.animation_view));
			holder.recordTimeText = ((TextView) convertView
					.findViewById(R.id.recordTime));
			holder.senderNameText = ((TextView) convertView
					.findViewById(R.id.tv_sender_name));
			holder.recordBackground = ((LinearLayout) convertView
					.findViewById(R.id.recordBg));
			convertView.setTag(holder);
		}

		// Tags the avatar under R.id.circle_member with a CircleMember holding only the sender id
		// and name. The long-click listener attached here stays null until
		// setItemLongClickListener is called.
		CircleMember user = new CircleMember();
		user.setUserId(entity.getSenderId());
		user.setNickName(entity.getSenderName());
		holder.headImage.setTag(R.id.circle_member, user);
		holder.headImage.setOnLongClickListener(this.itemLongClickListener);
		// Any stored value under this key (the entity's string form plus "bg") gives the time
		// label a black background (-16777216 is 0xFF000000) at 30% opacity.
		String bgString = new PreferenceHelper(this.context)
				.getString(this.messages.get(position) + "bg");
		if (bgString != null) {
			holder.timeText.setBackgroundColor(-16777216);
			holder.timeText.setAlpha(0.3F);
		}
		// A null or empty time text hides the label.
		if ((entity.getSendTimeShow() != null)
				&& (!entity.getSendTimeShow().equals(""))) {
			holder.timeText.setText(entity.getSendTimeShow());
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		// Content type 0 shows only the hint line, with the content as its text; every other type
		// shows the message layout instead.
		if (entity.getContentType() == 0) {
			holder.messageLayout.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.VISIBLE);
			holder.hintText.setText(entity.getContent());
		} else {
			holder.messageLayout.setVisibility(View.VISIBLE);
			holder.hintText.setVisibility(View.GONE);
			holder.groupNickName.setVisibility(View.GONE);
			// Types 1 and 2 use the content bubble and type 3 uses the voice layout; any other
			// type leaves both views as they were.
			if ((entity.getContentType() == 1)
					|| (entity.getContentType() == 2)) {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.recorderLayout.setVisibility(View.GONE);
			} else if (entity.getContentType() == 3) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.recorderLayout.setVisibility(View.VISIBLE);
			}
			if (holder.senderNameText != null) {
				if (entity.getSenderName() != null) {
					holder.senderNameText.setVisibility(View.VISIBLE);
					holder.senderNameText.setText(entity.getSenderName());
				} else {
					holder.senderNameText.setVisibility(View.GONE);
				}
			}
			holder.groupNickName.setVisibility(View.GONE);
			// Send status 1 shows the progress spinner, status 3 shows the fail icon, and any
			// other status hides both.
			if (entity.getStatus() == 1) {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.failIcon.setVisibility(View.GONE);
			} else if (entity.getStatus() == 3) {
				holder.progressBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.VISIBLE);
			} else if ((holder.progressBar != null)
					&& (holder.failIcon != null)) {
				holder.progressBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.GONE);
			}
			// In one-to-one chats, or for the user's own messages, the sender's avatar is loaded.
			// In a group chat, other senders get their avatar only when their id appears inside
			// the group id string, matched as a substring (sender 12 matches a group id containing
			// "12"); otherwise the customer-service icon is shown. Sender id 0 gets the app icon
			// background instead of a loaded image.
			if ((!this.isGroupChat)
					|| (this.currentUserId == entity.getSenderId())
					|| (entity.getGroupId().indexOf(
							entity.getSenderId() + "") >= 0)) {
				if (entity.getSenderId() != 0) {
					ImageLoader.getInstance().displayImage(
							UIHelper.getThumbnailUrl(entity.getSenderIcon(), true),
							holder.headImage, UIHelper.getHeadImageOptions());
				} else {
					holder.headImage.setBackgroundResource(R.drawable.app_icon);
				}
			} else {
				holder.headImage
						.setImageResource(R.drawable.icon_customer_service);
			}

			// The avatar's plain tag is the entity, kept alongside the CircleMember stored under
			// R.id.circle_member.
			holder.headImage.setTag(entity);
			holder.headImage.setOnClickListener(new SenderAvatarClickListener(
					this, entity));
			holder.contentLayout.setTag(entity);
			if (entity.getContentType() == 1) {
				String contentStr = entity.getContent();

				// Cuts out the first "[#...#]" marker before faces are applied. String.replace
				// removes every copy of that exact marker, so "ok[#7#]ok[#7#]" becomes "okok".
				// "#]" is searched only after "[#", so an unclosed marker leaves the text
				// unchanged.
				int begin = contentStr.indexOf("[#");
				int end = begin >= 0 ? contentStr.indexOf("#]", begin) : -1;
				if (begin >= 0 && end >= 0) {
					String matcher = contentStr.substring(begin, end + "#]"
							.length());

					contentStr = contentStr.replace(matcher, "");
				}

				// Expression codes left in the text become face images, applied with the scale
				// argument 22.
				SpannableStringBuilder spanString = new SpannableStringBuilder(
						contentStr);
				ExpressionSpanner.getInstance().applyFacesScaled(spanString,
						22);
				holder.contentText.setText(spanString);

				// The touch listener and the ViewHolder tag let MessageLongClickListener place its
				// menu and anchor it to contentLayout.
				holder.contentLayout
						.setOnTouchListener(new TouchPositionListener(this));
				holder.contentLayout.setTag(R.id.view_holder, holder);
				holder.contentLayout
						.setOnLongClickListener(this.bubbleLongClickListener);
			} else if (entity.getContentType() == 2) {
				// Image messages hide the text bubble and show bubbleImage in its place.
				holder.contentText.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				holder.bubbleImage.setVisibility(View.VISIBLE);
				boolean hasThumbnail = false;
				// scale is height divided by width; a zero width makes the float division yield
				// Infinity or NaN.
				float scale = (float) entity.getContentChatExtraEntity()
						.getImageHeight()
						/ (float) entity.getContentChatExtraEntity()
								.getImageWidth();
				// An image wider than tall that exceeds the max width is fitted to that width. If
				// this makes it shorter than the min height, the bubble gets the min height at the
				// max width. Example with max width 200 and min height 60: a 400x100 image has
				// scale 0.25, which gives 200x50; since 50 < 60, the bubble becomes 200x60.
				if ((scale < 1.0F)
						&& (entity.getContentChatExtraEntity().getImageWidth() > this.sendIconMaxWidth)) {
					this.displayWidth = this.sendIconMaxWidth;
					this.displayHeight = (int) (this.displayWidth * scale);

					if (this.displayHeight < this.sendIconMinHeight) {
						this.displayWidth = (int) (this.displayHeight / scale);
						this.scaledHeight = this.sendIconMinHeight;
						this.scaledWidth = this.sendIconMaxWidth;
					} else {
						this.scaledHeight = this.displayHeight;
						this.scaledWidth = this.displayWidth;
					}
				} else if ((scale >= 1.0F)
						&& (entity.getContentChatExtraEntity().getImageHeight() > this.sendIconMaxHeight)) {
					// A tall or square image exceeding the max height gets the mirrored rule: it
					// is fitted to the max height, with the min width as a floor. Example with max
					// height 300 and min width 80: a 100x600 image has scale 6, which gives
					// 50x300; since 50 < 80, the bubble becomes 80x300.
					displayHeight = this.sendIconMaxHeight;
					displayWidth = ((int) (displayHeight / scale));

					if (displayWidth < this.sendIconMinWidth) {
						this.displayHeight = (int) (scale * this.displayWidth);
						this.scaledHeight = this.sendIconMaxHeight;
						this.scaledWidth = this.sendIconMinWidth;
					} else {
						this.scaledHeight = this.displayHeight;
						this.scaledWidth = this.displayWidth;
					}
				} else {
					// Images within the bounds keep their own pixel size.
					this.displayHeight = (int) entity
							.getContentChatExtraEntity().getImageHeight();
					this.displayWidth = (int) entity.getContentChatExtraEntity()
							.getImageWidth();
					this.scaledHeight = this.displayHeight;
					this.scaledWidth = this.displayWidth;
				}
				ViewGroup.LayoutParams params = holder.bubbleImage
						.getLayoutParams();
				params.height = this.scaledHeight;
				params.width = this.scaledWidth;
				holder.bubbleImage.setLayoutParams(params);
				Drawable bmDrawable = null;
				// A thumbnail from getThumUri is shown directly when ImageUtils.base64ToDrawable
				// returns a drawable for it; otherwise the image loader loads the message content.
				if (!StringUtils.a(entity.getContentChatExtraEntity()
						.getThumUri())) {
					bmDrawable = ImageUtils.base64ToDrawable(entity
							.getContentChatExtraEntity().getThumUri());
					if (bmDrawable != null) {
						hasThumbnail = true;
					}
				}

				if (hasThumbnail) {
					holder.bubbleImage.setImageDrawable(bmDrawable);
				} else if (entity.getContent().indexOf("http") < 0) {
					// local paths and remote URLs are loaded the same way
					ImageLoader.getInstance().displayImage(entity.getContent(),
							holder.bubbleImage, this.imageOptions);
				} else {
					ImageLoader.getInstance().displayImage(entity.getContent(),
							holder.bubbleImage, this.imageOptions);
				}

				// The image carries the entity and holder tags that MessageLongClickListener reads
				// to build and anchor its menu.
				holder.bubbleImage.setOnClickListener(new ImageClickListener(
						this));
				holder.bubbleImage.setTag(entity);
				holder.bubbleImage.setTag(R.id.view_holder, holder);
				holder.bubbleImage
						.setOnLongClickListener(this.bubbleLongClickListener);
			} else if (entity.getContentType() == 3) {
				holder.recorderLayout.setTag(entity);
				// Defaults to "0" when there is no extra entity. It is stored in an adapter field,
				// so it holds the value from the last bound voice row.
				this.voiceLength = "0";
				if (entity.getContentChatExtraEntity() != null) {
					this.voiceLength = entity.getContentChatExtraEntity()
							.getVoiceLength() + "";
				}
				holder.recordTimeText.setText(this.voiceLength + "”");

				// An unplayed clip shows the new-notice drawable on the left for the user's own
				// clips and on the right for others' clips; played clips show no drawable.
				if (!entity.isPlay()) {
					if (entity.getSenderId() == this.currentUserId) {
						holder.recordTimeText.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.friendactivity_newnotice, 0, 0, 0);
					} else {
						holder.recordTimeText.setCompoundDrawablesWithIntrinsicBounds(
								0, 0, R.drawable.friendactivity_newnotice, 0);
					}
				} else {
					holder.recordTimeText
							.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				// The bubble's minimum width is length × voiceUnitWidth, capped at ten units. With
				// 54-pixel units, 4 seconds gives 216 pixels and 15 seconds is capped at 540.
				// parseInt throws if the voice length text is not an integer.
				if (Integer.parseInt(this.voiceLength) <= 10) {
					holder.recordBackground.setMinimumWidth(Integer
							.parseInt(this.voiceLength) * this.voiceUnitWidth);
				} else {
					holder.recordBackground.setMinimumWidth(10 * this.voiceUnitWidth);
				}
				holder.recorderLayout.setOnClickListener(this.voiceClickListener);

				holder.recorderLayout.setTag(R.id.view_holder, holder);
				holder.recorderLayout.setTag(entity);
				// Voice rows use a new ItemLongClickListener rather than the shared
				// bubbleLongClickListener, and they carry holder and entity tags on the same view
				// that voiceClickListener receives.
				holder.recorderLayout
						.setOnLongClickListener(new ItemLongClickListener(this));
			}
		}
		return convertView;
	}

	/**
	 * Stops the player, its proximity listener and the sender animation if they are running. It then
	 * resets the playing view's background, chosen by whether the current user sent that message.
	 */
	public void stopPlayback() {
		if ((this.mediaPlayer != null) && (this.mediaPlayer.isPlaying())) {
			this.mediaPlayer.stop();
			// The proximity listener lives on the shared VoiceClickListener, so this cast matches
			// what the constructor installs. It is unregistered only when the player was actually
			// playing.
			this.sensorManager.unregisterListener(((VoiceClickListener) this.voiceClickListener).proximityListener);
		}
		if ((this.senderAnimation != null) && (this.senderAnimation.isRunning())) {
			this.senderAnimation.stop();
		}
		// Any sender other than the current user takes the received background, including when
		// nothing has been played yet.
		if (this.playingSenderId == this.currentUserId) {
			if (this.playingView != null) {
				this.playingView
						.setBackgroundResource(R.drawable.chatto_voice_playing);
			}
		} else if (this.playingView != null) {
			this.playingView
			.setBackgroundResource(R.drawable.chatfrom_group_voice_playing);
		}
	}

	/**
	 * Rows bound before this call keep a null long-click listener on their avatar until they are
	 * bound again.
	 */
	public void setItemLongClickListener(View.OnLongClickListener listener) {
		this.itemLongClickListener = listener;
	}

	/**
	 * Child views of one message row, looked up once per entity view and stored as its tag; fields
	 * stay null when the row layout lacks that id.
	 */
	static class ViewHolder {
		LinearLayout messageLayout;
		TextView hintText;
		TextView senderNameText;
		LinearLayout recordBackground;
		ImageView headImage;
		TextView timeText;
		TextView contentText;
		ProgressBar progressBar;
		ImageView failIcon;
		TextView overlayText;
		BubbleImageView bubbleImage;
		LinearLayout contentLayout;
		TextView groupNickName;
		LinearLayout recorderLayout;
		TextView animationText;
		TextView recordTimeText;
	}
}
