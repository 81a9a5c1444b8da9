/*
 * Walks through the home screen's tiles, the avatar and carousel images loaded from the server,
 * the first-run question, the profile screen, contact updates and sign-out. Each test signs in
 * first. Where the app writes to the server, the test polls the server's own view of the user
 * until the change shows.
 */
package com.garridex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.WhichButton;
import com.garridex.R;
import com.garridex.activities.NotificationSettingsActivity;
import com.garridex.activities.SplashActivity;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: home tiles, avatar and carousel, first-run question, profile, contact updates, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest extends FragmentsTest {

    @Test
    public void tilesNavigate() {
        signIn();
        // Targets follow tile positions: two tiles lead to the same fragment, and null marks the
        // last tile, which starts an activity instead of navigating.
        Class<?>[] targets = {SearchFileFragment.class, DurusmaSorgulamaFragment.class, DurusmaTakipFragment.class,
                CalendarFragment.class, DurusmaSorgulamaFragment.class, NotificationsFragment.class, null};
        for (int i = 0; i < targets.length; i++) {
            // Looked up anew each round, as home is shown again after the previous round's pop.
            RecyclerView tiles = main.findViewById(R.id.recycler_view_home_list);
            int tile = i;
            // Scrolling brings the tile's view holder into existence before it is clicked.
            tiles.scrollToPosition(tile);
            await(() -> tiles.findViewHolderForAdapterPosition(tile) != null);
            tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
            idle();
            if (targets[i] == null) {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(NotificationSettingsActivity.class.getName(), next.getComponent().getClassName());
            } else {
                // Each tile must leave the navigation on a fragment destination of the expected
                // class; popping back returns to home for the next tile.
                assertEquals(targets[i].getName(), ((FragmentNavigator.Destination) nav().getCurrentDestination()).getClassName());
                nav().popBackStack();
                idle();
            }
        }
    }

    /** The toolbar's avatar as drawn, once the first home screen is laid out (the served image is 24 px). */
    private boolean avatarShown() {
        TextView avatar = main.findViewById(R.id.action_settings);
        // Index 0 is the drawable to the left of the text, and a missing view counts as not yet
        // shown.
        return avatar != null && served(avatar.getCompoundDrawables()[0], 24);
    }

    @Test
    public void avatarAndCarouselComeFromServer() {
        signIn();
        ImageCarousel carousel = main.findViewById(R.id.image_slider);
        // The carousel must hold three announcements, and the URL of the first must point at the
        // server's first image.
        await(() -> carousel.getChildCount() == 3);
        String url = ((CarouselItem) carousel.getChildAt(0).getTag()).getImageUrl();
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("duyuru-1.png"));
        await(() -> ((ImageView) carousel.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        await(this::avatarShown);
        main.findViewById(R.id.action_settings).performClick();
        idle();
        // Clicking the avatar opens the profile as the current fragment.
        assertEquals(ProfileFragment.class, current().getClass());
    }

    @Test
    public void firstRunYesRegistersPushToken() throws Exception {
        signIn();
        // The first dialog after sign-in is the first-run question; agreeing must make the server
        // report true for the notification flag.
        await(() -> ShadowDialog.getLatestDialog() != null);
        press(latestDialog(), WhichButton.POSITIVE);
        await(() -> {
            // api() throws checked exceptions, so inside the condition they are rethrown
            // unchecked.
            try { return api("GET", "mobile/bildirim/bildirimistiyor").contains("true"); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void profileShowsServerName() {
        signIn();
        open(R.id.action_homeFragment_to_profileFragment, null);
        TextView name = main.findViewById(R.id.profile_name);
        // The name is shown in upper case, as loaded from the server.
        await(() -> name.getText().toString().equals("AYŞE DEMİR"));
        View avatar = main.findViewById(R.id.profile_badge);
        await(() -> served(avatar.getBackground(), 24));
        // The badge shows the served 24-pixel picture, while the photo view stays hidden.
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.profile_photo).getVisibility());
    }

    @Test
    public void contactUpdatesReachServer() throws Exception {
        signIn();
        ProfileFragment profile = open(R.id.action_homeFragment_to_profileFragment, null);
        await(() -> ((TextView) main.findViewById(R.id.profile_name)).length() > 0);
        // Edit mode is entered by handing the menu item straight to onOptionsItemSelected.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.fragment_edit));
        idle();
        TextView email = main.findViewById(R.id.email_input);
        email.setText("yanlis-adres");
        main.findViewById(R.id.save_email_button).performClick();
        idle();
        // An invalid address is refused with a dialog; a valid one is confirmed with a toast and
        // then appears in the server's user record.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("geçerli bir mail"));
        email.setText("ayse@yeni.example");
        main.findViewById(R.id.save_email_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        await(() -> {
            try { return api("GET", "mobile/avukat/user").contains("ayse@yeni.example"); } catch (Exception e) { throw new RuntimeException(e); }
        });
        ((TextView) main.findViewById(R.id.phone_input)).setText("5051234567");
        main.findViewById(R.id.save_phone_button).performClick();
        await(() -> {
            // The server's record holds the phone number followed by a suffix.
            try { return api("GET", "mobile/avukat/user").contains("5051234567-ILSTM01"); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void signOutReturnsToStart() {
        signIn();
        // The avatar is awaited first, so its loading has finished before the screen is left.
        await(this::avatarShown);
        open(R.id.action_homeFragment_to_profileFragment, null);
        current().requireView().findViewById(R.id.profile_logout).performClick();
        idle();
        press(latestDialog(), WhichButton.POSITIVE);
        await(() -> {
            // Each poll consumes one recorded start, so starts of other screens are skipped until
            // the splash screen's start appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && SplashActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(main.isFinishing());
        // The activity has finished itself, and the controller still takes it through pause, stop
        // and destroy to end its lifecycle.
        mainController.pause().stop().destroy();
    }
}
