package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView. The map renderer is not rebuilt: this is a plain
 * view group with a grey background that holds its controller, its overlays and the views
 * added to it (such as a marker bubble).
 */
public class MapView extends FrameLayout {
    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    /**
     * Only a grey fill; unlike the SDK's MapView, no map is drawn.
     */
    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xffe0e0e0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe0e0e0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xffe0e0e0);
    }

    /**
     * Ignored; the SDK shows or hides zoom buttons.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
    }

    /** Places a view at a map position; the stand-in keeps the position only. */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }
}
