/*
 * Shows a toolbar icon for location state, one for time state, and a progress bar counting down
 * how much of the current location's validity is left. The view registers three local broadcast
 * receivers when it is constructed, for location changes, location option changes and time
 * changes, and unregisters them in onDetachedFromWindow. Each receiver, and the initial load,
 * feeds handleLocation or handleTime. These choose the drawable and, for a location that has not
 * expired, start an animation that fills the bar over the remaining lifetime.
 */
package com.zaldalor.shipping.general.timeAndLocation.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocation;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProviderOptions;
import com.zaldalor.shipping.general.timeAndLocation.location.LocationStorage;
import com.zaldalor.shipping.general.timeAndLocation.location.LocationStorageEvents;
import com.zaldalor.shipping.general.timeAndLocation.location.ProgressBarAnimation;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.zaldalor.shipping.general.timeAndLocation.time.TimeStorage;
import com.zaldalor.shipping.general.timeAndLocation.time.TimeStorageEvents;
import com.zaldalor.shipping.timeAndLocation.R;

import org.slf4j.Logger;

public class TimeAndLocationToolbarIcon extends RelativeLayout
{
    private final Logger logger = ArlTimeAndLocationLoggerProvider.get(TimeAndLocationToolbarIcon.class);

    private ProgressBar progressBar;
    private ImageView locationIconImage;
    private ImageView timeIconImage;
    private View view;

    /**
     * Kept in fields so onDetachedFromWindow can unregister the exact instances registered in
     * initialize.
     */
    private BroadcastReceiver locationChangedReceiver;
    private BroadcastReceiver locationOptionsChangedReceiver;
    private BroadcastReceiver timeChangedReceiver;

    public TimeAndLocationToolbarIcon(Context context) {
        super(context);
        initialize(context);
    }

    public TimeAndLocationToolbarIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TimeAndLocationToolbarIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the local broadcast manager would keep calling into, and holding, a view
        // that is no longer on screen.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationChangedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationOptionsChangedReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(timeChangedReceiver);
    }

    private void initialize(final Context context)
    {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search them.
        view = View.inflate(context, R.layout.arl_tal_toolbar_icon, this);
        progressBar = (ProgressBar) view.findViewById(R.id.arl_tal_location_toolbar_icon_progressbar);
        locationIconImage = (ImageView) view.findViewById(R.id.arl_tal_location_toolbar_icon_image);
        timeIconImage = (ImageView) view.findViewById(R.id.arl_tal_time_toolbar_icon_image);

        IntentFilter optionsChangedFilter = new IntentFilter(ArlLocationProvider.Events.OptionsChanged.INTENT);
        locationOptionsChangedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The options broadcast carries no location, so the current one is read from the
                // provider and redrawn against the new expiration time.
                ArlLocation location = ArlLocationProvider.getInstance().get();
                logger.info("[ICON/Location] Update location toolbar icon due to options changed");
                handleLocation(location);
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(locationOptionsChangedReceiver, optionsChangedFilter);


        IntentFilter locationChangedFilter = new IntentFilter(LocationStorageEvents.LocationChanged.INTENT);
        locationChangedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The changed location arrives serialized in the intent extra. handleLocation
                // dereferences it, so the extra must be present.
                ArlLocation location = (ArlLocation) intent.getSerializableExtra(LocationStorageEvents.LocationChanged.LOCATION);
                logger.info("[ICON/Location] Update location toolbar icon");
                handleLocation(location);
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(locationChangedReceiver, locationChangedFilter);

        IntentFilter timeChangedFilter = new IntentFilter(TimeStorageEvents.TimeChanged.INTENT);
        timeChangedReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                // As with location, the time arrives serialized in the extra and must not be null,
                // since handleTime reads its trustworthiness.
                ArlTime time = (ArlTime)intent.getSerializableExtra(TimeStorageEvents.TimeChanged.TIME);
                logger.info("[ICON/Time] Update location toolbar icon");
                handleTime(time);
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(timeChangedReceiver, timeChangedFilter);

        // Draws the stored state at once instead of waiting for the first broadcast.
        ArlLocation current = LocationStorage.getInstance(context).getOrDefault();
        handleLocation(current);

        // No time is stored before the time provider's first start; the icon then keeps its
        // layout image.
        ArlTime time = TimeStorage.getInstance(context).get();
        if (time != null)
            handleTime(time);
    }


    /**
     * UNDEFINED only logs and leaves the previous icon in place.
     */
    private void handleTime(ArlTime time)
    {
        // Time has no expiry countdown, so only the image changes.
        switch(time.getTrustworthiness())
        {
            case UNTRUSTED:
                timeIconImage.setImageResource(R.drawable.arl_tal_time_toolbar_icon_untrusted);
                break;
            case TRUSTED:
                timeIconImage.setImageResource(R.drawable.arl_tal_time_toolbar_icon_trusted);

                break;
            case UNDEFINED:
                logger.error("Undefined is impossible state for time");
                break;

        }
    }

    /**
     * Chooses among three states. An undefined location gets its own image. An expired one, with
     * no time left, gets the untrusted image and no animation. A valid one has the bar animate
     * from the elapsed fraction to 100 over the remaining milliseconds.
     */
    private void handleLocation(final ArlLocation location)
    {
        if (location.isUndefined()) {
            locationIconImage.setImageResource(R.drawable.arl_tal_location_toolbar_icon_undefined);
            return;
        }

        ArlLocationProviderOptions options = ArlLocationProvider.getInstance().getOptions();
        // Remaining lifetime in milliseconds under the current expiration setting; zero or less
        // means the location has expired.
        long milliseconds = location.getExpireMillis(options.getExpirationTime());

        if (milliseconds <= 0) {
            locationIconImage.setImageResource(R.drawable.arl_tal_location_toolbar_icon_untrusted);
        }
        else {
            // The 0 start is replaced by setFrom below, so the bar resumes at the elapsed share
            // instead of restarting.
            final ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, 100);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // The image is chosen when the animation actually starts, from the location's
                    // own trustworthiness.
                    if(location.getTrustworthiness() == Trustworthiness.TRUSTED)
                        locationIconImage.setImageResource(R.drawable.arl_tal_location_toolbar_icon_trusted);
                    else
                        locationIconImage.setImageResource(R.drawable.arl_tal_location_toolbar_icon_untrusted);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reaching the end means the location has just expired, so the icon drops to
                    // untrusted and the bar is cleared for the next location.
                    locationIconImage.setImageResource(R.drawable.arl_tal_location_toolbar_icon_untrusted);
                    progressBar.clearAnimation();
                    progressBar.setProgress(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The animation lasts exactly the remaining lifetime, so it ends as the location
            // expires.
            anim.setDuration(milliseconds);
            float passed = options.getExpirationTime().getMillis() - milliseconds;
            // Example: an expiration of 60000 ms with 15000 ms left gives passed 45000 and
            // fromValue 75, so the bar runs from 75 to 100 over 15000 ms.
            float fromValue = (passed / (float)options.getExpirationTime().getMillis()) * 100;
            anim.setFrom(fromValue);
            progressBar.startAnimation(anim);
        }
    }
}
