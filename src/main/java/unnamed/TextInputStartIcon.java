/*
 * A horizontal strip at the start of a TextInputLayout that holds an optional icon button and an
 * optional prefix text. The constructor reads styling from the attribute array, builds both child
 * views and adds the icon first, then the prefix. Changes move one way: setStartIconDrawable calls
 * setStartIconVisible, which updates the prefix padding and then updateVisibility.
 * updateVisibility hides the whole strip when neither child shows and then notifies the text input
 * layout. The prefix padding also follows the edit text and is refreshed after every measure.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStartIcon extends LinearLayout {
	public final CheckableImageButton startIconView;
	public final StyledTextView prefixTextView;
	public final TextInputLayout textInputLayout;
	/**
	 * Null whenever the attribute text is empty, so updateVisibility treats an empty prefix as
	 * absent.
	 */
	public CharSequence prefixText;
	/**
	 * While true, the prefix stays hidden even when prefixText is set.
	 */
	public boolean prefixHidden;
	public ColorStateList startIconTintList;
	public PorterDuff.Mode startIconTintMode;
	public ImageView.ScaleType startIconScaleType;
	public View.OnLongClickListener startIconLongClickListener;
	/**
	 * Starts at 0. The constructor compares the new size with it, so only a different size resets
	 * the button's minimum width and height.
	 */
	public int startIconSize;

	public TextInputStartIcon(TextInputLayout textInputLayout, TypedArrayWrapper attributes) {
		super(textInputLayout.getContext());
		this.textInputLayout = textInputLayout;
		// The strip starts gone (8 is View.GONE) until updateVisibility decides; orientation 0 is
		// horizontal.
		setVisibility(8);
		setOrientation(0);
		// Wraps its content in width, fills the parent's height and sits at the start edge;
		// 8388611 is Gravity.START.
		setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
		CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
		this.startIconView = checkableImageButton;
		StyledTextView prefixView = new StyledTextView(getContext(), null);
		this.prefixTextView = prefixView;
		// Under a large font scale, the icon button's end margin is set to 0.
		if (ResourceUtils.isLargeFontScale(getContext())) {
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams();
			marginLayoutParams.setMarginEnd(0);
		}
		// Clears the click and long-click listeners. The listener field is still null at this
		// point, so the button ends up with no listeners at all.
		View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
		checkableImageButton.setOnClickListener(null);
		PackageUtils.updateIconClickable(checkableImageButton, onLongClickListener);
		this.startIconLongClickListener = null;
		checkableImageButton.setOnLongClickListener(null);
		PackageUtils.updateIconClickable(checkableImageButton, null);
		TypedArray typedArray = (TypedArray) attributes.wrapped;
		// Tint list and tint mode are read before the drawable so that setStartIconDrawable below
		// can apply them.
		if (typedArray.hasValue(70)) {
			this.startIconTintList = ResourceUtils.getColorStateList(getContext(), attributes, 70);
		}
		if (typedArray.hasValue(71)) {
			this.startIconTintMode = TintModeParser.parseTintMode(typedArray.getInt(71, -1), null);
		}
		if (typedArray.hasValue(67)) {
			setStartIconDrawable(attributes.getDrawable(67));
			// The content description and the checkable flag are applied only when a drawable is
			// given; checkable defaults to true.
			if (typedArray.hasValue(66)) {
				setStartIconContentDescription(typedArray.getText(66));
			}
			checkableImageButton.setCheckable(typedArray.getBoolean(65, true));
		}
		// Defaults to the minimum touch target size; a negative size is rejected.
		int dimensionPixelSize = typedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
		if (dimensionPixelSize < 0) {
			Logger2.throwIllegalArgument("startIconSize cannot be less than 0");
			throw null;
		}
		if (dimensionPixelSize != this.startIconSize) {
			this.startIconSize = dimensionPixelSize;
			checkableImageButton.setMinimumWidth(dimensionPixelSize);
			checkableImageButton.setMinimumHeight(dimensionPixelSize);
		}
		if (typedArray.hasValue(69)) {
			ImageView.ScaleType scaleType = PackageUtils.toScaleType(typedArray.getInt(69, -1));
			this.startIconScaleType = scaleType;
			checkableImageButton.setScaleType(scaleType);
		}
		prefixView.setVisibility(8);
		prefixView.setId(R.id.textinput_prefix_text);
		prefixView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		// Live region 1 (polite) lets accessibility services announce changes to the prefix.
		prefixView.setAccessibilityLiveRegion(1);
		prefixView.setTextAppearance(typedArray.getResourceId(61, 0));
		if (typedArray.hasValue(62)) {
			prefixView.setTextColor(attributes.getColorStateList(62));
		}
		CharSequence text = typedArray.getText(60);
		// The view still receives the raw text, but the field stores null for empty text so the
		// visibility logic sees no prefix.
		this.prefixText = TextUtils.isEmpty(text) ? null : text;
		prefixView.setText(text);
		// Runs before the children are added, so the strip's visibility already reflects the
		// attributes just read.
		updateVisibility();
		addView(checkableImageButton);
		addView(prefixView);
		checkableImageButton.setOnFocusableChangedListener(new ContentListener(this, (byte) 22));
	}

	public final int getTotalOffset() {
		CheckableImageButton checkableImageButton = this.startIconView;
		// Start offset before the text: the icon's width and end margin when the icon is visible,
		// plus this strip's start padding and the prefix's start padding. A 48px icon, an 8px
		// margin, 0 strip padding and 16 prefix padding give 72.
		int marginEnd = (checkableImageButton.getVisibility() == 0 ? checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd() : 0) + getPaddingStart();
		return this.prefixTextView.getPaddingStart() + marginEnd;
	}

	public final void setStartIconContentDescription(CharSequence charSequence) {
		CheckableImageButton checkableImageButton = this.startIconView;
		// The comparison is by reference, so an equal but distinct CharSequence still resets the
		// description and tooltip.
		if (checkableImageButton.getContentDescription() != charSequence) {
			checkableImageButton.setContentDescription(charSequence);
			PackageUtils.setTooltip(checkableImageButton, charSequence);
		}
	}

	public final void setStartIconDrawable(Drawable drawable) {
		CheckableImageButton checkableImageButton = this.startIconView;
		checkableImageButton.setImageDrawable(drawable);
		// A non-null drawable is tinted first, then the icon is shown, then its drawable state is
		// refreshed against the tint list.
		if (drawable != null) {
			PackageUtils.applyIconTint(this.textInputLayout, checkableImageButton, this.startIconTintList, this.startIconTintMode);
			setStartIconVisible(true);
			PackageUtils.refreshIconDrawableState(this.textInputLayout, checkableImageButton, this.startIconTintList);
			return;
		}
		// Removing the icon also clears its listeners and its content description.
		setStartIconVisible(false);
		View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
		checkableImageButton.setOnClickListener(null);
		PackageUtils.updateIconClickable(checkableImageButton, onLongClickListener);
		this.startIconLongClickListener = null;
		checkableImageButton.setOnLongClickListener(null);
		PackageUtils.updateIconClickable(checkableImageButton, null);
		setStartIconContentDescription(null);
	}

	public final void setStartIconVisible(boolean z) {
		CheckableImageButton checkableImageButton = this.startIconView;
		// If visibility already matches, the method returns early and skips the padding and
		// visibility updates.
		if ((checkableImageButton.getVisibility() == 0) == z) {
			return;
		}
		// Hand focus back to the edit text before the icon disappears
		if (!z && checkableImageButton.hasFocus()) {
			View editText = this.textInputLayout.getEditText();
			if (editText != null) {
				editText.requestFocus();
			}
		}
		// 0 is View.VISIBLE and 8 is View.GONE.
		checkableImageButton.setVisibility(z ? 0 : 8);
		updatePrefixPadding();
		updateVisibility();
	}

	public final void updatePrefixPadding() {
		// With no edit text there is nothing to take padding from, so the prefix keeps its current
		// padding.
		EditText editText = this.textInputLayout.I;
		if (editText == null) {
			return;
		}
		StyledTextView prefixView = this.prefixTextView;
		int paddingStart = 0;
		// The prefix copies the edit text's start padding only while the icon is hidden; with the
		// icon shown, its start padding is 0.
		if (!(this.startIconView.getVisibility() == 0)) {
			paddingStart = editText.getPaddingStart();
		}
		// Top and bottom padding follow the edit text's compound padding, so the prefix and the
		// input share their vertical padding.
		int compoundPaddingTop = editText.getCompoundPaddingTop();
		int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
		int compoundPaddingBottom = editText.getCompoundPaddingBottom();
		prefixView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
	}

	public final void updateVisibility() {
		boolean z;
		CheckableImageButton checkableImageButton = this.startIconView;
		TextInputLayout textInputLayout = this.textInputLayout;
		if (this.prefixText != null && !this.prefixHidden) {
			z = true;
		} else {
			z = false;
		}
		// The layout stays visible while either the icon or the prefix is shown
		setVisibility(checkableImageButton.getVisibility() == 0 || z ? 0 : 8);
		this.prefixTextView.setVisibility(z ? 0 : 8);
		// The text input layout is notified last, after both visibilities have been set.
		textInputLayout.s();
	}

	@Override // android.view.View
	public final void onMeasure(int i, int i2) {
		// The padding is refreshed after each measure, so it tracks the edit text's current
		// padding.
		super.onMeasure(i, i2);
		updatePrefixPadding();
	}
}
