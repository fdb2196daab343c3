/*
 * A small working replacement for the sliding actions/content layout library, which no registry
 * serves. From XML it takes two children: the first is the action list, the second the content.
 * showActions() slides the content right so the list shows beside a strip of it that is
 * spacingWidth wide; showContent() puts the content back over the whole view. It moves at once:
 * swiping, fling, fade and shadow settings are kept for their getters but not drawn.
 */
package shared.ui.actionscontentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ActionsContentView extends ViewGroup {
	private boolean actionsShown = false;
	private int spacingType = 0;
	private int spacingWidth;
	private int actionsSpacingWidth = 0;
	private int swipingType = 0;
	private int swipingEdgeWidth = 0;
	private int flingDuration = 250;
	private int fadeType = 0;
	private int fadeValue = 0;
	private boolean shadowVisible = true;

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacingWidth = (int) (60 * getResources().getDisplayMetrics().density);
	}

	private View getActionsView() {
		return getChildAt(0);
	}

	private View getContentView() {
		return getChildAt(1);
	}

	public void showActions() {
		actionsShown = true;
		getActionsView().setVisibility(VISIBLE);
		requestLayout();
	}

	public void showContent() {
		actionsShown = false;
		getActionsView().setVisibility(INVISIBLE);
		requestLayout();
	}

	public boolean isActionsShown() {
		return actionsShown;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getActionsView().setVisibility(INVISIBLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int actionsWidth = Math.max(0, width - spacingWidth - actionsSpacingWidth);
		getActionsView().measure(MeasureSpec.makeMeasureSpec(actionsWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		getContentView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View actions = getActionsView();
		actions.layout(0, 0, actions.getMeasuredWidth(), b - t);
		int offset = actionsShown ? actions.getMeasuredWidth() + actionsSpacingWidth : 0;
		View content = getContentView();
		content.layout(offset, 0, offset + content.getMeasuredWidth(), b - t);
	}

	public int getSpacingType() {
		return spacingType;
	}

	public void setSpacingType(int spacingType) {
		this.spacingType = spacingType;
	}

	public int getSpacingWidth() {
		return spacingWidth;
	}

	public void setSpacingWidth(int spacingWidth) {
		this.spacingWidth = spacingWidth;
		requestLayout();
	}

	public void setActionsSpacingWidth(int actionsSpacingWidth) {
		this.actionsSpacingWidth = actionsSpacingWidth;
		requestLayout();
	}

	public void setSwipingType(int swipingType) {
		this.swipingType = swipingType;
	}

	public void setSwipingEdgeWidth(int swipingEdgeWidth) {
		this.swipingEdgeWidth = swipingEdgeWidth;
	}

	public void setFlingDuration(int flingDuration) {
		this.flingDuration = flingDuration;
	}

	public void setFadeType(int fadeType) {
		this.fadeType = fadeType;
	}

	public void setFadeValue(int fadeValue) {
		this.fadeValue = fadeValue;
	}

	public void setShadowVisible(boolean shadowVisible) {
		this.shadowVisible = shadowVisible;
	}
}
