/*
 * Tests the ads config step of a launch: a full start leaves the served config stored, and an
 * unreadable config URL makes AdsConfigKt.init report false and store nothing.
 */
package com.music.sound.speaker.volume.booster.equalizer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ads.config.AdsConfigKt;
import com.ads.config.ConfigADS;
import com.ads.h.PrefKt;
import com.ads.model.AppConfig;
import com.ads.o.StoredConfigKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchStoresTheConfigBeforeTheMainScreenOpens() {
        MainActivity main = startApp();
        // Reads the config that the launch stored, not the one that was served.
        AppConfig config = StoredConfigKt.getStoredConfig(main);
        assertTrue(config.getApp_exists().isShowAds());
        assertEquals("fb-inter-main", config.getAds().getFb_inter_main());
    }

    @Test
    public void aConfigThatCannotBeReadReportsFalseAndStoresNothing() {
        // closeAll puts the original URL back after the test.
        System.setProperty("ads.config.url", "file:///nonexistent/config_ads.json");
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();
        AdsConfigKt.init(context, results::add);
        // Polls for up to 300 rounds of 10 ms for the callback.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            settle(10);
        }
        assertEquals(List.of(false), results);
        // getData returns the empty string when nothing was stored.
        assertEquals("", PrefKt.getData(context, ConfigADS.CONFIG_ADS));
    }
}
