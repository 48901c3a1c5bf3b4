package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videostatus.creatify.com.videostatus.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashStartsWithTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(splash.findViewById(android.R.id.content));
    }

    @Test
    public void mainShowsThreeTabsWithPopularSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(R.drawable.ic_popular_white,
                shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
    }
}
