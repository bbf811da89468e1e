/*
 * Tests CustomActivity's spectrum animation, which must move both level images together and stop
 * once the screen is destroyed, and CustomPagerAdapter's page titles and its click callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.music.sound.speaker.volume.booster.equalizer.free.adapter.CustomPagerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CustomTest extends AppTest {

    @Test
    public void theSpectrumScreenMovesBothLevelsTogether() {
        // Built without start, so closeAll never sees this screen; the test destroys it itself
        // below.
        ActivityController<CustomActivity> screen = Robolectric.buildActivity(CustomActivity.class).setup();
        CustomActivity custom = screen.get();
        assertEquals(View.VISIBLE, custom.imgSoundEffectMovingLeft.getVisibility());
        // Six samples, 160 ms apart, must show at least two distinct levels, and each sample must
        // match on both sides.
        Set<Integer> levels = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            settle(160);
            int left = custom.imgSoundEffectMovingLeft.getDrawable().getLevel();
            assertEquals(left, custom.imgSoundEffectMovingRight.getDrawable().getLevel());
            assertTrue(left >= 1000 && left <= 9999);
            levels.add(left);
        }
        assertTrue(levels.size() > 1);

        screen.pause().stop().destroy();
        // After destroy, the level is set to 0 by hand and must still be 0 after 320 ms, so the
        // animation no longer updates it.
        custom.imgSoundEffectMovingLeft.getDrawable().setLevel(0);
        settle(320);
        assertEquals(0, custom.imgSoundEffectMovingLeft.getDrawable().getLevel());
    }

    @Test
    public void theStickerPagerPagesItsTitlesInOrderAndForwardsClicks() {
        CustomActivity host = start(Robolectric.buildActivity(CustomActivity.class));
        List<String> clicked = new ArrayList<>();
        // The listener records only the name, so the check below shows which page's click was
        // forwarded.
        CustomPagerAdapter adapter = new CustomPagerAdapter(host, List.of("Rock", "Pop"), (value, name, link) -> clicked.add(name), "");
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        pager.setAdapter(adapter);
        settle(10);
        // ViewPager's default offscreen limit of one page creates both pages at once.
        assertEquals(2, pager.getChildCount());
        assertEquals("Rock", adapter.getPageTitle(0));
        assertEquals("Pop", adapter.getPageTitle(1));
        adapter.onClick(1, "Pop", "");
        assertEquals(List.of("Pop"), clicked);
    }
}
