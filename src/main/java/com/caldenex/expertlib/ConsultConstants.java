/*
 * Re-exports the drawable ids used by the expert and consultation screens, such as avatars,
 * arrows, gender toggles, route icons and state badges.
 */
package com.caldenex.expertlib;

public final class ConsultConstants {
	/**
	 * DEFAULT_AVATAR and defaultAvatar hold the same id, so either name gives the same image.
	 */
	public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
	public static final int DEFAULT_PHOTO = R.drawable.default_photo;
	public static final int arrowCollapsed = R.drawable.arrow_collapsed;
	public static final int arrowExpanded = R.drawable.arrow_expanded;
	public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
	public static final int city_item_bg = R.drawable.city_item_bg;
	public static final int defaultAvatar = R.drawable.default_avatar;
	public static final int default_doctor_photo = R.drawable.default_doctor_photo;
	public static final int department_button_bg = R.drawable.department_button_bg;
	public static final int department_icon = R.drawable.department_icon;
	public static final int femaleNormal = R.drawable.female_normal;
	public static final int femaleSelected = R.drawable.female_selected;
	public static final int iconEnd = R.drawable.icon_end;
	public static final int iconStart = R.drawable.icon_start;
	public static final int iconTransit = R.drawable.icon_transit;
	public static final int iconWalk = R.drawable.icon_walk;
	public static final int loadFailedImage = R.drawable.load_failed_image;
	public static final int locationMarker = R.drawable.location_marker;
	public static final int maleNormal = R.drawable.male_normal;
	public static final int maleSelected = R.drawable.male_selected;
	public static final int placeholderIcon = R.drawable.placeholder_icon;
	public static final int scheduleAvailable = R.drawable.schedule_available;
	public static final int topicPlaceholder = R.drawable.topic_placeholder;
	/**
	 * The three yizhen_state fields are distinct drawables, one for each state named in its
	 * suffix.
	 */
	public static final int yizhen_state_closed = R.drawable.yizhen_state_closed;
	public static final int yizhen_state_open = R.drawable.yizhen_state_open;
	public static final int yizhen_state_pending = R.drawable.yizhen_state_pending;
}
