// Stand-in for org.imaginativeworld.whynotimagecarousel (ImageCarousel), written from the app's calls only.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.List;
import java.util.Map;

/** Shows one image of its items at a time through Glide; auto-play moves on every 3 s while resumed. */
public class ImageCarousel extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Fixed in this stub; the library lets the auto-play delay be set.
     */
    private static final long AUTO_PLAY_DELAY = 3000L;
    private boolean autoPlay = false;
    private boolean resumed = true;
    private int current = 0;
    private final Runnable next = this::showNext;

    public ImageCarousel(Context context) { this(context, null); }

    public ImageCarousel(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean getAutoPlay() { return autoPlay; }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    /**
     * This stub shows each item as a plain ImageView, one at a time, with no swiping, captions or
     * indicator. The library's carousel offers all three.
     */
    public void setData(List<CarouselItem> data) {
        removeAllViews();
        for (CarouselItem item : data) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setTag(item);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (item.getImageUrl() != null) {
                Map<String, String> headers = item.getHeaders();
                if (headers == null) {
                    Glide.with(this).load(item.getImageUrl()).into(image);
                } else {
                    LazyHeaders.Builder builder = new LazyHeaders.Builder();
                    for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
                    Glide.with(this).load(new GlideUrl(item.getImageUrl(), builder.build())).into(image);
                }
            } else if (item.getImageDrawable() != null) {
                image.setImageResource(item.getImageDrawable());
            }
        }
        current = 0;
        show();
        schedule();
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
    }

    private void showNext() {
        if (getChildCount() > 0) current = (current + 1) % getChildCount();
        show();
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay && resumed && getChildCount() > 1) postDelayed(next, AUTO_PLAY_DELAY);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resumed = true;
        schedule();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        resumed = false;
        removeCallbacks(next);
    }
}
