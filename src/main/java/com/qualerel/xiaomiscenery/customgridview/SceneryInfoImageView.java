/*
 * Wraps an inflated recommendation-item layout inside a RelativeLayout and exposes setters for its
 * name, price and top-label views, plus access to its image view. Both constructors inflate the
 * layout, look up the child views and add the inflated view as a child, so the setters work right
 * after construction. Focus changes toggle the selected state of the whole view.
 */
package com.qualerel.xiaomiscenery.customgridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;

public class SceneryInfoImageView extends RelativeLayout {

    private ImageView iv_scenery_image;

    private TextView tv_scenery_name;

    private TextView tv_scenery_tc_price;

    private TextView tv_scenery_old_price;

    private TextView tv_top_pic;

    private Context context;

    private View view;

    public SceneryInfoImageView(Context context) {
        super(context);
        this.context = context;
        initView();
        addView(view);
    }

    public SceneryInfoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        addView(view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Gaining focus marks the view selected and losing it clears that, through zoomOut and
        // zoomIn, which only change the selected state.
        if (gainFocus) {
            zoomOut();
        } else {
            zoomIn();
        }
    }

    private void initView() {
        // Inflating with a null parent drops the root's layout_ attributes; addView in the
        // constructor then gives it the default wrap-content params.
        view = LayoutInflater.from(context).inflate(R.layout.hot_scenery_recommend_item, null);
        iv_scenery_image = (ImageView) view.findViewById(R.id.iv_recommend_scenery_image);
        tv_scenery_tc_price = (TextView) view.findViewById(R.id.tv_recommend_tc_price);
        tv_scenery_old_price = (TextView) view.findViewById(R.id.tv_recommend_old_price);
        tv_scenery_name = (TextView) view.findViewById(R.id.tv_recommend_scenery_title);
        tv_top_pic = (TextView) view.findViewById(R.id.tv_top_pic);
    }

    public ImageView getIv_scenery_image() {
        return iv_scenery_image;
    }

    public void setTv_scenery_name(CharSequence tv_scenery_name) {
        this.tv_scenery_name.setText(tv_scenery_name);
    }

    public void setTv_scenery_old_price(CharSequence tv_scenery_old_price) {
        this.tv_scenery_old_price.setText(tv_scenery_old_price);
    }

    public void setTv_scenery_tc_price(CharSequence tv_scenery_tc_price) {
        this.tv_scenery_tc_price.setText(tv_scenery_tc_price);
    }

    private void zoomIn() {
        setSelected(false);
    }

    private void zoomOut() {
        setSelected(true);
    }

    public void setTopPicShow(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden label takes no space.
        if (isShow) {
            tv_top_pic.setVisibility(View.VISIBLE);
        } else {
            tv_top_pic.setVisibility(View.GONE);
        }
    }

}
